/*
 * Binds the theatre chat request updater and provider to empty implementations.
 */
package tv.twitch.android.feature.theatre.refactor.dagger

import dagger.Module
import dagger.Provides

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.EmptyDataProvider
import tv.twitch.android.core.data.source.EmptyDataUpdater
import tv.twitch.android.shared.theatre.data.pub.model.TheatreChatRequest

@Module
class EmptyTheatreChatDataModule {
    @Provides
    fun provideTheatreChatRequestUpdater(): DataUpdater<TheatreChatRequest> = EmptyDataUpdater()

    /**
     * The provider uses a nullable type argument while the updater does not, so injection sites
     * must ask for TheatreChatRequest? to get this binding.
     */
    @Provides
    fun provideTheatreChatRequestProvider(): DataProvider<TheatreChatRequest?> = EmptyDataProvider()
}
