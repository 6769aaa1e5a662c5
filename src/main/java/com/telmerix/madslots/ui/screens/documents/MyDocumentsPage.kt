/*
 * Drives document uploads through ProofValidationViewModel and shows the history from
 * GetDocumentHistoryUseCase below the form. The requested AppScreen gives the starting type and
 * the from-validation flag. After that, a local chosenType, or else the first entry not approved,
 * selects the verification type whose options, name field, file choice and send button are shown.
 * Files from the picker or the camera go to the view model with camera and PDF flags. A send shows
 * a dialog, and each change in that dialog's visibility reloads the statuses and the history.
 */
package com.telmerix.madslots.ui.screens.documents

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.telmerix.commonui.R as CommonR
import com.telmerix.commonui.compowrapper.ConfigWrapper
import com.telmerix.commonui.helpers.color
import com.telmerix.commonui.widgets.GenericText
import com.telmerix.domain.models.business.DocumentTypesDto
import com.telmerix.domain.models.business.PlayerVerificationDocumentDto
import com.telmerix.domain.models.business.VerificationTypeDto
import com.telmerix.domain.usecases.documents.GetDocumentHistoryUseCase
import com.telmerix.madslots.R
import com.telmerix.madslots.ui.common.PlainPage
import com.telmerix.madslots.ui.destinations.MyDocumentsPageDestination
import com.telmerix.madslots.ui.navigation.AppNavigator
import com.telmerix.presentation.modules.documents.ProofValidationViewModel
import com.telmerix.presentation.screens.AppScreen
import com.telmerix.utils.date.ValidationStatus
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import java.io.File
import java.text.DateFormat
import java.util.Date

/**
 * The upload form (the verification types, their document types, an optional name, the file) over
 * the document history. ProofValidationPage preselects its type; it and AccountValidationPage
 * open the form from validation.
 */
@Composable
fun MyDocumentsPage() {
    val vm: ProofValidationViewModel = koinViewModel()
    val historyUseCase: GetDocumentHistoryUseCase = koinInject()
    // Read once per composition; it may be null or a screen type other than the two handled here,
    // and then no type is preselected and the flag below is false.
    val requested = koinInject<AppNavigator>().requestedScreen(MyDocumentsPageDestination.route)
    val state by vm.stateData.collectAsState()
    val data = state.data
    // Saved across configuration changes, so a type picked by hand survives rotation; it starts
    // from ProofValidationPage's type and is null for any other request.
    var chosenType by rememberSaveable { mutableStateOf((requested as? AppScreen.ProofValidationPage)?.type) }
    var history by remember { mutableStateOf<List<PlayerVerificationDocumentDto>>(emptyList()) }
    val context = LocalContext.current
    // One fixed cache file serves every camera shot, so a new photo overwrites the last one; the
    // Uri is remembered so the launcher and its callback use the same file.
    val photoUri = remember { Uri.fromFile(File(context.cacheDir, "document-photo.jpg")) }
    // A cancelled pick gives a null uri and changes nothing; the third argument is true only when
    // the resolver reports the application/pdf MIME type.
    val files = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { vm.updateImageUri(it, false, context.contentResolver.getType(it) == "application/pdf") }
    }
    // TakePicture reports only success or failure; the image is read from photoUri and is flagged
    // as a camera photo, never as a PDF.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        if (taken) vm.updateImageUri(photoUri, true, false)
    }
    LaunchedEffect(Unit) {
        // ProofValidationPage's own flag takes precedence; otherwise the flag is true only for
        // AccountValidationPage, so no request, or any other screen, gives false.
        vm.updateIsComingFromValidation(
            (requested as? AppScreen.ProofValidationPage)?.isComingFromValidation ?: (requested is AppScreen.AccountValidationPage)
        )
        vm.onTrackPageViewValidationProcess()
        vm.fetchDocumentValidationStatus()
    }
    // Unlike the one-time effect above, this tracks on every resume, such as a return from the
    // camera or the file picker; nothing is undone on pause.
    LifecycleResumeEffect(Unit) {
        vm.onTrackValidationScreenOpen()
        onPauseOrDispose { }
    }
    // Without a chosen type the first one still asked for is shown.
    val type = chosenType ?: data.verificationDocuments.firstOrNull { it.status != "APPROVED" }?.verificationTypeDto
    // Runs again when the list or the type changes. For example, with identity APPROVED, address
    // PENDING and no type chosen, the address type is prepared. A null status counts as not
    // approved, and nothing runs while no type is found.
    LaunchedEffect(data.verificationDocuments, type) { type?.let { vm.prepareForNewValidationType(it) } }
    // Loaded on opening and again after each upload, the statuses too.
    LaunchedEffect(data.isDialogVisible) {
        // True only after a send; closing the dialog runs this effect again with false, which
        // reloads the history without tracking.
        if (data.isDialogVisible) {
            vm.onTrackFinalPopupView()
            vm.fetchDocumentValidationStatus()
        }
        history = historyUseCase.getDocumentHistory().orEmpty()
    }
    ConfigWrapper { ac ->
        val fonts = ac.lookPack.fontPack
        PlainPage(title = R.string.sendDocuments) {
            if (state.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
            // Entries without a verification type are skipped, so they get no radio row.
            data.verificationDocuments.forEach { verification ->
                val verificationType = verification.verificationTypeDto ?: return@forEach
                // Picking a row tracks a start and sets chosenType, which changes type and runs
                // the prepare effect again.
                Choice(verificationType == type, "${verificationType.label()}: ${stringResource(statusLabel(verification.status))}") {
                    vm.onTrackValidationStarted()
                    chosenType = verificationType
                }
            }
            // There are no options when no type is found or when its entry lists none; the whole
            // form down to the send button is then hidden and only the history shows.
            val options = data.verificationDocuments.firstOrNull { it.verificationTypeDto == type }?.typeOptions.orEmpty()
            if (options.isNotEmpty()) {
                GenericText(stringResource(R.string.typeOfDocument), Modifier.padding(top = 16.dp), style = fonts.subtitle1)
                options.forEach { option ->
                    Choice(option == data.typeOfDocument, option.label()) { vm.updateDocumentType(option) }
                }
                if (data.typeOfDocument == DocumentTypesDto.OTHER_Dto_DOCUMENT) {
                    OutlinedTextField(
                        value = data.docName.orEmpty(),
                        onValueChange = vm::updateDocumentName,
                        modifier = Modifier.fillMaxWidth().onFocusChanged { if (!it.isFocused) vm.onDocumentInsertName(data.docName.orEmpty()) },
                        label = { Text(stringResource(R.string.documentName)) },
                        isError = data.nameStatus == ValidationStatus.INVALID,
                        singleLine = true,
                        trailingIcon = { if (!data.docName.isNullOrEmpty()) TextButton(onClick = vm::clearDocName) { Text("✕") } },
                    )
                    if (data.nameStatus == ValidationStatus.INVALID) {
                        GenericText(stringResource(R.string.pleaseEnterDocumentName), color = color(R.color.error), style = fonts.caption)
                    }
                }
                Spacer(Modifier.height(16.dp))
                val image = data.frontImage
                GenericText(
                    image?.lastPathSegment?.substringAfterLast('/') ?: stringResource(R.string.noDocumentSelected),
                    color = if (data.imageStatus == ValidationStatus.INVALID) color(R.color.error) else color(R.color.proofPagePrimaryText),
                )
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Button(onClick = { if (image != null) vm.onTrackChangeFile(); files.launch("*/*") }) {
                        Text(stringResource(if (image == null) CommonR.string.browseFiles else R.string.uploadDifferentImage))
                    }
                    Button(onClick = { if (image != null) vm.onTrackChangeFile(); camera.launch(photoUri) }) {
                        Text(stringResource(R.string.camera))
                    }
                }
                Button(onClick = vm::sendCurrentImage, enabled = !state.isLoading, modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                    Text(stringResource(R.string.send))
                }
            }
            GenericText(stringResource(R.string.sentDocuments), Modifier.padding(top = 24.dp, bottom = 8.dp), style = fonts.h6)
            // Newest first by uploadedAt; documents with no date sort to the end.
            history.sortedByDescending { it.uploadedAt }.forEach { document ->
                GenericText(listOfNotNull(document.documentType?.label(), document.documentName).joinToString(" · "), style = fonts.subtitle1)
                GenericText(
                    stringResource(statusLabel(document.status)) +
                        (document.uploadedAt?.let { " · " + DateFormat.getDateInstance().format(Date(it)) } ?: ""),
                    color = color(R.color.documentItemSecondaryText),
                    style = fonts.body2,
                )
                Divider(Modifier.padding(vertical = 8.dp))
            }
        }
        // Both OK and an outside tap hide the dialog through toggleDialog(false), which runs the
        // history effect above again.
        if (data.isDialogVisible) {
            AlertDialog(
                onDismissRequest = { vm.toggleDialog(false) },
                title = { Text(stringResource(R.string.documentSent)) },
                text = { Text(stringResource(R.string.documentsSentDescription)) },
                confirmButton = { TextButton(onClick = { vm.toggleDialog(false) }) { Text(stringResource(R.string.ok)) } },
            )
        }
    }
}

