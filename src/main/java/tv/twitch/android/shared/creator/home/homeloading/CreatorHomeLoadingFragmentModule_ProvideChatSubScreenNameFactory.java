package tv.twitch.android.shared.creator.home.homeloading;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatorHomeLoadingFragmentModule_ProvideChatSubScreenNameFactory implements Factory<String> {
  /**
   * Fails at injection time with a null pointer error if the module returns null.
   */
  public static String provideChatSubScreenName(CreatorHomeLoadingFragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideChatSubScreenName());
  }
}
