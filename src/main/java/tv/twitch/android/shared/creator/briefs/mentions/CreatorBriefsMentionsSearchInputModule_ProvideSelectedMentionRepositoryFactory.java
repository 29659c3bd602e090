package tv.twitch.android.shared.creator.briefs.mentions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.channel.ChannelModel;

public final class CreatorBriefsMentionsSearchInputModule_ProvideSelectedMentionRepositoryFactory implements Factory<StateObserverRepository<ChannelModel>> {
    /**
     * Returns the module's repository for the chosen mention's channel; a null result throws here
     * rather than reaching a consumer.
     */
    public static StateObserverRepository<ChannelModel> provideSelectedMentionRepository(CreatorBriefsMentionsSearchInputModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideSelectedMentionRepository());
    }
}
