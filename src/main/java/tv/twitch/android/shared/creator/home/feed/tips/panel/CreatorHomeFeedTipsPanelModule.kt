/*
 * A Dagger module that holds one card-list repository per module instance. It exposes that
 * repository under the "tipsPanelCards" name three ways: as itself, as a DataProvider and as a
 * DataUpdater, so the reading and writing sides share one object.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel

import dagger.Module
import dagger.Provides

import javax.inject.Named

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard

@Module
class CreatorHomeFeedTipsPanelModule {

    /**
     * This is an instance field, not a new object per call, so a second module instance would hold
     * a separate repository.
     */
    private val tipsPanelCardsRepository = StateObserverRepository<List<CreatorHomeFeedPanelCard>>()

    /**
     * Every call returns the one repository held by this module instance; the provider and updater
     * get whichever instance is injected here.
     */
    @Provides
    @Named("tipsPanelCards")
    fun provideCreatorHomeFeedTipsPanelCards(): StateObserverRepository<List<CreatorHomeFeedPanelCard>> =
            tipsPanelCardsRepository

    /**
     * Returns the injected repository itself, typed as a DataProvider.
     */
    @Provides
    @Named("tipsPanelCards")
    fun provideCreatorHomeFeedTipsPanelCardsProvider(
        @Named("tipsPanelCards") repository: StateObserverRepository<List<CreatorHomeFeedPanelCard>>
    ): DataProvider<List<CreatorHomeFeedPanelCard>> = repository

    /**
     * Returns that same repository again, typed as a DataUpdater, so the updater and the provider
     * are one instance.
     */
    @Provides
    @Named("tipsPanelCards")
    fun provideCreatorHomeFeedTipsPanelCardsUpdater(
        @Named("tipsPanelCards") repository: StateObserverRepository<List<CreatorHomeFeedPanelCard>>
    ): DataUpdater<List<CreatorHomeFeedPanelCard>> = repository
}
