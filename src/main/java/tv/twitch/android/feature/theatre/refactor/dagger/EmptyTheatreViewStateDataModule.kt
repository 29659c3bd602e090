/*
 * Binds DataProvider<TheatreViewState> to a new EmptyDataProvider on each injection;
 * LiveChannelDataModule's player coordinator observer reads this key.
 */
package tv.twitch.android.feature.theatre.refactor.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.EmptyDataProvider
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState

@Module
class EmptyTheatreViewStateDataModule {
    @Provides
    fun provideTheatreViewStateProvider(): DataProvider<TheatreViewState> =
        EmptyDataProvider()
}
