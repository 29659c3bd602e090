package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.stream.info.StreamInfoSummary;

/**
 * Repository for the stream info summary; the matching provider and updater factories both take it
 * as input.
 */
public final class IrlBroadcastFragmentModule_ProvideStreamInfoSummaryRepositoryFactory implements Factory<StateObserverRepository<StreamInfoSummary>> {
    public static StateObserverRepository<StreamInfoSummary> provideStreamInfoSummaryRepository(IrlBroadcastFragmentModule module) {
        StateObserverRepository<StreamInfoSummary> provideStreamInfoSummaryRepository = module.provideStreamInfoSummaryRepository();
        Preconditions.checkNotNullFromProvides(provideStreamInfoSummaryRepository);
        return provideStreamInfoSummaryRepository;
    }
}
