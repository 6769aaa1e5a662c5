/*
 * Maps each queued dialog kind to the resources it shows: a title, a plain or bold-marked message,
 * an icon and up to three buttons. Most kinds copy a matching UIDialog. A few are assembled from
 * existing strings and use the info icon. DialogHost draws whatever this returns. DialogActions
 * routes the button ids chosen here, and an id with no branch there only closes the dialog.
 */
package com.telmerix.madslots.ui.dialogs

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.telmerix.commonui.R as CommonR
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.UIDialog
import com.telmerix.presentation.checkers.base.DialogDictionary

/** What a dialog shows: its texts, icon and the buttons it has. */
class DialogTexts(
    @StringRes val title: Int,
    @StringRes val message: Int?,
    @StringRes val annotatedMessage: Int?,
    @DrawableRes val icon: Int?,
    @StringRes val posButton: Int,
    @StringRes val negButton: Int?,
    @StringRes val neutralButton: Int?,
) {
    /**
     * Copies all seven resources of a UIDialog one to one.
     */
    constructor(dialog: UIDialog) : this(
        dialog.title, dialog.message, dialog.annotatedMessage, dialog.icon,
        dialog.posButton, dialog.negButton, dialog.neutralButton,
    )

    companion object {
        // A plain dialog always carries the info icon, no bold message and no neutral button. The
        // negative button is optional, so INSUFFICIENT_FUNDS_DIALOG gets only OK.
        private fun plain(@StringRes title: Int, @StringRes message: Int, @StringRes pos: Int, @StringRes neg: Int? = null) =
            DialogTexts(title, message, null, R.drawable.ic_info_dialog, pos, neg, null)

        /**
         * The texts of a pushed dialog: its UIDialog of the same name, or a plain dialog from
         * existing strings; null for the instant-win dialogs, which the instant-wins screen draws.
         */
        fun of(dialog: DialogDictionary): DialogTexts? = when (dialog) {
            is DialogDictionary.ACCEPT_TERMS_CONDITIONS -> DialogTexts(UIDialog.ACCEPT_TERMS_CONDITIONS)
            // Kinds with parameters are matched with is, and parameterless ones by equality. The
            // when has no else branch, so every new DialogDictionary kind must get a branch here
            // before the code compiles.
            DialogDictionary.AMOUNT_DEPOSIT_DAY -> DialogTexts(UIDialog.AMOUNT_DEPOSIT_DAY)
            DialogDictionary.AMOUNT_LOSS_LFT_GB -> DialogTexts(UIDialog.AMOUNT_LOSS_LFT_GB)
            DialogDictionary.AMOUNT_LOST_12M_GB -> DialogTexts(UIDialog.AMOUNT_LOST_12M_GB)
            DialogDictionary.AMOUNT_LOST_30D_GB -> DialogTexts(UIDialog.AMOUNT_LOST_30D_GB)
            DialogDictionary.AMOUNT_LOST_DAY -> DialogTexts(UIDialog.AMOUNT_LOST_DAY)
            DialogDictionary.AMOUNT_WON_DAY -> DialogTexts(UIDialog.AMOUNT_WON_DAY)
            DialogDictionary.AMOUNT_WON_DAY_II -> DialogTexts(UIDialog.AMOUNT_WON_DAY_II)
            DialogDictionary.AMOUNT_WON_DAY_YOUNG_I -> DialogTexts(UIDialog.AMOUNT_WON_DAY_YOUNG_I)
            DialogDictionary.BIG_WINS_PROTECT_7D_GB -> DialogTexts(UIDialog.BIG_WINS_PROTECT_7D_GB)
            DialogDictionary.BIG_WINS_PROTECT_TODAY_GB -> DialogTexts(UIDialog.BIG_WINS_PROTECT_TODAY_GB)
            DialogDictionary.CHASING_LOSSES_SESSION -> DialogTexts(UIDialog.CHASING_LOSSES_SESSION)
            // The names differ on the two sides here, so searching by the dictionary name will not
            // find this UIDialog.
            DialogDictionary.COMPLETE_NICKNAME_DIALOG -> DialogTexts(UIDialog.COMPLETE_NICK_NAME)
            DialogDictionary.COMPLETE_REGISTER -> DialogTexts(UIDialog.COMPLETE_REGISTER)
            DialogDictionary.DEPOSIT_30D -> DialogTexts(UIDialog.DEPOSIT_30D)
            DialogDictionary.DEPOSIT_500_LFT -> DialogTexts(UIDialog.DEPOSIT_500_LFT)
            DialogDictionary.DEPOSIT_6K_LFT -> DialogTexts(UIDialog.DEPOSIT_6K_LFT)
            DialogDictionary.DEPOSIT_FREQUENCY_DAY -> DialogTexts(UIDialog.DEPOSIT_FREQUENCY_DAY)
            // DialogActions sends the depositLimits button to the deposit limit tool. The later
            // button only closes the dialog.
            DialogDictionary.DEPOSIT_LIMIT_CHANGE_PLACEHOLDER ->
                plain(R.string.limitsConfirmation, R.string.limitsConfirmationBody, R.string.depositLimits, R.string.later)
            DialogDictionary.DOCS_NOT_SENT -> DialogTexts(UIDialog.DOCS_NOT_SENT)
            is DialogDictionary.FIRST_TIME_HIGH_RISK -> DialogTexts(UIDialog.FIRST_TIME_HIGH_RISK)
            is DialogDictionary.FORCE_UPDATE ->
                DialogTexts(if (dialog.forced) UIDialog.FORCE_UPDATE_NO_DISMISS else UIDialog.FORCE_UPDATE)
            DialogDictionary.FREQUENT_SESSION_DEPOSIT -> DialogTexts(UIDialog.FREQUENT_SESSION_DEPOSIT)
            // Returning null makes DialogHost skip these two kinds. They stay in the queue, and
            // this host never removes them.
            DialogDictionary.INSTANT_WIN_DIALOG, DialogDictionary.INSTANT_WIN_INFO_DIALOG -> null
            // Offers only OK, which closes the dialog and does nothing else.
            DialogDictionary.INSUFFICIENT_FUNDS_DIALOG -> plain(R.string.withdraw, R.string.no_withdraw_amount, R.string.ok)
            // The pendingWithdrawals button opens the pending withdrawals history. Cancel only
            // closes the dialog.
            DialogDictionary.INSUFFICIENT_FUNDS_WITH_PENDING_WITHDRAWALS_DIALOG ->
                plain(R.string.withdraw, R.string.youHavePendingWithdrawals, R.string.pendingWithdrawals, R.string.cancel)
            DialogDictionary.LOGIN -> DialogTexts(UIDialog.LOGIN)
            DialogDictionary.LOG_OUT -> DialogTexts(UIDialog.LOG_OUT)
            DialogDictionary.LONG_SESSION_LENGTH -> DialogTexts(UIDialog.LONG_SESSION_LENGTH)
            // The texts come from the shared common-UI resources rather than this app's, hence
            // CommonR.
            DialogDictionary.MAINTENANCE_DIALOG -> plain(CommonR.string.underMaintenance, CommonR.string.underMaintenanceSorry, R.string.ok)
            DialogDictionary.NIGHT_SESSION -> DialogTexts(UIDialog.NIGHT_SESSION)
            DialogDictionary.NIGHT_SESSION2_GB -> DialogTexts(UIDialog.NIGHT_SESSION2_GB)
            DialogDictionary.NIGHT_SESSION_2H_GB -> DialogTexts(UIDialog.NIGHT_SESSION_2H_GB)
            DialogDictionary.PENDING_DOCUMENTS -> DialogTexts(UIDialog.PENDING_DOCUMENTS)
            // Only OK is offered, so pressing it just closes the dialog.
            DialogDictionary.REALITY_CHECK_DIALOG_PLACEHOLDER -> plain(R.string.realityCheck, R.string.realityCheckKeepsYouInformed, R.string.ok)
            DialogDictionary.RgTriggerChasingLosses -> DialogTexts(UIDialog.RgTriggerChasingLosses)
            DialogDictionary.RgTriggerDepositGreaterAverage -> DialogTexts(UIDialog.RgTriggerDepositGreaterAverage)
            DialogDictionary.RgTriggerMonthlyBudget -> DialogTexts(UIDialog.RgTriggerMonthlyBudget)
            DialogDictionary.RgTriggerMultipleDeposits -> DialogTexts(UIDialog.RgTriggerMultipleDeposits)
            DialogDictionary.SoFTrigger2kAML -> DialogTexts(UIDialog.SoFTrigger2kAML)
            is DialogDictionary.TakeABreak -> DialogTexts(UIDialog.TakeABreak(dialog.attribute))
        }
    }
}
