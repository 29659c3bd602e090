/*
 * Supplies the hero panel card list to dependency injection as a shared state store. The module
 * keeps one StateObserverRepository. The three providers under the same name hand out that single
 * object in three forms: as the repository itself, as a read-only DataProvider and as a
 * DataUpdater. Data pushed through the updater therefore reaches observers of the provider.
 */
package tv.twitch.android.shared.creator.home.feed.hero.panel

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard

@Module
class CreatorHomeFeedHeroPanelModule {
    private val heroPanelCards: StateObserverRepository<List<CreatorHomeFeedPanelCard>> = StateObserverRepository()

    @Provides
    @Named("heroPanelCards")
    fun provideCreatorHomeFeedHeroPanelCards(): StateObserverRepository<List<CreatorHomeFeedPanelCard>> =
        heroPanelCards

    @Provides
    @Named("heroPanelCards")
    fun provideCreatorHomeFeedHeroPanelCardsProvider(
        @Named("heroPanelCards") repository: StateObserverRepository<List<CreatorHomeFeedPanelCard>>
    ): DataProvider<List<CreatorHomeFeedPanelCard>> = repository

    @Provides
    @Named("heroPanelCards")
    fun provideCreatorHomeFeedHeroPanelCardsUpdater(
        @Named("heroPanelCards") repository: StateObserverRepository<List<CreatorHomeFeedPanelCard>>
    ): DataUpdater<List<CreatorHomeFeedPanelCard>> = repository

    companion object
}
