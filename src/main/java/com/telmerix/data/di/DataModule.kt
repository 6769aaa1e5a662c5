/*
 * Wires the main back end. It sets up one shared HTTP client and Retrofit on the configured base
 * URL, one instance of each API interface, repositories bound to domain interfaces, use cases, and
 * trackers. Everything is resolved on demand by type, so declaration order doesn't matter. Singles
 * live as long as the Koin app, while factories are rebuilt on every injection.
 */
package com.telmerix.data.di

import com.google.gson.Gson
import com.telmerix.data.analytics.TimberAnalyticsTracker
import com.telmerix.data.api.AuthApi
import com.telmerix.data.api.CashierApi
import com.telmerix.data.api.CmsApiConfig
import com.telmerix.data.api.GamesApi
import com.telmerix.data.api.PlayerApi
import com.telmerix.data.api.PromotionsApi
import com.telmerix.data.api.configs.ApiConfig
import com.telmerix.data.api.configs.Skywind360Config
import com.telmerix.data.repositoryimpl.AuthRepository
import com.telmerix.data.repositoryimpl.BalanceSocketRepository
import com.telmerix.data.repositoryimpl.CashierRepository
import com.telmerix.data.repositoryimpl.GamesRepository
import com.telmerix.data.repositoryimpl.PlayerRepository
import com.telmerix.data.repositoryimpl.PromotionsRepository
import com.telmerix.data.repositoryimpl.SmarticoRepository
import com.telmerix.data.repositoryimpl.VerificationRepository
import com.telmerix.data.utils.ApiProvider
import com.telmerix.data.utils.ApiProviderInterface
import com.telmerix.data.utils.AuthInterceptor
import com.telmerix.domain.analytics.CashierTracker
import com.telmerix.domain.analytics.DepositTracker
import com.telmerix.domain.analytics.DocumentsTracker
import com.telmerix.domain.analytics.ValidationTracker
import com.telmerix.domain.models.business.MethodTypeDto
import com.telmerix.domain.repository.AuthInterface
import com.telmerix.domain.repository.BalanceInterface
import com.telmerix.domain.repository.CashierInterface
import com.telmerix.domain.repository.GamesInterface
import com.telmerix.domain.repository.PlayerInterface
import com.telmerix.domain.repository.PromotionsInterface
import com.telmerix.domain.repository.SmarticoInterface
import com.telmerix.domain.repository.VerificationInterface
import com.telmerix.domain.usecases.GetProfileAccountUseCase
import com.telmerix.domain.usecases.WSBalanceUseCase
import com.telmerix.domain.usecases.auth.AuthStatusUseCase
import com.telmerix.domain.usecases.auth.LoginUseCase
import com.telmerix.domain.usecases.auth.LogoutUseCase
import com.telmerix.domain.usecases.cashier.DeletePaymentMethodsUseCase
import com.telmerix.domain.usecases.cashier.GetCanUseGooglePayUseCase
import com.telmerix.domain.usecases.cashier.GetPhoneNumbersUseCase
import com.telmerix.domain.usecases.cashier.GetStoredPaymentMethodsUseCase
import com.telmerix.domain.usecases.cashier.GetWithdrawMethodsUseCase
import com.telmerix.domain.usecases.cashier.UpdatePaymentMethodsUseCase
import com.telmerix.domain.usecases.cashier.deposit.AcceptedPaymentMethod
import com.telmerix.domain.usecases.cashier.deposit.AcceptedPaymentMethods
import com.telmerix.domain.usecases.cashier.deposit.GetLoadPaymentDataUseCase
import com.telmerix.domain.usecases.cashier.deposit.GetPaymentInfoUseCase
import com.telmerix.domain.usecases.cashier.deposit.GetPaymentMethodsUseCase
import com.telmerix.domain.usecases.documents.DocumentUploadUseCase
import com.telmerix.domain.usecases.documents.GetDocumentValidationUseCase
import com.telmerix.domain.usecases.games.GetAllGamesUseCase
import com.telmerix.domain.usecases.games.GetGameLaunchUrlUseCase
import com.telmerix.domain.usecases.history.WithdrawalHistoryUseCase
import com.telmerix.domain.usecases.player.AcceptTermsUseCase
import com.telmerix.domain.usecases.promotions.GetProfileOffersUseCase
import com.telmerix.domain.usecases.promotions.PromotionsUseCase
import com.telmerix.domain.usecases.smartico.GetInstantWinPrizeRequestUseCase
import com.telmerix.domain.usecases.smartico.GetInstantWinPrizeResponseUseCase
import com.telmerix.domain.usecases.smartico.GetSawSpinsResponseUseCase
import com.telmerix.domain.usecases.smartico.SmarticoRefreshUseCase
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Back end, repositories, use cases and trackers. The base URL is read when the ApiConfig single
 * is first resolved, after Koin has started.
 */
