/*
 * Shares two state repositories, the actions panel card list and the panel visibility flag,
 * between writers and readers through Dagger. For each one, the raw repository is bound under a
 * name. Its DataProvider and DataUpdater bindings take that same named repository back, so reads
 * and writes reach one object.
 */
package tv.twitch.android.shared.creator.home.feed.actions.panel

import dagger.Module
import dagger.Provides
import javax.inject.Named

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard

@Module
class CreatorHomeFeedActionsPanelModule {

    /**
     * The repositories below are held once per module instance, so each Named provider and updater
     * pair shares the same state.
     */
    companion object

    private val actionsPanelCardsRepository = StateObserverRepository<List<CreatorHomeFeedPanelCard>>()

    private val actionsPanelVisibilityRepository = StateObserverRepository<Boolean>()

    @Provides
    @Named("actionsPanelCards")
    fun provideCreatorHomeFeedActionsPanelCards(): StateObserverRepository<List<CreatorHomeFeedPanelCard>> =
        actionsPanelCardsRepository

    /**
     * This has the same name as the raw binding but a different type, so Dagger keeps them apart,
     * and the argument resolves to the repository from the provider above.
     */
    @Provides
    @Named("actionsPanelCards")
    fun provideCreatorHomeFeedActionsPanelCardsProvider(
        @Named("actionsPanelCards") repository: StateObserverRepository<List<CreatorHomeFeedPanelCard>>
    ): DataProvider<List<CreatorHomeFeedPanelCard>> = repository

    @Provides
    @Named("actionsPanelCards")
    fun provideCreatorHomeFeedActionsPanelCardsUpdater(
        @Named("actionsPanelCards") repository: StateObserverRepository<List<CreatorHomeFeedPanelCard>>
    ): DataUpdater<List<CreatorHomeFeedPanelCard>> = repository

    @Provides
    @Named("actionsPanelVisibility")
    fun provideCreatorHomeFeedActionsPanelVisibilityRepository(): StateObserverRepository<Boolean> =
        actionsPanelVisibilityRepository

    /**
     * The provider here and the updater below both receive the visibility repository from the
     * binding above, so what an updater writes is what this provider exposes.
     */
    @Provides
    @Named("actionsPanelVisibility")
    fun provideCreatorHomeFeedActionsPanelVisibilityProvider(
        @Named("actionsPanelVisibility") repository: StateObserverRepository<Boolean>
    ): DataProvider<Boolean> = repository

    @Provides
    @Named("actionsPanelVisibility")
    fun provideCreatorHomeFeedActionsPanelVisibilityUpdater(
        @Named("actionsPanelVisibility") repository: StateObserverRepository<Boolean>
    ): DataUpdater<Boolean> = repository
}
