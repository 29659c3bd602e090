package tv.twitch.android.shared.player.overlay.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.theatre.data.pub.model.ExtendedPlayerMetadataState;

public final class CommonOverlayDataModule_ProvideExtendedPlayerMetadataEventProviderFactory implements Factory<DataProvider<ExtendedPlayerMetadataState>> {
  /**
   * Builds the read side for extended player metadata from the shared state repository. Callers
   * pass the same repository given to the updater so that readers observe what writers push.
   */
  public static DataProvider<ExtendedPlayerMetadataState> provideExtendedPlayerMetadataEventProvider(CommonOverlayDataModule module, StateObserverRepository<ExtendedPlayerMetadataState> extendedPlayerMetadataStateRepository) {
    // A null result from the module method fails here with a NullPointerException instead of
    // reaching the graph.
    return Preconditions.checkNotNullFromProvides(module.provideExtendedPlayerMetadataEventProvider(extendedPlayerMetadataStateRepository));
  }
}
