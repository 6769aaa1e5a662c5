/*
 * Lists the one-shot commands a screen can emit for its host to carry out: snackbars, app-link
 * handling, raw intents, the rating prompt, game launches and the reality-check counter.
 */
package com.telmerix.presentation

import android.content.Intent

import com.telmerix.commonui.helpers.StatusTypes
import com.telmerix.domain.analytics.base.GameLaunchPlace
import com.telmerix.domain.models.content.casino.widgets.applink.AppLink

sealed class UIAction {
    data class ShowSnackBar(
        val title: String,
        val statusTypes: StatusTypes = StatusTypes.SUCCESS
    ) : UIAction()

    data class ShowSnackBarRes(
        val title: Int,
        val statusTypes: StatusTypes = StatusTypes.SUCCESS,
        val titleSuffix: String? = null
    ) : UIAction()

    data class AppLinkAction(val link: AppLink) : UIAction()

    data class StartIntent(val intent: Intent) : UIAction()

    data object ShowRating : UIAction()

    /**
     * gameId may be left null, but launchPlace has no default, so every launch must name its
     * source.
     */
    data class LaunchGame(
        val gameId: String? = null,
        val launchPlace: GameLaunchPlace
    ) : UIAction()

    data class StartRealityCheckCounter(val reset: Boolean = false) : UIAction()
}
