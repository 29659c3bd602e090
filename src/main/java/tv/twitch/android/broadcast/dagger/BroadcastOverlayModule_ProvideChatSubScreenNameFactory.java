/*
 * Supplies the chat sub-screen name String by calling the module's provideChatSubScreenName, which
 * takes no inputs.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BroadcastOverlayModule_ProvideChatSubScreenNameFactory implements Factory<String> {
  private final BroadcastOverlayModule module;

  public BroadcastOverlayModule_ProvideChatSubScreenNameFactory(BroadcastOverlayModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Each call asks the module again.
    return provideChatSubScreenName(module);
  }

  public static BroadcastOverlayModule_ProvideChatSubScreenNameFactory create(
      BroadcastOverlayModule module) {
    return new BroadcastOverlayModule_ProvideChatSubScreenNameFactory(module);
  }

  public static String provideChatSubScreenName(BroadcastOverlayModule instance) {
    // A null result from the module causes a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideChatSubScreenName());
  }
}
