package com.telmerix.corelib;

public final class R {

  private R() {}

  public static final class color {
    public static int black = 2131099713;

    public static int purple_200 = 2131100654;

    public static int purple_500 = 2131100655;

    public static int purple_700 = 2131100656;

    public static int teal_200 = 2131101026;

    public static int teal_700 = 2131101027;

    public static int white = 2131101065;

    private color() {}
  }

  public static final class drawable {
    public static int ic_launcher_background = 2131231043;

    public static int ic_launcher_foreground = 2131231044;

    private drawable() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131689472;

    public static int ic_launcher_round = 2131689474;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 2131886204;

    private string() {}
  }

  public static final class style {
    public static int Theme_CoreLib = 2131952229;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 2132082690;

    public static int data_extraction_rules = 2132082691;

    private xml() {}
  }
}
