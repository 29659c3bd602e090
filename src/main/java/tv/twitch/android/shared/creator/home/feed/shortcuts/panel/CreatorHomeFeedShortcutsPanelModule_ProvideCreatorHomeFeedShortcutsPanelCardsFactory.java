/*
 * Dagger factory that produces the shortcuts panel's card-list repository by calling the module's
 * provides method. get and the static helper go through the same null check, so a module that
 * returns null fails here rather than passing null into dependents. No instance is cached, so
 * every get calls the module once more.
 */
package tv.twitch.android.shared.creator.home.feed.shortcuts.panel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.home.feed.data.CreatorHomeFeedPanelCard;

public final class CreatorHomeFeedShortcutsPanelModule_ProvideCreatorHomeFeedShortcutsPanelCardsFactory implements Factory<StateObserverRepository<List<CreatorHomeFeedPanelCard>>> {
    private final CreatorHomeFeedShortcutsPanelModule module;

    public CreatorHomeFeedShortcutsPanelModule_ProvideCreatorHomeFeedShortcutsPanelCardsFactory(CreatorHomeFeedShortcutsPanelModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public StateObserverRepository<List<CreatorHomeFeedPanelCard>> get() {
        return provideCreatorHomeFeedShortcutsPanelCards(this.module);
    }

    public static CreatorHomeFeedShortcutsPanelModule_ProvideCreatorHomeFeedShortcutsPanelCardsFactory create(CreatorHomeFeedShortcutsPanelModule module) {
        return new CreatorHomeFeedShortcutsPanelModule_ProvideCreatorHomeFeedShortcutsPanelCardsFactory(module);
    }

    public static StateObserverRepository<List<CreatorHomeFeedPanelCard>> provideCreatorHomeFeedShortcutsPanelCards(CreatorHomeFeedShortcutsPanelModule instance) {
        // checkNotNullFromProvides throws NullPointerException on a null module result and
        // otherwise returns the repository as is.
        return Preconditions.checkNotNullFromProvides(instance.provideCreatorHomeFeedShortcutsPanelCards());
    }
}
