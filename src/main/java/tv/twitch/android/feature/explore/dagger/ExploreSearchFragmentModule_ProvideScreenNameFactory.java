/*
 * Dagger factory that returns the search screen name from the module instance it was built with,
 * wrapped in a non-null check.
 */
package tv.twitch.android.feature.explore.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExploreSearchFragmentModule_ProvideScreenNameFactory implements Factory<String> {
  private final ExploreSearchFragmentModule module;

  public ExploreSearchFragmentModule_ProvideScreenNameFactory(
      ExploreSearchFragmentModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // The module is passed in at construction rather than created per call, so every get() asks
    // the same module object.
    return provideScreenName(module);
  }

  /**
   * Proxies {@link ExploreSearchFragmentModule#provideScreenName()}.
   */
  public static String provideScreenName(ExploreSearchFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideScreenName());
  }
}
