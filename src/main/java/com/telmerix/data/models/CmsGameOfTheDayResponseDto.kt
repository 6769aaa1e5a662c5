package com.telmerix.data.models

/** CMS game of the day collection. */
data class CmsGameOfTheDayResponseDto(
    val data: List<CmsGameOfTheDayDto> = emptyList(),
)
