/*
 * Dagger factory for the browse screen name. Each get() builds a fresh, stateless module and
 * returns its value after a non-null check.
 */
package tv.twitch.android.feature.explore.browse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExploreBrowseFragment_ScreenNameModule_ProvideScreenNameForExploreBrowseFragmentFactory implements Factory<String> {
  @Override
  public String get() {
    return provideScreenNameForExploreBrowseFragment(new ExploreBrowseFragment_ScreenNameModule());
  }

  public static String provideScreenNameForExploreBrowseFragment(
      ExploreBrowseFragment_ScreenNameModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the provider method returns null,
    // so null never reaches the map binding.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenNameForExploreBrowseFragment());
  }
}
