package tv.twitch.android.shared.player.overlay.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.theatre.data.pub.model.TheatreOverlayRequest;

public final class CommonOverlayDataModule_ProvideTheatreOverlayRequestUpdaterFactory implements Factory<DataUpdater<TheatreOverlayRequest>> {
  /**
   * Write side for theatre overlay requests. It delivers only to providers built over this same
   * dispatcher argument.
   */
  public static DataUpdater<TheatreOverlayRequest> provideTheatreOverlayRequestUpdater(CommonOverlayDataModule module, SharedEventDispatcher<TheatreOverlayRequest> theatreOverlayRequestDispatcher) {
    // Fails at provision time if the module returns a null updater.
    return Preconditions.checkNotNullFromProvides(module.provideTheatreOverlayRequestUpdater(theatreOverlayRequestDispatcher));
  }
}
