/*
 * Contributes the string "profile_tab" to a Dagger map keyed by class, under the key
 * ViewerProfileFragment.class.
 */
package tv.twitch.android.feature.viewer.landing.profile;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module
public final class ViewerProfileFragment_ScreenNameModule {
  /**
   * Dagger rejects a map with two bindings for one key, so no other module may bind
   * ViewerProfileFragment.class into this map.
   */
  @Provides
  @IntoMap
  @ClassKey(ViewerProfileFragment.class)
  public String provideScreenNameForViewerProfileFragment() {
    return "profile_tab";
  }
}
