package tv.twitch.android.shared.player.overlay.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreOverlayRequest;

public final class CommonOverlayDataModule_ProvideTheatreOverlayRequestProviderFactory implements Factory<DataProvider<TheatreOverlayRequest>> {
  /**
   * Read side for theatre overlay requests. It must share a dispatcher with the updater, or
   * requests that are sent are never observed.
   */
  public static DataProvider<TheatreOverlayRequest> provideTheatreOverlayRequestProvider(CommonOverlayDataModule module, SharedEventDispatcher<TheatreOverlayRequest> theatreOverlayRequestDispatcher) {
    // A null provider returned by the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideTheatreOverlayRequestProvider(theatreOverlayRequestDispatcher));
  }
}
