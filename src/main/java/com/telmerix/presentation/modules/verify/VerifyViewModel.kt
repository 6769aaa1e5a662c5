/*
 * Drives verification of the phone or e-mail. open picks the channel and loads the target and the
 * code status; the player then asks for a code and submits it. Requests run through withLoading,
 * and results arrive as VerifyState updates, or as snackbars and back navigation queued on the
 * ActionDispatch.
 */
package com.telmerix.presentation.modules.verify

import androidx.lifecycle.viewModelScope
import com.telmerix.commonui.R
import com.telmerix.commonui.helpers.StatusTypes
import com.telmerix.domain.models.business.CommunicationVerificationType
import com.telmerix.domain.usecases.GetProfileAccountUseCase
import com.telmerix.domain.usecases.verification.AccountVerificationUseCase
import com.telmerix.presentation.UIAction
import com.telmerix.presentation.navigation.ActionDispatch
import com.telmerix.presentation.screens.VerifyScreenType
import com.telmerix.presentation.viewstate.GenericViewModel
import com.telmerix.utils.date.ValidationStatus
import com.telmerix.utils.helpers.SWResult
import kotlinx.coroutines.launch
import java.io.IOException

class VerifyViewModel(
    private val accountVerificationUseCase: AccountVerificationUseCase,
    private val getProfileAccountUseCase: GetProfileAccountUseCase,
    navRemote: ActionDispatch,
) : GenericViewModel<VerifyState>(navRemote) {

    /**
     * Phone and AlternativePhone verify the phone (the API takes no number, so AlternativePhone only
     * shows its own), every other screen the e-mail.
     */
    fun open(screen: VerifyScreenType) {
        val type = when (screen) {
            is VerifyScreenType.Phone, is VerifyScreenType.AlternativePhone -> CommunicationVerificationType.Phone
            else -> CommunicationVerificationType.Email
        }
        // The type is stored before any request, so the screen shows the right channel while
        // isLoading is on.
        putData(currentData.copy(type = type), isLoading = true)
        viewModelScope.launch {
            // Without an AlternativePhone number, the profile field matching the type is shown; no
            // profile leaves target null.
            val target = (screen as? VerifyScreenType.AlternativePhone)?.phone
                ?: getProfileAccountUseCase()?.let { if (type == CommunicationVerificationType.Phone) it.phone else it.email }
            val status = accountVerificationUseCase.getCodeStatus(type)
            // currentData is read again after both calls, so a code typed in the meantime
            // survives. A null status counts as not sent and not verified.
            putData(
                currentData.copy(target = target, codeSent = status?.codeSent == true, verified = status?.verified == true),
                isLoading = false,
            )
        }
    }

    /**
     * Editing clears an earlier INVALID mark at once.
     */
    fun updateCode(code: String) = putData(currentData.copy(code = code, codeStatus = ValidationStatus.CLEAN))

    fun sendVerificationCode() = withLoading {
        // On failure, the exception's own message is shown when there is one; otherwise the
        // generic error appears.
        when (val result = accountVerificationUseCase.sendVerificationCode(currentData.type)) {
            is SWResult.Success -> {
                putData(currentData.copy(codeSent = true, code = "", codeStatus = ValidationStatus.CLEAN))
                performUIActionSuspend(UIAction.ShowSnackBarRes(R.string.verificationCodeSent))
            }
            is SWResult.Failure -> performUIActionSuspend(
                result.exception.message?.let { UIAction.ShowSnackBar(it, StatusTypes.ERROR) }
                    ?: UIAction.ShowSnackBarRes(R.string.somethingWentWrong, StatusTypes.ERROR)
            )
        }
    }

    /**
     * An empty code is not sent. Any failure but the network's means the code was refused. Back on
     * success.
     */
    fun verifyAccount() {
        // isBlank also rejects a code made only of spaces, which is marked INVALID without a
        // request.
        if (currentData.code.isBlank()) return putData(currentData.copy(codeStatus = ValidationStatus.INVALID))
        withLoading {
            val result = accountVerificationUseCase.verifyAccount(currentData.code.trim(), currentData.type)
            if (result is SWResult.Success && result.data.verified) {
                putData(currentData.copy(verified = true, codeSent = false, codeStatus = ValidationStatus.VALID))
                performUIActionSuspend(UIAction.ShowSnackBarRes(R.string.congratulationsYourAccountHasBeenVerified))
                // The snackbar is queued before the pop, and ActionDispatch delivers them in that
                // order.
                onPopBackstack()
            } else {
                // For example, a Success with verified false has no Failure, and null !is
                // IOException is true, so the code counts as refused. A Failure holding an
                // IOException is not refused, and the code keeps its status while the generic
                // error shows.
                val refused = (result as? SWResult.Failure)?.exception !is IOException
                if (refused) putData(currentData.copy(codeStatus = ValidationStatus.INVALID))
                performUIActionSuspend(
                    UIAction.ShowSnackBarRes(if (refused) R.string.incorrectCode else R.string.somethingWentWrong, StatusTypes.ERROR)
                )
            }
        }
    }

    fun sendVerifyEmailFromLink() = withLoading {
        // Only a Success whose data reports success counts as sent; anything else shows the
        // could-not-resend error.
        val result = accountVerificationUseCase.sendVerifyEmailFromLink()
        performUIActionSuspend(
            if (result is SWResult.Success && result.data.success) UIAction.ShowSnackBarRes(R.string.verificationLinkSent)
            else UIAction.ShowSnackBarRes(R.string.yourVerificationEmailLinkCouldntBeResend, StatusTypes.ERROR)
        )
    }

    private fun withLoading(block: suspend () -> Unit) {
        viewModelScope.launch {
            // The loading flag goes on before the block and off once it returns, inside a
            // coroutine that ends with viewModelScope.
            putData(isLoading = true)
            block()
            putData(isLoading = false)
        }
    }

    /**
     * Called lazily by GenericViewModel; the defaults start on the Phone type with an empty code
     * and nothing sent.
     */
    override fun getDefaultData(): VerifyState = VerifyState()
}
