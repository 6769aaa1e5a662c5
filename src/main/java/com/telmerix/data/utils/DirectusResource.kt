package com.telmerix.data.utils

import com.telmerix.data.api.CmsApiConfig

/** The URL of the CMS asset whose id is this string. */
fun String.toDirectusResource(config: CmsApiConfig): String = "${config.baseUrl}assets/$this"
