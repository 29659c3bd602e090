/*
 * Supplies the StateObserverRepository for ChannelNameOnlyFallbackStreamModel that the provider
 * and updater factories for that model consume. It asks LiveChannelDataModule for a repository on
 * each get() and needs no other input.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.ChannelNameOnlyFallbackStreamModel;

public final class LiveChannelDataModule_ProvideChannelNameOnlyStreamModelRepositoryFactory implements Factory<StateObserverRepository<ChannelNameOnlyFallbackStreamModel>> {
  private final LiveChannelDataModule module;

  public LiveChannelDataModule_ProvideChannelNameOnlyStreamModelRepositoryFactory(
      LiveChannelDataModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<ChannelNameOnlyFallbackStreamModel> get() {
    return provideChannelNameOnlyStreamModelRepository(module);
  }

  /**
   * Reuse across calls depends on the module or the binding's scope; a null return raises
   * NullPointerException.
   */
  public static StateObserverRepository<ChannelNameOnlyFallbackStreamModel> provideChannelNameOnlyStreamModelRepository(
      LiveChannelDataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideChannelNameOnlyStreamModelRepository());
  }
}
