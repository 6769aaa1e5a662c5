/*
 * Lists every dialog the UI layer can request as a fixed subtype of one sealed base. Each subtype
 * carries only Android resource ids: a title, optional plain and annotated message texts, up to
 * three button labels and an icon. No text is resolved here, so whoever shows a UIDialog must look
 * the ids up, and the subtypes stay pure data that can be compared, held in state and matched
 * exhaustively. Most subtypes are singleton objects, so two references are equal only when they
 * are the same object, while TakeABreak is a data class that also carries a profile attribute and
 * compares by that value.
 */
package com.telmerix.madslots.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.telmerix.domain.models.business.ProfileAttributeName
import com.telmerix.madslots.R

sealed class UIDialog(
    @StringRes val title: Int,
    @StringRes val message: Int?,
    @StringRes val annotatedMessage: Int? = null,
    @StringRes val posButton: Int,
    @StringRes val negButton: Int?,
    @StringRes val neutralButton: Int?,
    @DrawableRes val icon: Int? = R.drawable.ic_info_dialog,
) {

    /**
     * The four Rg trigger dialogs share a pattern: their own title and message,
     * dialog_action_i_am_in_control as the positive label, no neutral button and the warning icon
     * instead of the default one.
     */
    object RgTriggerMultipleDeposits : UIDialog(
        title = R.string.dialog_trigger_title_multiple_deposits,
        message = R.string.dialog_trigger_description_multiple_deposits,
        posButton = R.string.dialog_action_i_am_in_control,
        negButton = R.string.dialog_action_i_need_help,
        neutralButton = null,
        icon = R.drawable.icon_dialog_warning,
    )

    /**
     * Uses the same positive and negative labels as RgTriggerMultipleDeposits, so only the title
     * and message ids tell the two apart.
     */
    object RgTriggerMonthlyBudget : UIDialog(
        title = R.string.dialog_trigger_title_monthly_budget,
        message = R.string.dialog_trigger_description_monthly_budget,
        posButton = R.string.dialog_action_i_am_in_control,
        negButton = R.string.dialog_action_i_need_help,
        neutralButton = null,
        icon = R.drawable.icon_dialog_warning
    )

    /**
     * Another Rg trigger with the help-seeking negative label; only its title and message ids
     * differ from the two above.
     */
    object RgTriggerChasingLosses : UIDialog(
        title = R.string.dialog_trigger_title_chasing_losses,
        message = R.string.dialog_trigger_description_chasing_losses,
        posButton = R.string.dialog_action_i_am_in_control,
        negButton = R.string.dialog_action_i_need_help,
        neutralButton = null,
        icon = R.drawable.icon_dialog_warning,
    )

    /**
     * The only Rg trigger whose negative label is dialog_action_set_deposit_limits rather than
     * dialog_action_i_need_help.
     */
    object RgTriggerDepositGreaterAverage : UIDialog(
        title = R.string.dialog_trigger_title_deposit_greater,
        message = R.string.dialog_trigger_description_deposit_greater,
        posButton = R.string.dialog_action_i_am_in_control,
        negButton = R.string.dialog_action_set_deposit_limits,
        neutralButton = null,
        icon = R.drawable.icon_dialog_warning,
    )

    /**
     * Has a single button: only posButton is set and both other buttons are null, together with
     * the warning icon.
     */
    object SoFTrigger2kAML : UIDialog(
        title = R.string.dialog_trigger_title_2kAML,
        message = R.string.dialog_trigger_description_2kAML,
        posButton = R.string.dialog_action_upload_soi,
        negButton = null,
        neutralButton = null,
        icon = R.drawable.icon_dialog_warning,
    )

    /**
     * The only subtype with its own state. attribute is not passed to the base constructor, so
     * every TakeABreak uses the same resources whatever its value, and the value only travels with
     * the dialog. As a data class, two instances with equal attribute values are equal, including
     * when both are null, and copy() can swap the value. The positive label is the cancel-timeout
     * text and the negative label is the accept-timeout text.
     */
    data class TakeABreak(
        val attribute: ProfileAttributeName?,
    ) : UIDialog(
        title = R.string.takeABreak,
        message = R.string.dialog_take_a_break_description,
        posButton = R.string.dialog_action_cancel_timeout,
        negButton = R.string.dialog_action_accept_timeout,
        neutralButton = null,
        icon = R.drawable.icon_dialog_warning,
    )

    /**
     * Dialog displayed when user log out
     */
    object LOG_OUT : UIDialog(
        title = R.string.logout,
        message = R.string.logoutMessage,
        posButton = R.string.continueText,
        negButton = R.string.cancel,
        neutralButton = null
    )

    /**
     * Dialog displayed when user must by logged in in order to succeed next action
     */
    object LOGIN : UIDialog(
        title = R.string.youAreNotLoggedIn,
        message = R.string.pleaseLoginOrRegisterToUseOurAwesomeFeatures,
        posButton = R.string.join,
        negButton = R.string.login,
        neutralButton = null
    )

    /**
     * Dialog displayed when the user try to access a not allowed activity for
     * registered users without docs preapproved
     * such as DOC status is not registered, rejected, not_submitted, unsigned
     */
    object DOCS_NOT_SENT : UIDialog(
        title = R.string.empty_string,
        message = R.string.sorryYouCantDoThisAction,
        posButton = R.string.sendDocuments,
        negButton = null,
        neutralButton = null
    )

    /**
     * Dialog displayed when the user try to access a not allowed activity for
     * registered users with docs pending review
     * such as DOC status is  submitted, signed, requested
     */
    object PENDING_DOCUMENTS : UIDialog(
        title = R.string.empty_string,
        message = R.string.yourDocumentsAreInReview,
        posButton = R.string.checkYourDocumentsStatus,
        negButton = null,
        neutralButton = null
    )

    /**
     * special dialog place holder (empty so no actions) for wheel of fortune
     */
    object WOF_DIALOG_PLACEHOLDER: UIDialog(
        title = R.string.empty_string,
        message = R.string.empty_string,
        posButton = R.string.empty_string,
        negButton = R.string.empty_string,
        neutralButton = null
    )

    /**
     * Dialog displayed when the user must complete the profile to be able to PLAY
     */
    object COMPLETE_REGISTER : UIDialog(
        title = R.string.profileInformation,
        message = R.string.beforeYouCanPlay,
        posButton = R.string.goToComplete,
        negButton = R.string.later,
        neutralButton = null
    )

    /**
     * Named arguments let annotatedMessage come after neutralButton here. This subtype sets both
     * message and annotatedMessage, and its only button id, R.string.cancel, sits in posButton.
     */
    object COMPLETE_NICK_NAME : UIDialog(
        title = R.string.empty_string,
        message = R.string.completeNickName,
        posButton = R.string.cancel,
        negButton = null,
        neutralButton = null,
        annotatedMessage = R.string.updateNickName
    )

    /**
     * Every text slot, annotatedMessage included, points at R.string.empty_string, and there is no
     * negative or neutral button. Unlike WOF_DIALOG_PLACEHOLDER, negButton is null here.
     */
    object SPECIAL_DIALOG: UIDialog(
        title = R.string.empty_string,
        message = R.string.empty_string,
        posButton = R.string.empty_string,
        negButton = null,
        neutralButton = null,
        annotatedMessage = R.string.empty_string
    )

    /**
     * Has two buttons. FORCE_UPDATE_NO_DISMISS matches it except that its negButton is null, so
     * the two differ only in whether a second button id exists.
     */
    object FORCE_UPDATE : UIDialog(
        title = R.string.dialog_force_update_title,
        message = R.string.dialog_force_update_message,
        posButton = R.string.dialog_force_update_btn1,
        negButton = R.string.dialog_force_update_btn2,
        neutralButton = null
    )

    /**
     * Shares its title, message and positive label ids with FORCE_UPDATE. Neither subtype passes
     * an icon, so both use the default info icon.
     */
    object FORCE_UPDATE_NO_DISMISS : UIDialog(
        title = R.string.dialog_force_update_title,
        message = R.string.dialog_force_update_message,
        posButton = R.string.dialog_force_update_btn1,
        negButton = null,
        neutralButton = null,
    )

    /**
     * Offers accept and decline as the positive and negative labels and keeps the default info
     * icon, since icon is omitted.
     */
    object ACCEPT_TERMS_CONDITIONS : UIDialog(
        title = R.string.updatedTermsConditions,
        message = R.string.updatedTermsMessage,
        posButton = R.string.accept,
        negButton = R.string.decline,
        neutralButton = null
    )

    /**
     * Shares the continue-playing positive label with the session dialogs below but has no
     * negative or neutral button. Its text is split across message and annotatedMessage.
     */
    object FIRST_TIME_HIGH_RISK : UIDialog(
        title = R.string.empty_string,
        message = R.string.FIRST_TIME_HIGH_RISK_desc,
        posButton = R.string.neccton_btn_continueplaying,
        negButton = null,
        neutralButton = null,
        annotatedMessage = R.string.FIRST_TIME_HIGH_RISK_annotated_desc
    )

    /**
     * From here to the end of the class, every subtype sets all three buttons to the same ids:
     * continue-playing as positive, take-a-break as negative and log-out as neutral. These are the
     * only subtypes with a neutralButton. Each keeps title on R.string.empty_string and supplies
     * an annotatedMessage.
     */
    object NIGHT_SESSION : UIDialog(
        title = R.string.empty_string,
        message = R.string.NIGHT_SESSION_desc,
        posButton = R.string.neccton_btn_continueplaying,
        negButton = R.string.neccton_btn_takeabreak,
        neutralButton = R.string.neccton_btn_logout,
        annotatedMessage = R.string.NIGHT_SESSION_annotated_desc
    )

    /**
     * Has the same button set as NIGHT_SESSION; only its message and annotatedMessage ids differ.
     */
    object LONG_SESSION_LENGTH  : UIDialog(
        title = R.string.empty_string,
        message = R.string.LONG_SESSION_LENGTH_desc,
        posButton = R.string.neccton_btn_continueplaying,
        negButton = R.string.neccton_btn_takeabreak,
        neutralButton = R.string.neccton_btn_logout,
        annotatedMessage = R.string.LONG_SESSION_LENGTH_annoteted_desc
    )

    /**
     * Follows the same layout as the session dialogs above: one plain message, one annotated
     * message and the shared three buttons.
     */
    object FREQUENT_SESSION_DEPOSIT : UIDialog(
        title = R.string.empty_string,
        message = R.string.FREQUENT_SESSION_DEPOSIT_desc,
        posButton = R.string.neccton_btn_continueplaying,
        negButton = R.string.neccton_btn_takeabreak,
        neutralButton = R.string.neccton_btn_logout,
        annotatedMessage = R.string.FREQUENT_SESSION_DEPOSIT_annotated_desc
    )

    /**
     * Also keeps the shared three-button layout, this time paired with the chasing-losses text
     * ids.
     */
    object CHASING_LOSSES_SESSION : UIDialog(
        title = R.string.empty_string,
        message = R.string.CHASING_LOSSES_SESSION_desc,
        posButton = R.string.neccton_btn_continueplaying,
        negButton = R.string.neccton_btn_takeabreak,
        neutralButton = R.string.neccton_btn_logout,
        annotatedMessage = R.string.CHASING_LOSSES_SESSION_annotated_desc
    )

    /**
     * message is null, so annotatedMessage is the only body text this subtype supplies. The same
     * holds for every subtype below whose message is null.
     */
    object NIGHT_SESSION2_GB : UIDialog(
        title = R.string.empty_string,
        message = null,
        posButton = R.string.neccton_btn_continueplaying,
        negButton = R.string.neccton_btn_takeabreak,
        neutralButton = R.string.neccton_btn_logout,
        annotatedMessage = R.string.NIGHT_SESSION2_GB_annotated_desc
    )

    /**
     * Unlike NIGHT_SESSION2_GB, this subtype supplies both a message and an annotatedMessage.
     */
    object NIGHT_SESSION_2H_GB : UIDialog(
        title = R.string.empty_string,
        message = R.string.NIGHT_SESSION_2H_GB_desc,
        posButton = R.string.neccton_btn_continueplaying,
        negButton = R.string.neccton_btn_takeabreak,
        neutralButton = R.string.neccton_btn_logout,
        annotatedMessage = R.string.NIGHT_SESSION_2H_GB_annotated_desc
    )

    /**
     * Leaves message null and relies on annotatedMessage for all of its text.
     */
    object AMOUNT_LOST_DAY : UIDialog(
        title = R.string.empty_string,
        message = null,
        posButton = R.string.neccton_btn_continueplaying,
        negButton = R.string.neccton_btn_takeabreak,
        neutralButton = R.string.neccton_btn_logout,
        annotatedMessage = R.string.AMOUNT_LOST_DAY_annotated_desc
    )

    /**
     * AMOUNT_WON_DAY, AMOUNT_WON_DAY_YOUNG_I and AMOUNT_WON_DAY_II have identical buttons and
     * differ only in their message and annotatedMessage ids.
     */
    object AMOUNT_WON_DAY : UIDialog(
        title = R.string.empty_string,
        message = R.string.AMOUNT_WON_DAY_desc,
        posButton = R.string.neccton_btn_continueplaying,
        negButton = R.string.neccton_btn_takeabreak,
        neutralButton = R.string.neccton_btn_logout,
        annotatedMessage = R.string.AMOUNT_WON_DAY_annotated_desc
    )

    object AMOUNT_WON_DAY_YOUNG_I : UIDialog(
        title = R.string.empty_string,
        message = R.string.AMOUNT_WON_DAY_YOUNG_I_desc,
        posButton = R.string.neccton_btn_continueplaying,
        negButton = R.string.neccton_btn_takeabreak,
        neutralButton = R.string.neccton_btn_logout,
        annotatedMessage = R.string.AMOUNT_WON_DAY_YOUNG_I_annotated_desc
    )

    object AMOUNT_WON_DAY_II : UIDialog(
        title = R.string.empty_string,
        message = R.string.AMOUNT_WON_DAY_II_desc,
        posButton = R.string.neccton_btn_continueplaying,
        negButton = R.string.neccton_btn_takeabreak,
        neutralButton = R.string.neccton_btn_logout,
        annotatedMessage = R.string.AMOUNT_WON_DAY_II_annotated_desc
    )

    /**
     * Sets both text ids, while BIG_WINS_PROTECT_7D_GB next to it leaves message null.
     */
    object BIG_WINS_PROTECT_TODAY_GB : UIDialog(
        title = R.string.empty_string,
        message = R.string.BIG_WINS_PROTECT_TODAY_GB_desc,
        posButton = R.string.neccton_btn_continueplaying,
        negButton = R.string.neccton_btn_takeabreak,
        neutralButton = R.string.neccton_btn_logout,
        annotatedMessage = R.string.BIG_WINS_PROTECT_TODAY_GB_annotated_desc
    )

    object BIG_WINS_PROTECT_7D_GB : UIDialog(
        title = R.string.empty_string,
        message = null,
        posButton = R.string.neccton_btn_continueplaying,
        negButton = R.string.neccton_btn_takeabreak,
        neutralButton = R.string.neccton_btn_logout,
        annotatedMessage = R.string.BIG_WINS_PROTECT_7D_GB_annotated_desc
    )

    /**
     * The three loss subtypes AMOUNT_LOST_30D_GB, AMOUNT_LOST_12M_GB and AMOUNT_LOSS_LFT_GB all
     * leave message null and differ only in annotatedMessage.
     */
    object AMOUNT_LOST_30D_GB : UIDialog(
        title = R.string.empty_string,
        message = null,
        posButton = R.string.neccton_btn_continueplaying,
        negButton = R.string.neccton_btn_takeabreak,
        neutralButton = R.string.neccton_btn_logout,
        annotatedMessage = R.string.AMOUNT_LOST_30D_GB_annotated_desc
    )

    object AMOUNT_LOST_12M_GB : UIDialog(
        title = R.string.empty_string,
        message = null,
        posButton = R.string.neccton_btn_continueplaying,
        negButton = R.string.neccton_btn_takeabreak,
        neutralButton = R.string.neccton_btn_logout,
        annotatedMessage = R.string.AMOUNT_LOST_12M_GB_annotated_desc
    )

    object AMOUNT_LOSS_LFT_GB : UIDialog(
        title = R.string.empty_string,
        message = null,
        posButton = R.string.neccton_btn_continueplaying,
        negButton = R.string.neccton_btn_takeabreak,
        neutralButton = R.string.neccton_btn_logout,
        annotatedMessage = R.string.AMOUNT_LOSS_LFT_GB_annotated_desc
    )

    /**
     * The deposit subtypes from here on follow the loss pattern and leave message null, except
     * DEPOSIT_FREQUENCY_DAY.
     */
    object AMOUNT_DEPOSIT_DAY : UIDialog(
        title = R.string.empty_string,
        message = null,
        posButton = R.string.neccton_btn_continueplaying,
        negButton = R.string.neccton_btn_takeabreak,
        neutralButton = R.string.neccton_btn_logout,
        annotatedMessage = R.string.AMOUNT_DEPOSIT_DAY_annotated_desc
    )

    object DEPOSIT_30D : UIDialog(
        title = R.string.empty_string,
        message = null,
        posButton = R.string.neccton_btn_continueplaying,
        negButton = R.string.neccton_btn_takeabreak,
        neutralButton = R.string.neccton_btn_logout,
        annotatedMessage = R.string.DEPOSIT_30D_annotated_desc
    )
    object DEPOSIT_500_LFT : UIDialog(
        title = R.string.empty_string,
        message = null,
        posButton = R.string.neccton_btn_continueplaying,
        negButton = R.string.neccton_btn_takeabreak,
        neutralButton = R.string.neccton_btn_logout,
        annotatedMessage = R.string.DEPOSIT_500_LFT_annotated_desc
    )

    /**
     * Sets both message and annotatedMessage, unlike DEPOSIT_500_LFT and DEPOSIT_6K_LFT next to
     * it.
     */
    object DEPOSIT_FREQUENCY_DAY : UIDialog(
        title = R.string.empty_string,
        message = R.string.DEPOSIT_FREQUENCY_DAY_desc,
        posButton = R.string.neccton_btn_continueplaying,
        negButton = R.string.neccton_btn_takeabreak,
        neutralButton = R.string.neccton_btn_logout,
        annotatedMessage = R.string.DEPOSIT_FREQUENCY_DAY_annotated_desc
    )

    /**
     * This is the last subtype. Adding another one requires a new branch in every exhaustive when
     * over UIDialog that has no else, or that code will not compile.
     */
    object DEPOSIT_6K_LFT : UIDialog(
        title = R.string.empty_string,
        message = null,
        posButton = R.string.neccton_btn_continueplaying,
        negButton = R.string.neccton_btn_takeabreak,
        neutralButton = R.string.neccton_btn_logout,
        annotatedMessage = R.string.DEPOSIT_6K_LFT_annotated_desc
    )

}
