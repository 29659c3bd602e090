/*
 * Exposes the home loading module's provideScreenName String to Dagger. It holds only the module
 * and invokes it afresh on every get().
 */
package tv.twitch.android.shared.creator.home.homeloading;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreatorHomeLoadingFragmentModule_ProvideScreenNameFactory implements Factory<String> {
  private final CreatorHomeLoadingFragmentModule module;

  public CreatorHomeLoadingFragmentModule_ProvideScreenNameFactory(CreatorHomeLoadingFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideScreenName(this.module);
  }

  public static CreatorHomeLoadingFragmentModule_ProvideScreenNameFactory create(CreatorHomeLoadingFragmentModule module) {
    return new CreatorHomeLoadingFragmentModule_ProvideScreenNameFactory(module);
  }

  /**
   * A null screen name raises NullPointerException through checkNotNullFromProvides.
   */
  public static String provideScreenName(CreatorHomeLoadingFragmentModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideScreenName());
  }
}
