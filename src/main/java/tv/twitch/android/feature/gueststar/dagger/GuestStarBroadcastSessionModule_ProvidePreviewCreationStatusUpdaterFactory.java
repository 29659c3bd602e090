/*
 * Wraps the PreviewCreationStatus StateObserverRepository as a DataUpdater by passing it to the
 * held GuestStarBroadcastSessionModule.
 */
package tv.twitch.android.feature.gueststar.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus;

public final class GuestStarBroadcastSessionModule_ProvidePreviewCreationStatusUpdaterFactory implements Factory<DataUpdater<PreviewCreationStatus>> {
  /**
   * Fixed at construction and shared by every get().
   */
  private final GuestStarBroadcastSessionModule module;

  private final Provider<StateObserverRepository<PreviewCreationStatus>> repositoryProvider;

  public GuestStarBroadcastSessionModule_ProvidePreviewCreationStatusUpdaterFactory(
      GuestStarBroadcastSessionModule module,
      Provider<StateObserverRepository<PreviewCreationStatus>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataUpdater<PreviewCreationStatus> get() {
    // The repository is fetched on each call before the module method runs; the provider factory
    // in this package reads the same repository type.
    return providePreviewCreationStatusUpdater(module, repositoryProvider.get());
  }

  /**
   * Throws a NullPointerException when the module returns null rather than an updater.
   */
  public static DataUpdater<PreviewCreationStatus> providePreviewCreationStatusUpdater(
      GuestStarBroadcastSessionModule instance,
      StateObserverRepository<PreviewCreationStatus> repository) {
    return Preconditions.checkNotNullFromProvides(instance.providePreviewCreationStatusUpdater(repository));
  }
}
