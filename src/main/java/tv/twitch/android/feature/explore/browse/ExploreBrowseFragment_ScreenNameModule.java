/*
 * Dagger module that adds the screen name "browse" to a map binding keyed by the
 * ExploreBrowseFragment class, so lookups by that fragment class find this name.
 */
package tv.twitch.android.feature.explore.browse;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module
public final class ExploreBrowseFragment_ScreenNameModule {
  @Provides
  @IntoMap
  @ClassKey(ExploreBrowseFragment.class)
  public String provideScreenNameForExploreBrowseFragment() {
    return "browse";
  }
}
