/*
 * Registers an injector for the nested RecommendationsSettingsPerTypeFragment.Videos class only;
 * its subcomponent installs VideoRecommendationsFeedbackPerTypeFragmentModule for bindings local
 * to that fragment.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.recommendationsfeedback.RecommendationsSettingsPerTypeFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeVideoRecommendationsFeedbackPerTypeFragment.VideosSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeVideoRecommendationsFeedbackPerTypeFragment {
  private SettingsFragmentBindingModule_ContributeVideoRecommendationsFeedbackPerTypeFragment() {
  }

  /**
   * The key is the nested Videos class, so an instance of the outer
   * RecommendationsSettingsPerTypeFragment or of any other nested subtype finds no entry here,
   * because lookup uses the exact runtime class.
   */
  @Binds
  @IntoMap
  @ClassKey(RecommendationsSettingsPerTypeFragment.Videos.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VideosSubcomponent.Factory factory);

  /**
   * Injector typed to the nested Videos class, so only that subtype of
   * RecommendationsSettingsPerTypeFragment is injected here.
   */
  @Subcomponent(modules = VideoRecommendationsFeedbackPerTypeFragmentModule.class)
  public interface VideosSubcomponent extends AndroidInjector<RecommendationsSettingsPerTypeFragment.Videos> {
    /**
     * create takes a Videos instance; the module's bindings then apply to that one fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RecommendationsSettingsPerTypeFragment.Videos> {
    }
  }
}
