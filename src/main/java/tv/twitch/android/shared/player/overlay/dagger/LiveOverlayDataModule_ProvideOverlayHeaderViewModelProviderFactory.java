/*
 * Supplies the DataProvider<PlayerOverlayHeaderViewModel> by passing a
 * LivePlayerOverlayHeaderViewModelProvider, fetched through an injected Provider, to
 * LiveOverlayDataModule.provideOverlayHeaderViewModelProvider. Dependents receive only the
 * DataProvider<PlayerOverlayHeaderViewModel> type, not the concrete class.
 */
package tv.twitch.android.shared.player.overlay.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.player.overlay.PlayerOverlayHeaderViewModel;
import tv.twitch.android.shared.player.overlay.datasource.LivePlayerOverlayHeaderViewModelProvider;

public final class LiveOverlayDataModule_ProvideOverlayHeaderViewModelProviderFactory implements Factory<DataProvider<PlayerOverlayHeaderViewModel>> {
  private final LiveOverlayDataModule module;
  /**
   * Kept as a Provider and queried only in get(), so the concrete header provider is not built
   * with this factory.
   */
  private final Provider<LivePlayerOverlayHeaderViewModelProvider> liVeOverlayHeaderViewModelProviderProvider;

  public LiveOverlayDataModule_ProvideOverlayHeaderViewModelProviderFactory(LiveOverlayDataModule module, Provider<LivePlayerOverlayHeaderViewModelProvider> liVeOverlayHeaderViewModelProviderProvider) {
    this.module = module;
    this.liVeOverlayHeaderViewModelProviderProvider = liVeOverlayHeaderViewModelProviderProvider;
  }

  @Override
  public DataProvider<PlayerOverlayHeaderViewModel> get() {
    // Each call re-fetches the concrete provider and repeats the module call; this class stores no
    // result.
    return provideOverlayHeaderViewModelProvider(module, liVeOverlayHeaderViewModelProviderProvider.get());
  }

  public static LiveOverlayDataModule_ProvideOverlayHeaderViewModelProviderFactory create(LiveOverlayDataModule module, Provider<LivePlayerOverlayHeaderViewModelProvider> liVeOverlayHeaderViewModelProviderProvider) {
    return new LiveOverlayDataModule_ProvideOverlayHeaderViewModelProviderFactory(module, liVeOverlayHeaderViewModelProviderProvider);
  }

  public static DataProvider<PlayerOverlayHeaderViewModel> provideOverlayHeaderViewModelProvider(LiveOverlayDataModule module, LivePlayerOverlayHeaderViewModelProvider liVeOverlayHeaderViewModelProvider) {
    // Throws a NullPointerException if the module method returns null rather than injecting a null
    // DataProvider.
    return Preconditions.checkNotNullFromProvides(module.provideOverlayHeaderViewModelProvider(liVeOverlayHeaderViewModelProvider));
  }
}
