/*
 * Dagger factory for the category list screen name. Each get() creates a new module instance and
 * returns its value only after a non-null check.
 */
package tv.twitch.android.feature.explore.categorylist;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExploreCategoryListFragment_ScreenNameModule_ProvideScreenNameForExploreCategoryListFragmentFactory implements Factory<String> {
  @Override
  public String get() {
    return provideScreenNameForExploreCategoryListFragment(new ExploreCategoryListFragment_ScreenNameModule());
  }

  public static String provideScreenNameForExploreCategoryListFragment(
      ExploreCategoryListFragment_ScreenNameModule instance) {
    // Throws a NullPointerException when the provider method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideScreenNameForExploreCategoryListFragment());
  }
}
