package com.telmerix.data.models

/** CMS game category widget. */
data class CmsGameCategoryDto(
    val id: String? = null,
    val title: String? = null,
    val type: String = "",
    val category: CmsCategoryRefDto = CmsCategoryRefDto(),
)

/** Reference to a game category. */
data class CmsCategoryRefDto(
    val categoryId: String? = null,
)
