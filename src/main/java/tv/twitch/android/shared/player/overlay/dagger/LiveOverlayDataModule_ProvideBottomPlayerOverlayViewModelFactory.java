/*
 * Supplies the DataProvider<BottomPlayerOverlayViewModel> by handing a
 * LiveOverlayBottomPlayerViewModelProvider, fetched from an injected Provider, to
 * LiveOverlayDataModule.provideBottomPlayerOverlayViewModel. The module method receives a concrete
 * LiveOverlayBottomPlayerViewModelProvider, while dependents see only the
 * DataProvider<BottomPlayerOverlayViewModel> type.
 */
package tv.twitch.android.shared.player.overlay.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.player.overlay.BottomPlayerOverlayViewModel;
import tv.twitch.android.shared.player.overlay.datasource.LiveOverlayBottomPlayerViewModelProvider;

public final class LiveOverlayDataModule_ProvideBottomPlayerOverlayViewModelFactory implements Factory<DataProvider<BottomPlayerOverlayViewModel>> {
  private final LiveOverlayDataModule module;
  /**
   * Kept as a Provider so the concrete view-model provider is resolved only when get() runs.
   */
  private final Provider<LiveOverlayBottomPlayerViewModelProvider> bottomPlayerViewModelProviderProvider;

  public LiveOverlayDataModule_ProvideBottomPlayerOverlayViewModelFactory(LiveOverlayDataModule module, Provider<LiveOverlayBottomPlayerViewModelProvider> bottomPlayerViewModelProviderProvider) {
    this.module = module;
    this.bottomPlayerViewModelProviderProvider = bottomPlayerViewModelProviderProvider;
  }

  @Override
  public DataProvider<BottomPlayerOverlayViewModel> get() {
    // Each call fetches the concrete provider again and repeats the module call; no result is
    // cached here.
    return provideBottomPlayerOverlayViewModel(module, bottomPlayerViewModelProviderProvider.get());
  }

  public static LiveOverlayDataModule_ProvideBottomPlayerOverlayViewModelFactory create(LiveOverlayDataModule module, Provider<LiveOverlayBottomPlayerViewModelProvider> bottomPlayerViewModelProviderProvider) {
    return new LiveOverlayDataModule_ProvideBottomPlayerOverlayViewModelFactory(module, bottomPlayerViewModelProviderProvider);
  }

  public static DataProvider<BottomPlayerOverlayViewModel> provideBottomPlayerOverlayViewModel(LiveOverlayDataModule module, LiveOverlayBottomPlayerViewModelProvider bottomPlayerViewModelProvider) {
    // Throws a NullPointerException when the module method returns null, so injection sites never
    // receive a null DataProvider.
    return Preconditions.checkNotNullFromProvides(module.provideBottomPlayerOverlayViewModel(bottomPlayerViewModelProvider));
  }
}
