/*
 * Dagger module that adds the screen name "browse" to a map keyed by ExploreCategoryListFragment,
 * the same name the browse fragment's module supplies.
 */
package tv.twitch.android.feature.explore.categorylist;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module
public final class ExploreCategoryListFragment_ScreenNameModule {
  @Provides
  @IntoMap
  @ClassKey(ExploreCategoryListFragment.class)
  public String provideScreenNameForExploreCategoryListFragment() {
    return "browse";
  }
}
