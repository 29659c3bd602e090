package tv.twitch.android.shared.player.overlay.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.player.overlay.PlayerOverlayHeaderViewModel;
import tv.twitch.android.shared.player.overlay.datasource.LivePlayerOverlayHeaderViewModelProvider;

public final class LiveOverlayDataModule_ProvideOverlayHeaderViewModelProviderFactory implements Factory<DataProvider<PlayerOverlayHeaderViewModel>> {
  /**
   * Binds the live header view model source to the generic provider type, so overlay code does not
   * depend on the live implementation.
   */
  public static DataProvider<PlayerOverlayHeaderViewModel> provideOverlayHeaderViewModelProvider(LiveOverlayDataModule module, LivePlayerOverlayHeaderViewModelProvider liVeOverlayHeaderViewModelProvider) {
    // A null provider returned by the module fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideOverlayHeaderViewModelProvider(liVeOverlayHeaderViewModelProvider));
  }
}
