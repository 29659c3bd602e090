/*
 * Exposes a StateObserverRepository of PreviewCreationStatus as a DataProvider through the
 * GuestStarBroadcastSessionModule instance held here.
 */
package tv.twitch.android.feature.gueststar.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus;

public final class GuestStarBroadcastSessionModule_ProvidePreviewCreationStatusProviderFactory implements Factory<DataProvider<PreviewCreationStatus>> {
  private final GuestStarBroadcastSessionModule module;

  /**
   * Source of the repository; the updater factory deals in the same repository type, so whether
   * the provider and the updater share one repository rests on this binding's scoping.
   */
  private final Provider<StateObserverRepository<PreviewCreationStatus>> repositoryProvider;

  public GuestStarBroadcastSessionModule_ProvidePreviewCreationStatusProviderFactory(
      GuestStarBroadcastSessionModule module,
      Provider<StateObserverRepository<PreviewCreationStatus>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataProvider<PreviewCreationStatus> get() {
    return providePreviewCreationStatusProvider(module, repositoryProvider.get());
  }

  /**
   * The module method receives the repository, and a null result becomes a NullPointerException.
   */
  public static DataProvider<PreviewCreationStatus> providePreviewCreationStatusProvider(
      GuestStarBroadcastSessionModule instance,
      StateObserverRepository<PreviewCreationStatus> repository) {
    return Preconditions.checkNotNullFromProvides(instance.providePreviewCreationStatusProvider(repository));
  }
}
