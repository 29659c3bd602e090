/*
 * Supplies the DataProvider<PlayerOverlayVideoControlsViewModel> by handing a
 * LivePlayerOverlayVideoControlsViewModelProvider, fetched from an injected Provider, to
 * LiveOverlayDataModule.provideOverlayPlayControlsViewModelProvider. Dependents receive only the
 * DataProvider<PlayerOverlayVideoControlsViewModel> type. The module method and this factory use
 * PlayControls in their names while the types say VideoControls. Searches by either word find only
 * part of this path.
 */
package tv.twitch.android.shared.player.overlay.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.player.overlay.PlayerOverlayVideoControlsViewModel;
import tv.twitch.android.shared.player.overlay.datasource.LivePlayerOverlayVideoControlsViewModelProvider;

public final class LiveOverlayDataModule_ProvideOverlayPlayControlsViewModelProviderFactory implements Factory<DataProvider<PlayerOverlayVideoControlsViewModel>> {
  private final LiveOverlayDataModule module;
  /**
   * Resolved lazily inside get(), so constructing this factory does not build the concrete
   * controls provider.
   */
  private final Provider<LivePlayerOverlayVideoControlsViewModelProvider> livePlayerOverlayVideoControlsViewModelProviderProvider;

  public LiveOverlayDataModule_ProvideOverlayPlayControlsViewModelProviderFactory(LiveOverlayDataModule module, Provider<LivePlayerOverlayVideoControlsViewModelProvider> livePlayerOverlayVideoControlsViewModelProviderProvider) {
    this.module = module;
    this.livePlayerOverlayVideoControlsViewModelProviderProvider = livePlayerOverlayVideoControlsViewModelProviderProvider;
  }

  @Override
  public DataProvider<PlayerOverlayVideoControlsViewModel> get() {
    // Nothing is cached here; each call fetches the concrete provider and runs the module method
    // again.
    return provideOverlayPlayControlsViewModelProvider(module, livePlayerOverlayVideoControlsViewModelProviderProvider.get());
  }

  public static LiveOverlayDataModule_ProvideOverlayPlayControlsViewModelProviderFactory create(LiveOverlayDataModule module, Provider<LivePlayerOverlayVideoControlsViewModelProvider> livePlayerOverlayVideoControlsViewModelProviderProvider) {
    return new LiveOverlayDataModule_ProvideOverlayPlayControlsViewModelProviderFactory(module, livePlayerOverlayVideoControlsViewModelProviderProvider);
  }

  public static DataProvider<PlayerOverlayVideoControlsViewModel> provideOverlayPlayControlsViewModelProvider(LiveOverlayDataModule module, LivePlayerOverlayVideoControlsViewModelProvider livePlayerOverlayVideoControlsViewModelProvider) {
    // A null from the module method throws a NullPointerException at this point, before it can
    // reach any injection site.
    return Preconditions.checkNotNullFromProvides(module.provideOverlayPlayControlsViewModelProvider(livePlayerOverlayVideoControlsViewModelProvider));
  }
}
