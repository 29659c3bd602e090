package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameBroadcastFeedbackFormModule_ProvideBroadcastFeedbackSubScreenNameFactory implements Factory<String> {
  /**
   * Supplies the sub screen name for the feedback form as a String binding.
   */
  public static String provideBroadcastFeedbackSubScreenName(
      GameBroadcastFeedbackFormModule instance) {
    // A null value throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideBroadcastFeedbackSubScreenName());
  }
}
