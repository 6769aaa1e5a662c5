/*
 * Checks how dialogs pushed onto SAMessageQueue are shown and acted on, how a snackbar's text is
 * built, and that DialogDictionary values survive a Parcel round trip. The UI tests push onto the
 * queue directly and then read the screen, the queue and the AppNavigator. The parcel test needs
 * no UI.
 */
package com.telmerix.madslots.navigation

import android.os.Bundle
import android.os.Parcel
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.telmerix.commonui.helpers.StatusTypes
import com.telmerix.domain.models.business.ProfileAttributeName
import com.telmerix.madslots.MainActivity
import com.telmerix.madslots.R
import com.telmerix.madslots.StandIn
import com.telmerix.madslots.await
import com.telmerix.madslots.koin
import com.telmerix.madslots.signIn
import com.telmerix.madslots.ui.destinations.MyDocumentsPageDestination
import com.telmerix.madslots.ui.navigation.AppNavigator
import com.telmerix.madslots.waitForHome
import com.telmerix.madslots.waitForText
import com.telmerix.presentation.UIAction
import com.telmerix.presentation.checkers.base.DialogDictionary
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.samessage.SAMessageQueue
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DialogTest {
    private val standIn = StandIn()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(compose)

    private fun text(id: Int) = compose.activity.getString(id)

    @Test
    fun aPushedDialogShowsAndItsButtonOpensWhatItNames() {
        compose.waitForHome()
        signIn()
        val queue = koin<SAMessageQueue>()
        // Pushed directly, this dialog appears without any blocked navigation.
        queue.pushDialog(DialogDictionary.DOCS_NOT_SENT)
        compose.waitForText(text(R.string.sorryYouCantDoThisAction))
        compose.onNodeWithText(text(R.string.sendDocuments)).performClick()
        compose.await { koin<AppNavigator>().requestedScreen(MyDocumentsPageDestination.route) != null }
        // Pressing the button both requested the documents page and removed the dialog from the
        // queue.
        assertTrue(queue.dialogs.value.isEmpty())
    }

    @Test
    fun aDialogWithAnAnnotatedMessageShowsItsSentenceOnce() {
        compose.waitForHome()
        // This dialog is pushed without signing in first.
        koin<SAMessageQueue>().pushDialog(DialogDictionary.NIGHT_SESSION)
        compose.waitForText(text(R.string.NIGHT_SESSION_desc))
        // Exactly one node with this text means the annotated message does not render its sentence
        // twice.
        assertEquals(1, compose.onAllNodesWithText(text(R.string.NIGHT_SESSION_desc)).fetchSemanticsNodes().size)
    }

    @Test
    fun theForcedUpdateStaysAfterBackAndAfterItsButton() {
        compose.waitForHome()
        val queue = koin<SAMessageQueue>()
        queue.pushDialog(DialogDictionary.FORCE_UPDATE(true))
        compose.waitForText(text(R.string.dialog_force_update_message))
        // Robolectric's latest dialog takes the back press, which must not dismiss it.
        ShadowDialog.getLatestDialog().onBackPressed()
        compose.onNodeWithText(text(R.string.dialog_force_update_btn1)).performClick()
        compose.waitForIdle()
        // assertEquals compares by equals, so FORCE_UPDATE(true) must be equal by value to the
        // pushed entry. The queue still holds it after both back and its button.
        assertEquals(listOf(DialogDictionary.FORCE_UPDATE(true)), queue.dialogs.value)
        compose.onNodeWithText(text(R.string.dialog_force_update_message)).assertExists()
    }

    @Test
    fun pendingDialogsGoThroughAParcelAsTheyWere() {
        // The list mixes dialogs with arguments, one with a null argument, and one with none.
        val dialogs = arrayListOf(
            DialogDictionary.TakeABreak(ProfileAttributeName.COOL_DOWN_7D),
            DialogDictionary.TakeABreak(null),
            DialogDictionary.ACCEPT_TERMS_CONDITIONS("New terms"),
            DialogDictionary.FORCE_UPDATE(true),
            DialogDictionary.LOG_OUT,
        )
        val parcel = Parcel.obtain()
        Bundle().apply { putParcelableArrayList("dialogs", dialogs) }.writeToParcel(parcel, 0)
        // Moves back to the start so the Bundle is read from the bytes just written.
        parcel.setDataPosition(0)
        // The class loader lets the Bundle rebuild DialogDictionary entries when it unparcels
        // them.
        val bundle = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = DialogDictionary::class.java.classLoader }
        // List equality checks every entry, including the null argument, against the original in
        // the same order.
        assertEquals(dialogs, bundle.getParcelableArrayList("dialogs", DialogDictionary::class.java))
        // Returns the parcel to Android's pool once the check is done.
        parcel.recycle()
    }

    @Test
    fun aSnackbarShowsTheStringThenItsSuffix() {
        compose.waitForHome()
        koin<ActionDispatch>().performUIAction(
            UIAction.ShowSnackBarRes(com.telmerix.commonui.R.string.remainingAmountYouCanDeposit, StatusTypes.ERROR, "£100.00")
        )
        // The expected text is the resource string followed directly by the suffix, with no
        // separator.
        compose.waitForText(text(com.telmerix.commonui.R.string.remainingAmountYouCanDeposit) + "£100.00")
    }
}
