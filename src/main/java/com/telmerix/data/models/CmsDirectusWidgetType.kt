/*
 * Gson reads each constant from the collection name in its @SerializedName, so "live_rtp" gives
 * LiveRtp. A name not listed here deserialises to null rather than raising an error.
 */
package com.telmerix.data.models

import com.google.gson.annotations.SerializedName

/** CMS collections a lobby page can reference. */
enum class CmsDirectusWidgetType {
    @SerializedName("promo_slider_lister")
    PromoSliderLister,

    @SerializedName("game_category")
    GameCategory,

    @SerializedName("game_of_the_day")
    GameOfTheDay,

    @SerializedName("live_rtp")
    LiveRtp,

    @SerializedName("winners_of_the_day")
    WinnersOfTheDay,

    @SerializedName("category_toolbar")
    CategoryToolbar,

    @SerializedName("promotion")
    Promotion,

    @SerializedName("providers")
    Providers,
}
