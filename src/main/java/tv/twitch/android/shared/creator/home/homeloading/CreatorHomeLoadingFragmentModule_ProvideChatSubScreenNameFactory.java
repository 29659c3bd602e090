/*
 * Exposes the module's provideChatSubScreenName String to Dagger. The module call has no inputs,
 * and every get() repeats it through the static helper.
 */
package tv.twitch.android.shared.creator.home.homeloading;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatorHomeLoadingFragmentModule_ProvideChatSubScreenNameFactory implements Factory<String> {
  private final CreatorHomeLoadingFragmentModule module;

  public CreatorHomeLoadingFragmentModule_ProvideChatSubScreenNameFactory(CreatorHomeLoadingFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideChatSubScreenName(this.module);
  }

  public static CreatorHomeLoadingFragmentModule_ProvideChatSubScreenNameFactory create(CreatorHomeLoadingFragmentModule module) {
    return new CreatorHomeLoadingFragmentModule_ProvideChatSubScreenNameFactory(module);
  }

  /**
   * A null result throws NullPointerException from checkNotNullFromProvides; there is no fallback
   * name.
   */
  public static String provideChatSubScreenName(CreatorHomeLoadingFragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideChatSubScreenName());
  }
}
