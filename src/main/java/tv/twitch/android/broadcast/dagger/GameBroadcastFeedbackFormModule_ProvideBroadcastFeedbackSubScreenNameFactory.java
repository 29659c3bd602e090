/*
 * Supplies a String for injection from the module's provideBroadcastFeedbackSubScreenName, with no
 * further dependencies.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GameBroadcastFeedbackFormModule_ProvideBroadcastFeedbackSubScreenNameFactory implements Factory<String> {
  private final GameBroadcastFeedbackFormModule module;

  public GameBroadcastFeedbackFormModule_ProvideBroadcastFeedbackSubScreenNameFactory(GameBroadcastFeedbackFormModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideBroadcastFeedbackSubScreenName(this.module);
  }

  public static GameBroadcastFeedbackFormModule_ProvideBroadcastFeedbackSubScreenNameFactory create(GameBroadcastFeedbackFormModule module) {
    return new GameBroadcastFeedbackFormModule_ProvideBroadcastFeedbackSubScreenNameFactory(module);
  }

  public static String provideBroadcastFeedbackSubScreenName(
      GameBroadcastFeedbackFormModule instance) {
    // Throws a NullPointerException when the module returns null, so the injected String is never
    // null, though an empty string would still pass.
    return Preconditions.checkNotNullFromProvides(instance.provideBroadcastFeedbackSubScreenName());
  }
}
