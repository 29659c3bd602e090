package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.observables.GameMinuteBroadcastTrackingProvider;
import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.broadcast.tracking.MinuteBroadcastTrackingModel;

public final class GameBroadcastServiceModule_ProvideGameMinuteBroadcastTrackingProviderFactory implements Factory<DataProvider<MinuteBroadcastTrackingModel>> {
  /**
   * Exposes the given tracking provider as a DataProvider of per minute broadcast tracking models
   * through the module.
   */
  public static DataProvider<MinuteBroadcastTrackingModel> provideGameMinuteBroadcastTrackingProvider(
      GameBroadcastServiceModule instance, GameMinuteBroadcastTrackingProvider provider) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGameMinuteBroadcastTrackingProvider(provider));
  }
}
