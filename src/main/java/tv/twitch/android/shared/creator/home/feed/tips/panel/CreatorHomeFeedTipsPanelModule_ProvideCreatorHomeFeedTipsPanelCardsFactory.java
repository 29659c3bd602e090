/*
 * Supplies the tips panel card list's StateObserverRepository to Dagger by calling the module's
 * provideCreatorHomeFeedTipsPanelCards. Both get() and the static helper go through the same null
 * check.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard;

public final class CreatorHomeFeedTipsPanelModule_ProvideCreatorHomeFeedTipsPanelCardsFactory implements Factory<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> {
    private final CreatorHomeFeedTipsPanelModule module;

    public CreatorHomeFeedTipsPanelModule_ProvideCreatorHomeFeedTipsPanelCardsFactory(CreatorHomeFeedTipsPanelModule module) {
        this.module = module;
    }

    @Override
    public StateObserverRepository<List<CreatorHomeFeedPanelCard>> get() {
        // Nothing is cached here, so each get() calls the module method again and returns whatever
        // it yields on that call.
        return provideCreatorHomeFeedTipsPanelCards(this.module);
    }

    public static CreatorHomeFeedTipsPanelModule_ProvideCreatorHomeFeedTipsPanelCardsFactory create(CreatorHomeFeedTipsPanelModule module) {
        return new CreatorHomeFeedTipsPanelModule_ProvideCreatorHomeFeedTipsPanelCardsFactory(module);
    }

    public static StateObserverRepository<List<CreatorHomeFeedPanelCard>> provideCreatorHomeFeedTipsPanelCards(CreatorHomeFeedTipsPanelModule creatorHomeFeedTipsPanelModule) {
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
        // null repository fails at this point rather than later in a consumer.
        return Preconditions.checkNotNullFromProvides(creatorHomeFeedTipsPanelModule.provideCreatorHomeFeedTipsPanelCards());
    }
}
