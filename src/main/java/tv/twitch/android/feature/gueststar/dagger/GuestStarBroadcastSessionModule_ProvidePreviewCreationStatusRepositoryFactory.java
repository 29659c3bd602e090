/*
 * Asks the held GuestStarBroadcastSessionModule for a StateObserverRepository of
 * PreviewCreationStatus; the call takes no inputs beyond the module.
 */
package tv.twitch.android.feature.gueststar.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.broadcast.ivs.sdk.preview.PreviewCreationStatus;

public final class GuestStarBroadcastSessionModule_ProvidePreviewCreationStatusRepositoryFactory implements Factory<StateObserverRepository<PreviewCreationStatus>> {
  private final GuestStarBroadcastSessionModule module;

  public GuestStarBroadcastSessionModule_ProvidePreviewCreationStatusRepositoryFactory(
      GuestStarBroadcastSessionModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<PreviewCreationStatus> get() {
    // No caching happens here: each get() calls the module method again, so any sharing of one
    // repository must come from the module or the binding's scope.
    return providePreviewCreationStatusRepository(module);
  }

  public static StateObserverRepository<PreviewCreationStatus> providePreviewCreationStatusRepository(
      GuestStarBroadcastSessionModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePreviewCreationStatusRepository());
  }
}
