/*
 * Sets up process-wide services at startup: a debug log tree, then one Koin container loading all
 * four modules, so a get() in any module can resolve definitions from the others.
 */
package com.telmerix.madslots

import android.app.Application
import com.telmerix.data.di.contentModule
import com.telmerix.data.di.dataModule
import com.telmerix.madslots.di.appModule
import com.telmerix.madslots.di.verificationModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import timber.log.Timber

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // Timber's trees live for the whole process, so a repeated onCreate would otherwise add
        // another DebugTree and print every line twice.
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        // A new Application may start in the same process (each Robolectric test does)
        if (GlobalContext.getOrNull() != null) stopKoin()
        // startKoin fails while a container is running, which is why the stop above is needed.
        // androidContext lets appModule call androidContext() for the app name.
        startKoin {
            androidContext(this@App)
            modules(dataModule, appModule, contentModule, verificationModule)
        }
    }
}
