/*
 * Two static setters, each writing one dependency of StreamControlsSettingsActivity into its
 * field: the fragment router and the stream-controls settings router. Neither checks for null, so
 * they can run in any order.
 */
package tv.twitch.android.broadcast.gamebroadcast.settings;

import tv.twitch.android.broadcast.gamebroadcast.StreamControlsSettingsRouter;
import tv.twitch.android.routing.routers.IFragmentRouter;

public final class StreamControlsSettingsActivity_MembersInjector {
  public static void injectFragmentRouter(StreamControlsSettingsActivity instance,
      IFragmentRouter fragmentRouter) {
    instance.fragmentRouter = fragmentRouter;
  }

  /**
   * The type's package differs from the activity's, but only the field of the activity needs to be
   * reachable here.
   */
  public static void injectStreamControlsSettingsRouter(StreamControlsSettingsActivity instance,
      StreamControlsSettingsRouter streamControlsSettingsRouter) {
    instance.streamControlsSettingsRouter = streamControlsSettingsRouter;
  }
}
