/*
 * Supplies a StateObserverRepository of String to the Dagger graph by calling the module's
 * provideMentionsSearchInputRepository. Both get and the static provider end in that one call, and
 * checkNotNullFromProvides throws instead of handing a null repository to anything injected with
 * it.
 */
package tv.twitch.android.shared.creator.briefs.mentions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;

public final class CreatorBriefsMentionsSearchInputModule_ProvideMentionsSearchInputRepositoryFactory implements Factory<StateObserverRepository<String>> {
    /**
     * The factory keeps no repository of its own and asks this module again on every get, so
     * whether callers share one instance is decided by the module.
     */
    private final CreatorBriefsMentionsSearchInputModule module;

    public CreatorBriefsMentionsSearchInputModule_ProvideMentionsSearchInputRepositoryFactory(CreatorBriefsMentionsSearchInputModule module) {
        this.module = module;
    }

    @Override
    public StateObserverRepository<String> get() {
        return provideMentionsSearchInputRepository(this.module);
    }

    public static CreatorBriefsMentionsSearchInputModule_ProvideMentionsSearchInputRepositoryFactory create(CreatorBriefsMentionsSearchInputModule module) {
        return new CreatorBriefsMentionsSearchInputModule_ProvideMentionsSearchInputRepositoryFactory(module);
    }

    public static StateObserverRepository<String> provideMentionsSearchInputRepository(CreatorBriefsMentionsSearchInputModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideMentionsSearchInputRepository());
    }
}
