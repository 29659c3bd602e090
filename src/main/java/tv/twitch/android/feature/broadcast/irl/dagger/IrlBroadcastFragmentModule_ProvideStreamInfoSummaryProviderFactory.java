package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.stream.info.StreamInfoSummary;

/**
 * Read side of the stream info summary, taken from the same repository as its updater.
 */
public final class IrlBroadcastFragmentModule_ProvideStreamInfoSummaryProviderFactory implements Factory<DataProvider<StreamInfoSummary>> {
    public static DataProvider<StreamInfoSummary> provideStreamInfoSummaryProvider(IrlBroadcastFragmentModule module, StateObserverRepository<StreamInfoSummary> stateObserverRepository) {
        DataProvider<StreamInfoSummary> provideStreamInfoSummaryProvider = module.provideStreamInfoSummaryProvider(stateObserverRepository);
        Preconditions.checkNotNullFromProvides(provideStreamInfoSummaryProvider);
        return provideStreamInfoSummaryProvider;
    }
}
