package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameBroadcastFeedbackFormModule_ProvideBroadcastFeedbackEventNameFactory implements Factory<String> {
  /**
   * Supplies the event name for the feedback form as a plain String binding.
   */
  public static String provideBroadcastFeedbackEventName(GameBroadcastFeedbackFormModule instance) {
    // A null name throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideBroadcastFeedbackEventName());
  }
}
