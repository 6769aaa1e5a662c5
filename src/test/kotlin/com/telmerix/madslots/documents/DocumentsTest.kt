/*
 * Exercises document upload in two ways: through the screen, with Robolectric standing in for the
 * system file picker, and by calling ProofValidationViewModel directly and reading its currentData
 * statuses. Test files are written into the activity's cache directory and passed on as file Uris.
 * The player's documentHistory list on the standIn server shows which sends were accepted.
 */
package com.telmerix.madslots.documents

import com.telmerix.madslots.waitForText
import com.telmerix.madslots.await
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.telmerix.commonui.R
import com.telmerix.domain.models.business.DocumentTypesDto
import com.telmerix.domain.models.business.VerificationTypeDto
import com.telmerix.madslots.MainActivity
import com.telmerix.madslots.SEED_PLAYER
import com.telmerix.madslots.StandIn
import com.telmerix.madslots.koin
import com.telmerix.madslots.open
import com.telmerix.madslots.signIn
import com.telmerix.presentation.checkers.KycLevelChecker
import com.telmerix.presentation.modules.documents.ProofValidationViewModel
import com.telmerix.presentation.screens.AppScreen
import com.telmerix.utils.date.ValidationStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentsTest {
    private val standIn = StandIn()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(standIn).around(compose)

    /**
     * Writes the content to a cache file, replacing any earlier file of the same name, and returns
     * its file Uri. The content only needs to look like its kind, for example a PDF header.
     */
    private fun file(name: String, content: String): Uri =
        Uri.fromFile(File(compose.activity.cacheDir, name).apply { writeText(content) })

    /**
     * Waits for a condition; the overload below waits for a text to appear on screen.
     */
    private fun await(condition: () -> Boolean) = compose.await(condition = condition)

    private fun await(text: String) = compose.waitForText(text)

    /**
     * Counts the seed player's documentHistory entries. The tests expect 2 after refused sends and
     * 3 after one accepted send.
     */
    private fun historySize() = standIn.server.state.player(SEED_PLAYER).list("documentHistory").size()

    /** The seed player's form, loaded, on the given verification type. */
    private fun form(type: VerificationTypeDto) = koin<ProofValidationViewModel>().apply {
        signIn()
        fetchDocumentValidationStatus()
        await { currentData.verificationDocuments.isNotEmpty() }
        prepareForNewValidationType(type)
    }

    /** The new player's "Other document": its typed name in the history, the statuses reloaded, the KYC in review. */
    @Test
    fun anUploadedDocumentAppearsInTheHistory() {
        signIn("new@example.com")
        open(AppScreen.ProofValidationPage(VerificationTypeDto.PROOF_OF_ADDRESS, isComingFromValidation = false))
        await("Other document")
        compose.onNodeWithText("Other document").performClick()
        // onNode needs exactly one match, so the typed name goes into the only text field present
        // once "Other document" is selected.
        compose.onNode(hasSetTextAction()).performTextInput("Council tax letter")
        compose.onNodeWithText(compose.activity.getString(R.string.browseFiles)).performClick()
        val activity = shadowOf(compose.activity)
        // Robolectric records the picker the screen started; reading it here takes it off that
        // record. The check confirms it is a content chooser.
        val picker = activity.nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // Returns the picker's request with RESULT_OK and the file Uri as data, just as the system
        // would when a file is chosen.
        activity.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(file("statement.pdf", "%PDF-1.4 statement")))
        await("statement.pdf")
        compose.onNodeWithText(compose.activity.getString(R.string.send)).performClick()
        await(compose.activity.getString(R.string.documentSent))
        // The history entry joins the document type and the typed name with a middle dot.
        await("Other document · Council tax letter")
        await("Proof of address: Pending")
        // isValid suspends, so runBlocking waits for its answer. false matches the KYC being in
        // review after the upload.
        assertEquals(false, runBlocking { koin<KycLevelChecker>().isValid() })
    }

    @Test
    fun anImageIsAlwaysRequiredAndANameOnlyForOtherDocuments() {
        val vm = form(VerificationTypeDto.SOURCE_OF_FUNDS)
        // Source of funds starts out on bank statement.
        assertEquals(DocumentTypesDto.BANK_STATEMENT, vm.currentData.typeOfDocument)
        // No image has been set yet, so the image status becomes INVALID.
        vm.sendCurrentImage()
        assertEquals(ValidationStatus.INVALID, vm.currentData.imageStatus)

        vm.updateDocumentType(DocumentTypesDto.OTHER_Dto_DOCUMENT)
        vm.updateImageUri(file("letter.png", "image"), isFromCamera = false, isDoc = false)
        // The image is now valid, but the other-document type still has no name, so the name
        // status is INVALID and the history stays at 2.
        vm.sendCurrentImage()
        assertEquals(ValidationStatus.VALID, vm.currentData.imageStatus)
        assertEquals(ValidationStatus.INVALID, vm.currentData.nameStatus)
        assertEquals(2, historySize())

        vm.updateDocumentType(DocumentTypesDto.BANK_STATEMENT)
        // The image set above is reused; a bank statement needs no name, so this send is accepted.
        vm.sendCurrentImage()
        // The accepted send is asynchronous; the test waits for its dialog before counting the
        // history.
        await { vm.currentData.isDialogVisible }
        assertEquals(3, historySize())
    }

    @Test
    fun uploadErrorsAreShown() {
        val vm = form(VerificationTypeDto.PROOF_OF_IDENTITY)
        vm.updateImageUri(file("passport.png", "image"), isFromCamera = false, isDoc = false)
        vm.sendCurrentImage()
        // Identity documents are not requested for this player, so the upload is refused with this
        // message.
        await(compose.activity.getString(R.string.documentNotRequested))

        vm.prepareForNewValidationType(VerificationTypeDto.SOURCE_OF_FUNDS)
        // The /Encrypt entry marks the PDF as encrypted, which leads to the password-protected
        // refusal below.
        vm.updateImageUri(file("locked.pdf", "%PDF-1.7\n1 0 obj\n<< /Encrypt 2 0 R >>"), isFromCamera = false, isDoc = true)
        vm.sendCurrentImage()
        await(compose.activity.getString(R.string.cannotUploadPasswordProtectedFile))
        // Neither refused upload added a history entry.
        assertEquals(2, historySize())
    }
}