val dataModule = module {
    // Like every single, this is resolved lazily, so the system property is read on first
    // injection. Changing the property after that has no effect.
    single { ApiConfig.fromSystem() }
    // One Gson is shared by both Retrofit instances, so JSON conversion behaves the same for the
    // back end and the CMS.
    single { Gson() }
    single {
        // The token is looked up per request, so the client sees every sign-in and sign-out.
        val scope = this
        OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor { scope.get<AuthInterface>().token })
            .build()
    }
    single {
        Retrofit.Builder()
            .baseUrl(get<ApiConfig>().baseUrl)
            .client(get<OkHttpClient>())
            .addConverterFactory(GsonConverterFactory.create(get<Gson>()))
            .build()
    }
    // Each API interface is created once from the shared Retrofit and kept as a single. This
    // module declares no VerificationApi single.
    single { get<Retrofit>().create(AuthApi::class.java) }
    single { get<Retrofit>().create(PlayerApi::class.java) }
    single { get<Retrofit>().create(GamesApi::class.java) }
    single { get<Retrofit>().create(CashierApi::class.java) }
    single { get<Retrofit>().create(PromotionsApi::class.java) }
    single { CmsApiConfig(baseUrl = get<ApiConfig>().baseUrl + "cms/") }
    // For verification calls, the referrer header value is the back-end base URL itself, and the
    // document history is requested at version "2".
    single { Skywind360Config(swReferer = get<ApiConfig>().baseUrl, documentHistoryAPIVersion = "2") }
    single<ApiProviderInterface> { ApiProvider(get(), get()) }

    // Repositories are singles bound to their domain interfaces. Koin fills each get() from the
    // constructor parameter type, so every dependency needs a binding in one of the loaded
    // modules.
    single<VerificationInterface> { VerificationRepository(get(), get()) }
    single<AuthInterface> { AuthRepository(get()) }
    single<PlayerInterface> { PlayerRepository(get()) }
    single<CashierInterface> { CashierRepository(get()) }
    single<PromotionsInterface> { PromotionsRepository(get()) }
    single<GamesInterface> { GamesRepository(get()) }
    single<BalanceInterface> { BalanceSocketRepository(get(), get(), get(), get()) }
    single<SmarticoInterface> { SmarticoRepository(get(), get(), get(), get()) }

    // Creates one AcceptedPaymentMethod per MethodTypeDto entry, in declaration order, so a new
    // enum entry is accepted with no change here.
    single { AcceptedPaymentMethods(MethodTypeDto.entries.map { AcceptedPaymentMethod(it) }) }

    // Use cases are factories, so each injection gets a fresh instance built over the shared
    // singles beneath it.
    factory { GetProfileAccountUseCase(get()) }
    factory { WSBalanceUseCase(get()) }
    factory { AuthStatusUseCase(get()) }
    factory { LoginUseCase(get()) }
    factory { LogoutUseCase(get()) }
    factory { DeletePaymentMethodsUseCase(get()) }
    factory { UpdatePaymentMethodsUseCase(get()) }
    factory { GetStoredPaymentMethodsUseCase(get()) }
    factory { GetWithdrawMethodsUseCase(get()) }
    factory { GetPhoneNumbersUseCase(get()) }
    // androidContext() works only when Koin was started with an Android context, and these use
    // cases take that context directly.
    factory { GetCanUseGooglePayUseCase(androidContext()) }
    factory { GetLoadPaymentDataUseCase(androidContext()) }
    factory { GetPaymentInfoUseCase(get()) }
    factory { GetPaymentMethodsUseCase(get()) }
    factory { DocumentUploadUseCase(androidContext(), get(), get()) }
    factory { GetDocumentValidationUseCase(get(), get()) }
    factory { GetAllGamesUseCase(get()) }
    factory { GetGameLaunchUrlUseCase(get()) }
    factory { WithdrawalHistoryUseCase(get()) }
    factory { AcceptTermsUseCase(get()) }
    factory { GetProfileOffersUseCase(get()) }
    factory { PromotionsUseCase(get()) }
    factory { GetInstantWinPrizeRequestUseCase(get()) }
    factory { GetInstantWinPrizeResponseUseCase(get()) }
    factory { GetSawSpinsResponseUseCase(get()) }
    factory { SmarticoRefreshUseCase(get()) }

    // One tracker instance is created here. The four bindings below fetch this single, so every
    // tracker interface points at the same object rather than four copies.
    single { TimberAnalyticsTracker() }
    single<CashierTracker> { get<TimberAnalyticsTracker>() }
    single<DepositTracker> { get<TimberAnalyticsTracker>() }
    single<DocumentsTracker> { get<TimberAnalyticsTracker>() }
    single<ValidationTracker> { get<TimberAnalyticsTracker>() }
}
