/*
 * Dagger factory that produces the hero panel's card-list repository by calling the module's
 * provides method. get and the static helper share one path, so a null from the module fails at
 * once instead of being injected. The factory does not cache, so every get calls the module again.
 */
package tv.twitch.android.shared.creator.home.feed.hero.panel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard;

public final class CreatorHomeFeedHeroPanelModule_ProvideCreatorHomeFeedHeroPanelCardsFactory implements Factory<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> {
    private final CreatorHomeFeedHeroPanelModule module;

    public CreatorHomeFeedHeroPanelModule_ProvideCreatorHomeFeedHeroPanelCardsFactory(CreatorHomeFeedHeroPanelModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public StateObserverRepository<List<CreatorHomeFeedPanelCard>> get() {
        return provideCreatorHomeFeedHeroPanelCards(this.module);
    }

    public static CreatorHomeFeedHeroPanelModule_ProvideCreatorHomeFeedHeroPanelCardsFactory create(CreatorHomeFeedHeroPanelModule module) {
        return new CreatorHomeFeedHeroPanelModule_ProvideCreatorHomeFeedHeroPanelCardsFactory(module);
    }

    public static StateObserverRepository<List<CreatorHomeFeedPanelCard>> provideCreatorHomeFeedHeroPanelCards(CreatorHomeFeedHeroPanelModule instance) {
        // checkNotNullFromProvides throws NullPointerException when the module returns null, and
        // otherwise returns the value unchanged.
        return Preconditions.checkNotNullFromProvides(instance.provideCreatorHomeFeedHeroPanelCards());
    }
}
