package com.telmerix.madslots;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "uk.madslots.casino.online";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1000;
  public static final String VERSION_NAME = "1.5.5";
  public static final boolean GEOCHECK = true;
  public static final boolean PRODUCTION = true;
}
