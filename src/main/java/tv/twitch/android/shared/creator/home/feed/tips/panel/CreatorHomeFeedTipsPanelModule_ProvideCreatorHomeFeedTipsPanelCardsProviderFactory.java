package tv.twitch.android.shared.creator.home.feed.tips.panel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard;

/**
 * Wraps the module's shared repository as a read-only data provider for the tips cards.
 */
public final class CreatorHomeFeedTipsPanelModule_ProvideCreatorHomeFeedTipsPanelCardsProviderFactory implements Factory<DataProvider<List<CreatorHomeFeedPanelCard>>> {
    public static DataProvider<List<CreatorHomeFeedPanelCard>> provideCreatorHomeFeedTipsPanelCardsProvider(CreatorHomeFeedTipsPanelModule creatorHomeFeedTipsPanelModule, StateObserverRepository<List<CreatorHomeFeedPanelCard>> stateObserverRepository) {
        // The same repository instance is handed in, so readers and the updater see one list of
        // cards.
        return Preconditions.checkNotNullFromProvides(creatorHomeFeedTipsPanelModule.provideCreatorHomeFeedTipsPanelCardsProvider(stateObserverRepository));
    }
}
