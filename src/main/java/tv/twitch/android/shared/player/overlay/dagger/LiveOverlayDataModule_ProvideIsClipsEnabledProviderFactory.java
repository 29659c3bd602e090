package tv.twitch.android.shared.player.overlay.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.player.overlay.datasource.LiveOverlayClipsEnabledProvider;

public final class LiveOverlayDataModule_ProvideIsClipsEnabledProviderFactory implements Factory<DataProvider<Boolean>> {
  /**
   * Exposes the live clips-enabled source as a plain DataProvider of Boolean for consumers.
   */
  public static DataProvider<Boolean> provideIsClipsEnabledProvider(LiveOverlayDataModule module, LiveOverlayClipsEnabledProvider liveOverlayClipsEnabledProvider) {
    // Rejects a null provider from the module during provision.
    return Preconditions.checkNotNullFromProvides(module.provideIsClipsEnabledProvider(liveOverlayClipsEnabledProvider));
  }
}
