/*
 * Supplies the chat screen name String. It passes the String from screenNameProvider to the
 * module's provideChatScreenName, which returns the value that callers receive.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BroadcastOverlayModule_ProvideChatScreenNameFactory implements Factory<String> {
  private final BroadcastOverlayModule module;

  /**
   * Supplies the input String and is queried again on each get call.
   */
  private final Provider<String> screenNameProvider;

  public BroadcastOverlayModule_ProvideChatScreenNameFactory(BroadcastOverlayModule module,
      Provider<String> screenNameProvider) {
    this.module = module;
    this.screenNameProvider = screenNameProvider;
  }

  @Override
  public String get() {
    // Each call resolves the input name and asks the module again.
    return provideChatScreenName(module, screenNameProvider.get());
  }

  public static BroadcastOverlayModule_ProvideChatScreenNameFactory create(
      BroadcastOverlayModule module, Provider<String> screenNameProvider) {
    return new BroadcastOverlayModule_ProvideChatScreenNameFactory(module, screenNameProvider);
  }

  public static String provideChatScreenName(BroadcastOverlayModule instance, String screenName) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null name.
    return Preconditions.checkNotNullFromProvides(instance.provideChatScreenName(screenName));
  }
}
