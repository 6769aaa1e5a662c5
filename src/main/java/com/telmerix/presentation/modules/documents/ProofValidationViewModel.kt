/*
 * Drives a document-upload screen for account verification by keeping an AccountValidationData
 * state in the inherited currentData, which is replaced through putData. It loads the verification
 * document list, then lets the user pick a document type, a name and an image, and uploads them.
 * Most user steps also send an analytics event. That event goes to the validation tracker when
 * isComingFromValidation is set and to the documents tracker otherwise, so
 * updateIsComingFromValidation should run before the tracked actions. An upload starts only after
 * inputsAreValid has written the name and image statuses. A successful upload clears the image and
 * name and shows the dialog, while a failure becomes an error snackbar.
 */
package com.telmerix.presentation.modules.documents

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.telmerix.commonui.R
import com.telmerix.commonui.helpers.StatusTypes
import com.telmerix.domain.analytics.DocumentsTracker
import com.telmerix.domain.analytics.ValidationTracker
import com.telmerix.domain.models.business.DocumentTypesDto
import com.telmerix.domain.models.business.VerificationTypeDto
import com.telmerix.domain.usecases.documents.DocumentUploadUseCase
import com.telmerix.domain.usecases.documents.GetDocumentValidationUseCase
import com.telmerix.domain.usecases.inputvalidation.InputData
import com.telmerix.domain.usecases.inputvalidation.InputDataTag
import com.telmerix.domain.usecases.inputvalidation.InputValidationUseCase
import com.telmerix.presentation.UIAction
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.viewstate.GenericViewModel
import com.telmerix.utils.date.ValidationStatus
import com.telmerix.utils.errorhandling.serverErrorExceptions.DataException
import com.telmerix.utils.helpers.SWResult
import kotlinx.coroutines.launch

