/*
 * Supplies the StateObserverRepository of StreamInfoSummary that backs the stream info summary.
 * The StreamInfoSummary provider factory takes this repository type as its input. This factory
 * calls the module on every get() and keeps no instance, so whether readers and writers share one
 * repository depends on how it is bound.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.stream.info.StreamInfoSummary;

public final class IrlBroadcastFragmentModule_ProvideStreamInfoSummaryRepositoryFactory implements Factory<StateObserverRepository<StreamInfoSummary>> {
    private final IrlBroadcastFragmentModule module;

    public IrlBroadcastFragmentModule_ProvideStreamInfoSummaryRepositoryFactory(IrlBroadcastFragmentModule module) {
        this.module = module;
    }

    @Override
    public StateObserverRepository<StreamInfoSummary> get() {
        return provideStreamInfoSummaryRepository(this.module);
    }

    public static IrlBroadcastFragmentModule_ProvideStreamInfoSummaryRepositoryFactory create(IrlBroadcastFragmentModule module) {
        return new IrlBroadcastFragmentModule_ProvideStreamInfoSummaryRepositoryFactory(module);
    }

    public static StateObserverRepository<StreamInfoSummary> provideStreamInfoSummaryRepository(IrlBroadcastFragmentModule module) {
        StateObserverRepository<StreamInfoSummary> provideStreamInfoSummaryRepository = module.provideStreamInfoSummaryRepository();
        // Dagger rejects a null repository here with a NullPointerException, so the
        // StreamInfoSummary provider never wraps null.
        Preconditions.checkNotNullFromProvides(provideStreamInfoSummaryRepository);
        return provideStreamInfoSummaryRepository;
    }
}
