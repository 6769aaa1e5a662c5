/*
 * PromoSlide and Promotion each carry one in their visibility field, and it is never null.
 */
package com.telmerix.domain.models.content.helpers

/** Which players a widget is shown to. */
enum class WidgetVisibility {
    ALL,
    DEMO,
    AUTHENTICATED,
    UNKNOWN,
}