class ProofValidationViewModel(
    private val documentUploadUseCase: DocumentUploadUseCase,
    private val getDocumentValidationUseCase: GetDocumentValidationUseCase,
    private val analyticsDocumentsTracker: DocumentsTracker,
    private val analyticsValidationTracker: ValidationTracker,
    navRemote: ActionDispatch,
) : GenericViewModel<AccountValidationData>(navRemote) {

    /**
     * A single validator configured for one STRING input; inputsAreValid uses it to check the
     * document name, passing a null name as an empty string.
     */
    private val inputUseCase = InputValidationUseCase(listOf(InputData(InputDataTag.STRING)))

    fun updateIsComingFromValidation(isComingFromValidation: Boolean) {
        putData(currentData.copy(isComingFromValidation = isComingFromValidation))
    }

    fun onTrackValidationScreenOpen() {
        // No view event is sent while isDialogVisible is true.
        if (!currentData.isDialogVisible) {
            analyticsValidationTracker.onValidationView()
        }
    }

    fun fetchDocumentValidationStatus() {
        viewModelScope.launch {
            // The loading flag is raised on the unchanged data before the fetch. A null result
            // becomes an empty list, so verificationDocuments is never null after this call.
            putData(currentData, isLoading = true)
            val dataValidation = getDocumentValidationUseCase.getDocumentValidation().orEmpty()
            putData(currentData.copy(verificationDocuments = dataValidation), isLoading = false)
        }
    }

    fun prepareForNewValidationType(type: VerificationTypeDto) {
        // Takes the first entry whose verification type matches and selects its first type option.
        // If no entry matches, or it has no options, the state is left as it is. Otherwise the
        // name, image and both statuses are reset.
        currentData.verificationDocuments
            .firstOrNull { it.verificationTypeDto == type }
            ?.let {
                it.typeOptions?.firstOrNull()?.let { typeOfDoc ->
                    putData(
                        currentData.copy(
                            typeOfDocument = typeOfDoc,
                            docName = null,
                            imageStatus = ValidationStatus.CLEAN,
                            nameStatus = ValidationStatus.CLEAN,
                            frontImage = null
                        )
                    )
                }
            }
    }

    fun clearDocName() {
        // Resets the name and both statuses to CLEAN but keeps the image, so error marks from an
        // earlier validation disappear.
        putData(
            currentData.copy(
                docName = null,
                nameStatus = ValidationStatus.CLEAN,
                imageStatus = ValidationStatus.CLEAN
            )
        )
    }

    fun updateImageUri(uri: Uri?, isFromCamera: Boolean, isDoc: Boolean) {
        // The source (camera or file) and the flow together pick one of four events. After that,
        // the new image always resets imageStatus to CLEAN and records isDoc.
        if (isFromCamera) {
            if (currentData.isComingFromValidation) {
                analyticsValidationTracker.onValidationTakePicture()
            } else {
                analyticsDocumentsTracker.onDocumentsTakePicture()
            }
        } else {
            if (currentData.isComingFromValidation) {
                analyticsValidationTracker.onValidationUploadFile()
            } else {
                analyticsDocumentsTracker.onDocumentsUploadFile()
            }
        }
        putData(currentData.copy(frontImage = uri, imageStatus = ValidationStatus.CLEAN, isDoc = isDoc))
    }

    fun sendCurrentImage() {
        // When validation fails, nothing else happens, not even analytics; inputsAreValid has
        // already written the INVALID statuses to state.
        if (inputsAreValid()) {
            if (currentData.isComingFromValidation) {
                analyticsValidationTracker.onValidationConfirm()
            } else {
                analyticsDocumentsTracker.onDocumentConfirm()
            }
            viewModelScope.launch {
                // The loading flag wraps the upload. If frontImage is null at this point, nothing
                // is uploaded and the flag only toggles.
                putData(isLoading = true)
                currentData.frontImage?.let { uploadDocument(it) }
                putData(isLoading = false)
            }
        }
    }


    fun onTrackChangeFile() {
        if (currentData.isComingFromValidation) {
            analyticsValidationTracker.onValidationChangeFile()
        } else {
            analyticsDocumentsTracker.onDocumentChangeFile()
        }
    }

    fun updateDocumentType(typeOfDocument: DocumentTypesDto) {
        if (currentData.isComingFromValidation) {
            analyticsValidationTracker.onValidationSelectDocument()
        } else {
            analyticsDocumentsTracker.onDocumentSelectDocument()
        }
        // Choosing a type clears the name, because the name is only required for the OTHER type;
        // nameStatus is left as it was.
        putData(currentData.copy(typeOfDocument = typeOfDocument, docName = null))
    }

    fun updateDocumentName(newName: String?) {
        // Resetting nameStatus clears any error mark as soon as the user edits the name.
        putData(currentData.copy(docName = newName, nameStatus = ValidationStatus.CLEAN))
    }

    fun onDocumentInsertName(docName: String) {
        // Fires only for non-empty names, and always on the documents tracker, whatever the flow.
        if (docName.isNotEmpty()){
            analyticsDocumentsTracker.onDocumentInsertName()
        }
    }

    fun onTrackPageViewValidationProcess() {
        if (currentData.isComingFromValidation) {
            analyticsValidationTracker.onPageViewValidationProcess()
        }
    }

    fun onTrackValidationStarted() {
        analyticsValidationTracker.onValidationStarted()
    }

    private suspend fun uploadDocument(image: Uri) {
        // The type and name come from the state captured when run began. Inside run, copy applies
        // to that snapshot, so the success update builds on the data as it was before the upload.
        currentData.run {
            when (val uploadResult =
                documentUploadUseCase.uploadDocumentForVerification(image, typeOfDocument, docName)) {

                is SWResult.Success -> {
                    if (currentData.isComingFromValidation) {
                        analyticsValidationTracker.onValidationApproval()
                    } else {
                        analyticsDocumentsTracker.onDocumentsApproval()
                    }
                    // The snackbar is shown first; then the image and name are cleared and the
                    // dialog is made visible.
                    performUIActionSuspend(UIAction.ShowSnackBarRes(R.string.yourDocumentWasUploaded))
                    putData(
                        copy(
                            frontImage = null,
                            docName = null,
                            isDialogVisible = true
                        )
                    )
                }

                is SWResult.Failure -> handleException(uploadResult.exception)

                else -> performUIActionSuspend(
                    UIAction.ShowSnackBarRes(
                        R.string.somethingWentWrong,
                        statusTypes = StatusTypes.ERROR
                    )
                )
            }
        }
    }

    fun onTrackFinalPopupView() {
        analyticsValidationTracker.onValidationFinalPopupView()
    }

    /**
     * Sends the completion event on every call, whether the dialog is being opened or closed.
     */
    fun toggleDialog(visible: Boolean) = run {
        analyticsValidationTracker.onValidationCompleted()
        putData(currentData.copy(isDialogVisible = visible))
    }

    private suspend fun handleException(exception: Exception) {
        // Two known exception types map to fixed messages. Any other exception shows its own
        // message, and nothing is shown when that message is null.
        when (exception) {
            is DataException.DocumentNotRequestedException -> performUIActionSuspend(
                UIAction.ShowSnackBarRes(
                    R.string.documentNotRequested,
                    statusTypes = StatusTypes.ERROR
                )
            )

            is DataException.PasswordProtectedFile -> performUIActionSuspend(
                UIAction.ShowSnackBarRes(
                    R.string.cannotUploadPasswordProtectedFile,
                    statusTypes = StatusTypes.ERROR
                )
            )

            else -> exception.message?.let { performUIActionSuspend(UIAction.ShowSnackBar(it, StatusTypes.ERROR)) }
        }
    }


    /**
     * Both statuses are written to state before the result is returned, so the UI marks errors
     * even when the name does not count. For example, with a non-OTHER type, an empty name that
     * the validator rejects and an image set, nameStatus is stored as INVALID yet the method
     * returns true.
     */
    private fun inputsAreValid(): Boolean {
        val isOther =
            currentData.typeOfDocument == DocumentTypesDto.OTHER_Dto_DOCUMENT
        var nameInputStatus =
            inputUseCase.validateNewValue(currentData.docName.orEmpty(), InputDataTag.STRING)
                .isValid
        var frontInputStatus =
            if (currentData.frontImage == null) ValidationStatus.INVALID
            else ValidationStatus.VALID
        putData(
            currentData.copy(
                nameStatus = nameInputStatus,
                imageStatus = frontInputStatus
            )
        )
        // The document name only matters for documents of type "other"
        return frontInputStatus == ValidationStatus.VALID &&
                (!isOther || nameInputStatus == ValidationStatus.VALID)
    }

    /**
     * The starting state is AccountValidationData built with its default arguments.
     */
    override fun getDefaultData(): AccountValidationData =
        AccountValidationData()

}
