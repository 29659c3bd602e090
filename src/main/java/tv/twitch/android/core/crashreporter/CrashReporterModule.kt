/*
 * Dagger module that exposes the CrashReporter object for injection.
 */
package tv.twitch.android.core.crashreporter

import dagger.Module
import dagger.Provides

@Module
class CrashReporterModule {
    @Provides
    fun provideCrashReporter(): CrashReporter {
        return CrashReporter
    }
}
