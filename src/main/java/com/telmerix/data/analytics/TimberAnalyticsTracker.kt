/*
 * Implements four tracker interfaces in one class and turns each callback into an info-level log
 * line under the "Analytics" tag. Each line is the event name in snake case; deposit events add
 * key=value pairs after it. DataModule registers one instance and binds all four interfaces to it,
 * and the class keeps no state.
 */
package com.telmerix.data.analytics

import com.telmerix.domain.analytics.CashierTracker
import com.telmerix.domain.analytics.DepositTracker
import com.telmerix.domain.analytics.DocumentsTracker
import com.telmerix.domain.analytics.ValidationTracker
import com.telmerix.domain.models.business.CommonPaymentResponseDto
import timber.log.Timber

/** Logs every analytics event with Timber; there is no analytics back end. */
class TimberAnalyticsTracker : CashierTracker, DepositTracker, DocumentsTracker, ValidationTracker {
    /**
     * Timber.tag applies to the next log call only, so the tag is set again for every event.
     */
    private fun log(event: String) = Timber.tag(TAG).i(event)

    override fun onCashierOpen() = log("cashier_open")

    /**
     * Currency and totalDeposits print as the word null when absent, and result contributes only
     * its success and status values.
     */
    override fun trackDepositInitiated(
        amount: Double,
        currency: String?,
        result: CommonPaymentResponseDto,
        totalDeposits: Double?,
        isFTD: Boolean,
    ) = log("deposit_initiated amount=$amount currency=$currency success=${result.success} status=${result.status} totalDeposits=$totalDeposits ftd=$isFTD")

    /**
     * Only the message and the first-deposit flag are logged; this callback receives no amount.
     */
    override fun trackDepositError(message: String, isFTD: Boolean) = log("deposit_error message=$message ftd=$isFTD")

    override fun trackDepositPageOpen(isFTD: Boolean) = log("deposit_page_open ftd=$isFTD")

    override fun onDocumentsTakePicture() = log("documents_take_picture")
    override fun onDocumentsUploadFile() = log("documents_upload_file")
    override fun onDocumentConfirm() = log("document_confirm")
    override fun onDocumentChangeFile() = log("document_change_file")
    override fun onDocumentSelectDocument() = log("document_select_document")
    override fun onDocumentInsertName() = log("document_insert_name")
    override fun onDocumentsApproval() = log("documents_approval")

    /**
     * Validation events carry no data, so each one logs its name alone.
     */
    override fun onValidationView() = log("validation_view")
    override fun onValidationTakePicture() = log("validation_take_picture")
    override fun onValidationUploadFile() = log("validation_upload_file")
    override fun onValidationConfirm() = log("validation_confirm")
    override fun onValidationChangeFile() = log("validation_change_file")
    override fun onValidationSelectDocument() = log("validation_select_document")
    override fun onPageViewValidationProcess() = log("page_view_validation_process")
    override fun onValidationStarted() = log("validation_started")
    override fun onValidationApproval() = log("validation_approval")
    override fun onValidationFinalPopupView() = log("validation_final_popup_view")
    override fun onValidationCompleted() = log("validation_completed")

    /**
     * A shared tag lets analytics lines be filtered apart from other Timber output.
     */
    companion object {
        private const val TAG = "Analytics"
    }
}
