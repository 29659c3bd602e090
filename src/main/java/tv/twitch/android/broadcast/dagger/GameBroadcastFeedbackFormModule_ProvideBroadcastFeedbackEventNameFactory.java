/*
 * Supplies a String for injection by asking the module for provideBroadcastFeedbackEventName and
 * failing fast if it returns null.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameBroadcastFeedbackFormModule_ProvideBroadcastFeedbackEventNameFactory implements Factory<String> {
  private final GameBroadcastFeedbackFormModule module;

  public GameBroadcastFeedbackFormModule_ProvideBroadcastFeedbackEventNameFactory(GameBroadcastFeedbackFormModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBroadcastFeedbackEventName(this.module);
  }

  public static GameBroadcastFeedbackFormModule_ProvideBroadcastFeedbackEventNameFactory create(GameBroadcastFeedbackFormModule module) {
    return new GameBroadcastFeedbackFormModule_ProvideBroadcastFeedbackEventNameFactory(module);
  }

  /**
   * Static, so wiring code can call the module method with the same null check without building a
   * factory instance.
   */
  public static String provideBroadcastFeedbackEventName(GameBroadcastFeedbackFormModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBroadcastFeedbackEventName());
  }
}
