/*
 * Analytics hooks for the document upload screens, one call per step, with no arguments.
 */
package com.telmerix.domain.analytics

/** Document upload events outside the validation flow. */
interface DocumentsTracker {
    fun onDocumentsTakePicture()
    fun onDocumentsUploadFile()
    fun onDocumentConfirm()
    fun onDocumentChangeFile()
    fun onDocumentSelectDocument()
    fun onDocumentInsertName()
    fun onDocumentsApproval()
}
