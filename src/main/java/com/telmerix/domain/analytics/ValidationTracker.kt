/*
 * Analytics hooks for the account validation screens; each method marks one step of the flow and
 * takes no arguments.
 */
package com.telmerix.domain.analytics

/** Events of the account validation flow. */
interface ValidationTracker {
    fun onValidationView()
    fun onValidationTakePicture()
    fun onValidationUploadFile()
    fun onValidationConfirm()
    fun onValidationChangeFile()
    fun onValidationSelectDocument()
    fun onPageViewValidationProcess()
    fun onValidationStarted()
    fun onValidationApproval()
    fun onValidationFinalPopupView()
    fun onValidationCompleted()
}
