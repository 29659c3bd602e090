/*
 * Exposes the module's provideChatViewScreenName String to Dagger. The factory keeps only the
 * module and calls it again on each get().
 */
package tv.twitch.android.shared.creator.home.homeloading;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatorHomeLoadingFragmentModule_ProvideChatViewScreenNameFactory implements Factory<String> {
  private final CreatorHomeLoadingFragmentModule module;

  public CreatorHomeLoadingFragmentModule_ProvideChatViewScreenNameFactory(CreatorHomeLoadingFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideChatViewScreenName(this.module);
  }

  public static CreatorHomeLoadingFragmentModule_ProvideChatViewScreenNameFactory create(CreatorHomeLoadingFragmentModule module) {
    return new CreatorHomeLoadingFragmentModule_ProvideChatViewScreenNameFactory(module);
  }

  /**
   * Fails with NullPointerException when the module yields null; otherwise the string is returned
   * unchanged.
   */
  public static String provideChatViewScreenName(CreatorHomeLoadingFragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideChatViewScreenName());
  }
}
