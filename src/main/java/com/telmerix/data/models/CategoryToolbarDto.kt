package com.telmerix.data.models

/** CMS category toolbar widget. */
data class CategoryToolbarDto(
    val id: String? = null,
    val items: List<CategoryToolbarItemDto> = emptyList(),
)

/** Entry of a CMS category toolbar. */
data class CategoryToolbarItemDto(
    val toolbarItem: ToolbarItemDto = ToolbarItemDto(),
)

/** Content of a CMS category toolbar entry. */
data class ToolbarItemDto(
    val icon: String? = null,
    val title: String? = null,
    val category: String? = null,
)
