/*
 * Carries out a dialog's button presses. Each press first removes the dialog from the shared
 * message queue. Then, depending on the button's string resource, it opens a screen, answers the
 * terms, pushes another dialog or signs out. Buttons with no branch below, such as OK or Cancel,
 * only close the dialog. DialogHost calls these methods, and DialogTexts decides which button ids
 * each dialog shows.
 */
package com.telmerix.madslots.ui.dialogs

import android.content.Intent
import android.net.Uri
import com.telmerix.domain.models.business.VerificationTypeDto
import com.telmerix.domain.usecases.auth.LogoutUseCase
import com.telmerix.domain.usecases.player.AcceptTermsUseCase
import com.telmerix.madslots.BuildConfig
import com.telmerix.madslots.R
import com.telmerix.presentation.UIAction
import com.telmerix.presentation.checkers.base.DialogDictionary
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.samessage.SAMessageQueue
import com.telmerix.presentation.screens.AppScreen

/**
 * What a dialog button does: it opens what its text names, signs out or answers the terms where
 * its text says so; every button closes its dialog, except the forced update's, as the update has not happened.
 */
class DialogActions(
    private val queue: SAMessageQueue,
    private val dispatch: ActionDispatch,
    private val logoutUseCase: LogoutUseCase,
    private val acceptTermsUseCase: AcceptTermsUseCase,
) {
    /** Closes the dialog, unless it is the forced update, which stays until the update has happened. */
    fun dismiss(dialog: DialogDictionary) {
        // Relies on equality with a new FORCE_UPDATE(true), so the non-forced update dialog is
        // removed like any other.
        if (dialog != DialogDictionary.FORCE_UPDATE(true)) queue.remove(dialog)
    }

    suspend fun onButton(dialog: DialogDictionary, button: Int) {
        // Removing first means the finished dialog is already gone from the queue when a button
        // pushes another dialog or navigates.
        dismiss(dialog)
        when (button) {
            R.string.sendDocuments, R.string.checkYourDocumentsStatus -> dispatch.navigateTo(AppScreen.MyDocumentsPage())
            R.string.dialog_action_upload_soi ->
                dispatch.navigateTo(AppScreen.ProofValidationPage(VerificationTypeDto.SOURCE_OF_FUNDS, false))
            R.string.goToComplete -> dispatch.navigateTo(AppScreen.PersonalInformationScreenPage)
            R.string.join -> dispatch.navigateTo(AppScreen.RegisterScreenPage)
            R.string.login -> dispatch.navigateTo(AppScreen.LoginScreenPage)
            // Accept passes true and decline passes false to the same use case.
            R.string.accept, R.string.decline -> acceptTermsUseCase(button == R.string.accept)
            R.string.dialog_action_set_deposit_limits, R.string.depositLimits ->
                dispatch.navigateTo(AppScreen.PlayResponsiblyPage.Tools.Deposit)
            R.string.dialog_action_i_need_help -> dispatch.navigateTo(AppScreen.PlayResponsiblyPage.SaferGambling)
            R.string.pendingWithdrawals -> dispatch.navigateTo(AppScreen.HistoryPage.PendingWithdrawals)
            R.string.neccton_btn_takeabreak -> queue.pushDialog(DialogDictionary.TakeABreak(null))
            R.string.neccton_btn_logout, R.string.dialog_action_accept_timeout -> signOut()
            // Continue signs out only when pressed on the log-out dialog. On any other dialog it
            // just closes that dialog.
            R.string.continueText -> if (dialog == DialogDictionary.LOG_OUT) signOut()
            // Opens this app's store listing through a market link. A forced update dialog stays
            // queued meanwhile.
            R.string.dialog_force_update_btn1 -> dispatch.performUIAction(
                UIAction.StartIntent(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${BuildConfig.APPLICATION_ID}")))
            )
        }
    }

    private suspend fun signOut() {
        // Logout completes before the home screen opens, because both calls run in order in this
        // suspending function.
        logoutUseCase()
        dispatch.navigateTo(AppScreen.HomeScreen.Default)
    }
}
