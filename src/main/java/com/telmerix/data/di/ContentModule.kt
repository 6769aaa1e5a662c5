/*
 * Registers the CMS API, its repository and four lobby use cases. It resolves CmsApiConfig,
 * OkHttpClient and Gson from dataModule, so both modules must be loaded together.
 */
package com.telmerix.data.di

import com.google.gson.Gson
import com.telmerix.data.api.CmsApi
import com.telmerix.data.api.CmsApiConfig
import com.telmerix.data.repositoryimpl.CmsRepository
import com.telmerix.domain.repository.CmsInterface
import com.telmerix.domain.usecases.content.GetLobbyPageUseCase
import com.telmerix.domain.usecases.content.GetPromotionsUseCase
import com.telmerix.domain.usecases.content.GetProvidersUseCase
import com.telmerix.domain.usecases.content.GetRecommendedGamesUseCase
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The CMS (on its own base URL), its repository and the lobby's use cases. */
val contentModule = module {
    // The Retrofit built here only creates CmsApi and isn't registered, so it doesn't clash with
    // dataModule's Retrofit single. It reuses the shared client, so the auth interceptor applies
    // to CMS calls too.
    single {
        Retrofit.Builder()
            .baseUrl(get<CmsApiConfig>().baseUrl)
            .client(get<OkHttpClient>())
            .addConverterFactory(GsonConverterFactory.create(get<Gson>()))
            .build()
            .create(CmsApi::class.java)
    }
    single<CmsInterface> { CmsRepository(get(), get()) }
    factory { GetLobbyPageUseCase(get()) }
    factory { GetPromotionsUseCase(get()) }
    factory { GetProvidersUseCase(get()) }
    factory { GetRecommendedGamesUseCase(get()) }
}
