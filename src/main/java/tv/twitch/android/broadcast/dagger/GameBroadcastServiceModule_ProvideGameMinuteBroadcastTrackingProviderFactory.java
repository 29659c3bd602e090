/*
 * Binds a DataProvider of MinuteBroadcastTrackingModel. It passes a
 * GameMinuteBroadcastTrackingProvider to the module's provideGameMinuteBroadcastTrackingProvider
 * and rejects a null result.
 */
package tv.twitch.android.broadcast.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.observables.GameMinuteBroadcastTrackingProvider;
import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.broadcast.tracking.MinuteBroadcastTrackingModel;

public final class GameBroadcastServiceModule_ProvideGameMinuteBroadcastTrackingProviderFactory implements Factory<DataProvider<MinuteBroadcastTrackingModel>> {
  private final GameBroadcastServiceModule module;
  /**
   * A javax.inject Provider whose value is itself a tracking provider object, hence the doubled
   * name.
   */
  private final Provider<GameMinuteBroadcastTrackingProvider> providerProvider;

  public GameBroadcastServiceModule_ProvideGameMinuteBroadcastTrackingProviderFactory(GameBroadcastServiceModule module, Provider<GameMinuteBroadcastTrackingProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public DataProvider<MinuteBroadcastTrackingModel> get() {
    // The concrete tracking provider is fetched per call, and consumers see only the DataProvider
    // interface that the module returns.
    return provideGameMinuteBroadcastTrackingProvider(this.module, this.providerProvider.get());
  }

  public static GameBroadcastServiceModule_ProvideGameMinuteBroadcastTrackingProviderFactory create(GameBroadcastServiceModule module, Provider<GameMinuteBroadcastTrackingProvider> providerProvider) {
    return new GameBroadcastServiceModule_ProvideGameMinuteBroadcastTrackingProviderFactory(module, providerProvider);
  }

  public static DataProvider<MinuteBroadcastTrackingModel> provideGameMinuteBroadcastTrackingProvider(
      GameBroadcastServiceModule instance, GameMinuteBroadcastTrackingProvider provider) {
    // A null from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideGameMinuteBroadcastTrackingProvider(provider));
  }
}
