/*
 * Satisfies both community highlight DataProvider bindings with EmptyDataProvider instances, so
 * theatre code can inject them without a backing repository.
 */
package tv.twitch.android.feature.theatre.dagger.module.highlights

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.EmptyDataProvider
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommunityHighlightEvent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommunityHighlightState

/**
 * Provides empty Community highlight data, without depending on the highlight repositories.
 */
@Module
class EmptyTheatreCommunityHighlightDataModule {

    /**
     * Unscoped, so each injection gets a fresh EmptyDataProvider.
     */
    @Provides
    fun provideTheatreCommunityHighlightEventProvider(): DataProvider<TheatreCommunityHighlightEvent> {
        return EmptyDataProvider()
    }

    @Provides
    fun provideTheatreCommunityHighlightStateProvider(): DataProvider<TheatreCommunityHighlightState> {
        return EmptyDataProvider()
    }
}
