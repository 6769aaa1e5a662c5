package com.telmerix.data.models

/** CMS live RTP collection. */
data class CmsLiveRtpResponseDto(
    val data: List<LiveRtpCmsDto> = emptyList(),
)
