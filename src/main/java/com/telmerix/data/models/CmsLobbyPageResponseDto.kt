package com.telmerix.data.models

/** CMS lobby page response. */
data class CmsLobbyPageResponseDto(
    val data: CmsLobbyPageDto = CmsLobbyPageDto(),
)

/** CMS lobby page: its slug and the widgets it references in order. */
data class CmsLobbyPageDto(
    val slugId: String? = null,
    val content: List<CmsLobbyPageItemReferenceDto> = emptyList(),
)
