/*
 * Wires injection for the nested Channel subclass of RecommendationsSettingsPerTypeFragment. Its
 * subcomponent installs ChannelRecommendationsSettingsFragmentModule, and its factory is bound
 * under the Channel class in the injector-factory map. The Category and Videos variants are looked
 * up under their own exact-class keys, so they do not pick up this module.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.recommendationsfeedback.RecommendationsSettingsPerTypeFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeChannelRecommendationsFeedbackPerTypeFragment.ChannelSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeChannelRecommendationsFeedbackPerTypeFragment {
  /**
   * Private constructor on an abstract class; only the annotations matter.
   */
  private SettingsFragmentBindingModule_ContributeChannelRecommendationsFeedbackPerTypeFragment() {
  }

  /**
   * The key is RecommendationsSettingsPerTypeFragment.Channel.class, so only an instance of that
   * exact class resolves to this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(RecommendationsSettingsPerTypeFragment.Channel.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChannelSubcomponent.Factory factory);

  /**
   * Injector subcomponent bound to the Channel variant of the per-type recommendations fragment.
   */
  @Subcomponent(modules = ChannelRecommendationsSettingsFragmentModule.class)
  public interface ChannelSubcomponent extends AndroidInjector<RecommendationsSettingsPerTypeFragment.Channel> {
    /**
     * Dagger implements this factory, typed to the Channel variant; create receives that fragment
     * instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RecommendationsSettingsPerTypeFragment.Channel> {
    }
  }
}
