/*
 * Asks LiveChannelDataModule for the StateObserverRepository of StreamModel that the stream-model
 * provider and updater factories consume, needing nothing but the module.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.streams.StreamModel;

public final class LiveChannelDataModule_ProvideStreamModelRepositoryFactory implements Factory<StateObserverRepository<StreamModel>> {
  private final LiveChannelDataModule module;

  public LiveChannelDataModule_ProvideStreamModelRepositoryFactory(LiveChannelDataModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<StreamModel> get() {
    return provideStreamModelRepository(module);
  }

  /**
   * Called on each get(); a null repository raises NullPointerException.
   */
  public static StateObserverRepository<StreamModel> provideStreamModelRepository(
      LiveChannelDataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStreamModelRepository());
  }
}
