package com.telmerix.data.models

/** CMS live RTP widget. */
data class LiveRtpCmsDto(
    val id: String? = null,
    val type: String? = null,
)
