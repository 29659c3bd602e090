/*
 * Dagger module that adds one entry to a Class-keyed String map, binding
 * ExploreStreamsListFragment to the screen name "browse".
 */
package tv.twitch.android.feature.explore.streamlist;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module
public final class ExploreStreamsListFragment_ScreenNameModule {

  @Provides
  @IntoMap
  @ClassKey(ExploreStreamsListFragment.class)
  public String provideScreenNameForExploreStreamsListFragment() {
    return "browse";
  }
}
