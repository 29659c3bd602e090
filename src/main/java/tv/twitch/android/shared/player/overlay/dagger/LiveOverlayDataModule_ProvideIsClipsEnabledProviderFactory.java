/*
 * Supplies a DataProvider<Boolean> by passing a LiveOverlayClipsEnabledProvider, obtained through
 * an injected Provider, to LiveOverlayDataModule.provideIsClipsEnabledProvider. Dependents see
 * only the DataProvider<Boolean> type, not the concrete provider class.
 */
package tv.twitch.android.shared.player.overlay.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.player.overlay.datasource.LiveOverlayClipsEnabledProvider;

public final class LiveOverlayDataModule_ProvideIsClipsEnabledProviderFactory implements Factory<DataProvider<Boolean>> {
  private final LiveOverlayDataModule module;
  /**
   * Resolved inside get() only, not when the factory is built.
   */
  private final Provider<LiveOverlayClipsEnabledProvider> liveOverlayClipsEnabledProviderProvider;

  public LiveOverlayDataModule_ProvideIsClipsEnabledProviderFactory(LiveOverlayDataModule module, Provider<LiveOverlayClipsEnabledProvider> liveOverlayClipsEnabledProviderProvider) {
    this.module = module;
    this.liveOverlayClipsEnabledProviderProvider = liveOverlayClipsEnabledProviderProvider;
  }

  @Override
  public DataProvider<Boolean> get() {
    // No provider is kept between calls; every get() re-fetches the concrete provider and re-runs
    // the module method.
    return provideIsClipsEnabledProvider(module, liveOverlayClipsEnabledProviderProvider.get());
  }

  public static LiveOverlayDataModule_ProvideIsClipsEnabledProviderFactory create(LiveOverlayDataModule module, Provider<LiveOverlayClipsEnabledProvider> liveOverlayClipsEnabledProviderProvider) {
    return new LiveOverlayDataModule_ProvideIsClipsEnabledProviderFactory(module, liveOverlayClipsEnabledProviderProvider);
  }

  public static DataProvider<Boolean> provideIsClipsEnabledProvider(LiveOverlayDataModule module, LiveOverlayClipsEnabledProvider liveOverlayClipsEnabledProvider) {
    // A null from the module method fails with a NullPointerException here. This check covers only
    // the DataProvider object, not the Boolean values it later supplies.
    return Preconditions.checkNotNullFromProvides(module.provideIsClipsEnabledProvider(liveOverlayClipsEnabledProvider));
  }
}
