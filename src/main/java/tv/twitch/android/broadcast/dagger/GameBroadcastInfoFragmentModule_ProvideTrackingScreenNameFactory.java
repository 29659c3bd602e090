package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameBroadcastInfoFragmentModule_ProvideTrackingScreenNameFactory implements Factory<String> {
  /**
   * Supplies the screen name used for tracking as a String binding.
   */
  public static String provideTrackingScreenName(GameBroadcastInfoFragmentModule instance) {
    // A null name throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingScreenName());
  }
}
