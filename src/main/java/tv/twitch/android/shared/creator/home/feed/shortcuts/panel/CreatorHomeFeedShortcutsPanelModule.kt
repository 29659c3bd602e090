/*
 * Dagger module that provides one shortcuts-panel card repository under the name
 * "shortcutsPanelCards", both as itself and as its reader and writer interfaces. The two interface
 * providers take that named repository as a parameter. Code writing through the DataUpdater and
 * code reading through the DataProvider therefore share the same instance.
 */
package tv.twitch.android.shared.creator.home.feed.shortcuts.panel

import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard

@Module
class CreatorHomeFeedShortcutsPanelModule {

    /**
     * Kept by the module instance, so every provision from this module returns this same
     * repository.
     */
    private val shortcutsPanelCardsRepository =
        StateObserverRepository<List<CreatorHomeFeedPanelCard>>()

    @Provides
    @Named("shortcutsPanelCards")
    fun provideCreatorHomeFeedShortcutsPanelCards()
            : StateObserverRepository<List<CreatorHomeFeedPanelCard>> {
        return shortcutsPanelCardsRepository
    }

    /**
     * Returns the repository object itself, typed only for reading.
     */
    @Provides
    @Named("shortcutsPanelCards")
    fun provideCreatorHomeFeedShortcutsPanelCardsProvider(
        @Named("shortcutsPanelCards") repository: StateObserverRepository<List<CreatorHomeFeedPanelCard>>
    ): DataProvider<List<CreatorHomeFeedPanelCard>> {
        return repository
    }

    /**
     * Returns the same repository object, typed only for writing.
     */
    @Provides
    @Named("shortcutsPanelCards")
    fun provideCreatorHomeFeedShortcutsPanelCardsUpdater(
        @Named("shortcutsPanelCards") repository: StateObserverRepository<List<CreatorHomeFeedPanelCard>>
    ): DataUpdater<List<CreatorHomeFeedPanelCard>> {
        return repository
    }

    companion object
}
