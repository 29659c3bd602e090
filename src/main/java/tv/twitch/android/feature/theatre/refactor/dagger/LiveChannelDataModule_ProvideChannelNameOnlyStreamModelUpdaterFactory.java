/*
 * Supplies the write side for the channel-name-only fallback stream model. On get() it resolves
 * the StateObserverRepository for ChannelNameOnlyFallbackStreamModel and passes it to
 * LiveChannelDataModule, which returns a DataUpdater. It pairs with the provider factory for the
 * same model, which resolves the same repository type; only a shared instance lets both work on
 * one state.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.ChannelNameOnlyFallbackStreamModel;

public final class LiveChannelDataModule_ProvideChannelNameOnlyStreamModelUpdaterFactory implements Factory<DataUpdater<ChannelNameOnlyFallbackStreamModel>> {
  private final LiveChannelDataModule module;

  /**
   * Resolved in get() rather than at construction, so each request for an updater looks the
   * repository binding up again.
   */
  private final Provider<StateObserverRepository<ChannelNameOnlyFallbackStreamModel>> repositoryProvider;

  public LiveChannelDataModule_ProvideChannelNameOnlyStreamModelUpdaterFactory(
      LiveChannelDataModule module,
      Provider<StateObserverRepository<ChannelNameOnlyFallbackStreamModel>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataUpdater<ChannelNameOnlyFallbackStreamModel> get() {
    return provideChannelNameOnlyStreamModelUpdater(module, repositoryProvider.get());
  }

  /**
   * The updater returned by the module must be non-null, or checkNotNullFromProvides throws
   * NullPointerException.
   */
  public static DataUpdater<ChannelNameOnlyFallbackStreamModel> provideChannelNameOnlyStreamModelUpdater(
      LiveChannelDataModule instance,
      StateObserverRepository<ChannelNameOnlyFallbackStreamModel> repositoryProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideChannelNameOnlyStreamModelUpdater(repositoryProvider));
  }
}
