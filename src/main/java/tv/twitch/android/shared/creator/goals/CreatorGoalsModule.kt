/*
 * Dagger module that picks the creator goals data source at injection time: the debug source when
 * a debug build also has it switched on in commerce debug preferences, otherwise the regular one.
 */
package tv.twitch.android.shared.creator.goals

import dagger.Module
import dagger.Provides
import javax.inject.Provider
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.shared.commerce.debug.CommerceDebugSharedPreferenceFile
import tv.twitch.android.shared.creator.goals.data.CreatorGoalsDataSource
import tv.twitch.android.shared.creator.goals.data.CreatorGoalsDebugDataSource
import tv.twitch.android.shared.creator.goals.data.ICreatorGoalsDataSource

@Module
class CreatorGoalsModule {

    @Provides
    fun provideDataSource(
        buildConfigUtil: BuildConfigUtil,
        debugPrefs: CommerceDebugSharedPreferenceFile,
        debugDataSource: Provider<CreatorGoalsDebugDataSource>,
        dataSource: Provider<CreatorGoalsDataSource>
    ): ICreatorGoalsDataSource {
        // Both checks must pass; the sources come through Provider, so the source not chosen is
        // never requested here.
        if (buildConfigUtil.isDebugConfigEnabled() && debugPrefs.isCreatorGoalsDebugEnabled) {
            return debugDataSource.get()
        }
        return dataSource.get()
    }
}
