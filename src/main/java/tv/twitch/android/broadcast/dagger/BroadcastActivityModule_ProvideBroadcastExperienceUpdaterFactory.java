/*
 * Supplies a DataUpdater<BroadcastExperience>. It fetches a StateObserverRepository from
 * repositoryProvider and passes it to the module's provideBroadcastExperienceUpdater. Updates only
 * reach the readers of the provider factory if both factories resolve the same repository
 * instance.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.app.broadcast.BroadcastExperience;
import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class BroadcastActivityModule_ProvideBroadcastExperienceUpdaterFactory implements Factory<DataUpdater<BroadcastExperience>> {
  private final BroadcastActivityModule module;

  /**
   * Resolved again on every get call and never stored, so the scoping of this provider decides
   * which repository is used.
   */
  private final Provider<StateObserverRepository<BroadcastExperience>> repositoryProvider;

  public BroadcastActivityModule_ProvideBroadcastExperienceUpdaterFactory(
      BroadcastActivityModule module,
      Provider<StateObserverRepository<BroadcastExperience>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataUpdater<BroadcastExperience> get() {
    // Each call produces a fresh request to the module, using whatever repository the provider
    // returns at that moment.
    return provideBroadcastExperienceUpdater(module, repositoryProvider.get());
  }

  public static BroadcastActivityModule_ProvideBroadcastExperienceUpdaterFactory create(
      BroadcastActivityModule module,
      Provider<StateObserverRepository<BroadcastExperience>> repositoryProvider) {
    return new BroadcastActivityModule_ProvideBroadcastExperienceUpdaterFactory(module, repositoryProvider);
  }

  public static DataUpdater<BroadcastExperience> provideBroadcastExperienceUpdater(
      BroadcastActivityModule instance,
      StateObserverRepository<BroadcastExperience> repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // DataUpdater is always returned.
    return Preconditions.checkNotNullFromProvides(instance.provideBroadcastExperienceUpdater(repository));
  }
}