/**
 * A radio row: a tap anywhere on the row, or on the button itself, calls the same onSelect, while
 * selected only draws the state.
 */
@Composable
private fun Choice(selected: Boolean, text: String, onSelect: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().selectable(selected, onClick = onSelect),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = onSelect)
        GenericText(text)
    }
}

/**
 * Maps the status strings of verification entries and history items; any other value, null
 * included, asks for the required documents.
 */
private fun statusLabel(status: String?): Int = when (status) {
    "APPROVED" -> CommonR.string.approved
    "PENDING" -> R.string.pending
    "REJECTED" -> R.string.rejected
    else -> R.string.provideRequiredDocuments
}

/**
 * Three types have their own strings; any other is built from its enum name, so SOME_TYPE would
 * become "Some type".
 */
@Composable
private fun VerificationTypeDto.label(): String = when (this) {
    VerificationTypeDto.PROOF_OF_IDENTITY -> stringResource(R.string.proofOfIdentity)
    VerificationTypeDto.PROOF_OF_ADDRESS -> stringResource(R.string.proofOfAddress)
    VerificationTypeDto.SOURCE_OF_FUNDS -> stringResource(R.string.proof_of_source_of_funds)
    else -> name.replace('_', ' ').lowercase().replaceFirstChar { it.uppercase() }
}

/**
 * The when has no else branch, so a new DocumentTypesDto value fails to compile until it is mapped
 * here.
 */
@Composable
private fun DocumentTypesDto.label(): String = stringResource(
    when (this) {
        DocumentTypesDto.PASSPORT -> R.string.passport
        DocumentTypesDto.DRIVING_LICENSE -> R.string.driving_license
        DocumentTypesDto.ID_CARD -> R.string.identityCard
        DocumentTypesDto.UTILITY_BILL -> R.string.utility_bill
        DocumentTypesDto.BANK_STATEMENT -> R.string.bankStatement
        DocumentTypesDto.OTHER_Dto_DOCUMENT -> R.string.other_document
    }
)
