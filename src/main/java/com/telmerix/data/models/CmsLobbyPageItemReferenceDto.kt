package com.telmerix.data.models

/** Reference from a lobby page to a widget in a CMS collection. */
data class CmsLobbyPageItemReferenceDto(
    val collectionType: CmsDirectusWidgetType? = null,
    val collectionId: String? = null,
)
