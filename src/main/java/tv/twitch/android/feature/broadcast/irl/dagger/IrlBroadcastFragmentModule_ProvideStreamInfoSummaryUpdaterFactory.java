/*
 * Supplies a DataUpdater for StreamInfoSummary. Each get() pulls a StateObserverRepository from
 * its provider and passes it to the module's provideStreamInfoSummaryUpdater method. The static
 * helper wraps the module's result in Preconditions.checkNotNullFromProvides, so a null return
 * fails when it is injected instead of reaching the consumer.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.creator.stream.info.StreamInfoSummary;

public final class IrlBroadcastFragmentModule_ProvideStreamInfoSummaryUpdaterFactory implements Factory<DataUpdater<StreamInfoSummary>> {
  private final IrlBroadcastFragmentModule module;
  private final Provider<StateObserverRepository<StreamInfoSummary>> repositoryProvider;

  public IrlBroadcastFragmentModule_ProvideStreamInfoSummaryUpdaterFactory(IrlBroadcastFragmentModule module, Provider<StateObserverRepository<StreamInfoSummary>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataUpdater<StreamInfoSummary> get() {
    // The repository is looked up again on every call. Whether it is the same instance each time
    // depends on how the repository provider is scoped.
    return provideStreamInfoSummaryUpdater(this.module, this.repositoryProvider.get());
  }

  public static IrlBroadcastFragmentModule_ProvideStreamInfoSummaryUpdaterFactory create(IrlBroadcastFragmentModule module, Provider<StateObserverRepository<StreamInfoSummary>> repositoryProvider) {
    return new IrlBroadcastFragmentModule_ProvideStreamInfoSummaryUpdaterFactory(module, repositoryProvider);
  }

  public static DataUpdater<StreamInfoSummary> provideStreamInfoSummaryUpdater(
      IrlBroadcastFragmentModule instance,
      StateObserverRepository<StreamInfoSummary> repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideStreamInfoSummaryUpdater(repository));
  }
}
