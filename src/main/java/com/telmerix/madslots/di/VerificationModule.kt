/*
 * Registers with Koin the verification use cases, built anew on each injection, and the verify
 * screen's view model. Each get() resolves one constructor argument by its type from the other
 * modules.
 */
package com.telmerix.madslots.di

import com.telmerix.domain.usecases.documents.GetDocumentHistoryUseCase
import com.telmerix.domain.usecases.verification.AccountVerificationUseCase
import com.telmerix.presentation.modules.verify.VerifyViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** Document history and account verification (the document upload is bound in the data and app modules). */
val verificationModule = module {
    factory { GetDocumentHistoryUseCase(get(), get()) }
    factory { AccountVerificationUseCase(get(), get()) }
    viewModel { VerifyViewModel(get(), get(), get()) }
}
