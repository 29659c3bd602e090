/*
 * Supplies a StateObserverRepository of ChannelModel to the Dagger graph by calling the module's
 * provideSelectedMentionRepository. It has the same shape as the search-input factory: get
 * forwards to the static method, and checkNotNullFromProvides turns a null module result into an
 * exception.
 */
package tv.twitch.android.shared.creator.briefs.mentions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.channel.ChannelModel;

public final class CreatorBriefsMentionsSearchInputModule_ProvideSelectedMentionRepositoryFactory implements Factory<StateObserverRepository<ChannelModel>> {
    private final CreatorBriefsMentionsSearchInputModule module;

    public CreatorBriefsMentionsSearchInputModule_ProvideSelectedMentionRepositoryFactory(CreatorBriefsMentionsSearchInputModule module) {
        this.module = module;
    }

    @Override
    public StateObserverRepository<ChannelModel> get() {
        return provideSelectedMentionRepository(this.module);
    }

    public static CreatorBriefsMentionsSearchInputModule_ProvideSelectedMentionRepositoryFactory create(CreatorBriefsMentionsSearchInputModule module) {
        return new CreatorBriefsMentionsSearchInputModule_ProvideSelectedMentionRepositoryFactory(module);
    }

    /**
     * The method is static, so it can be called with any module instance without building a
     * factory. It applies the same null check that get relies on.
     */
    public static StateObserverRepository<ChannelModel> provideSelectedMentionRepository(CreatorBriefsMentionsSearchInputModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideSelectedMentionRepository());
    }
}
