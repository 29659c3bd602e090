/*
 * Write side of the stream model: get() resolves the StateObserverRepository of StreamModel, and
 * LiveChannelDataModule returns a DataUpdater over it. Readers from the stream-model provider
 * factory see the same state only when both factories resolve one shared repository instance,
 * which depends on the binding's scope.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.models.streams.StreamModel;

/**
 * Provides the {@link DataUpdater} required to update the stream model.
 */
public final class LiveChannelDataModule_ProvideStreamModelUpdaterFactory implements Factory<DataUpdater<StreamModel>> {
  private final LiveChannelDataModule module;

  /**
   * Resolved inside get(), so each updater request looks the repository binding up again.
   */
  private final Provider<StateObserverRepository<StreamModel>> repositoryProvider;

  public LiveChannelDataModule_ProvideStreamModelUpdaterFactory(LiveChannelDataModule module,
      Provider<StateObserverRepository<StreamModel>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataUpdater<StreamModel> get() {
    return provideStreamModelUpdater(module, repositoryProvider.get());
  }

  /**
   * Takes the resolved repository; a null updater from the module raises NullPointerException.
   */
  public static DataUpdater<StreamModel> provideStreamModelUpdater(LiveChannelDataModule instance,
      StateObserverRepository<StreamModel> repositoryProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideStreamModelUpdater(repositoryProvider));
  }
}
