/*
 * Dagger module that provides the DebugSettingsInfoProvider object as the DebugInfoProvider
 * qualified by the name debugSettingsInfoProvider.
 */
package tv.twitch.android.feature.viewer.main.dagger

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.feature.viewer.main.debug.DebugSettingsInfoProvider
import tv.twitch.android.util.DebugInfoProvider

@Module
abstract class MainActivityDebugModule {

    companion object {
        @Provides
        @Named("debugSettingsInfoProvider")
        fun bindsDebugInfoProvider(): DebugInfoProvider = DebugSettingsInfoProvider
    }
}
