/*
 * Wires injection for the nested Category subclass of RecommendationsSettingsPerTypeFragment. Its
 * subcomponent installs CategoryRecommendationsSettingsFragmentModule, and its factory is bound
 * into the injector-factory map under the Category class. The map is keyed by exact class, so the
 * Channel and Videos variants are looked up under their own keys and do not reach this
 * subcomponent or its module.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.recommendationsfeedback.RecommendationsSettingsPerTypeFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeCategoryRecommendationsFeedbackPerTypeFragment.CategorySubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeCategoryRecommendationsFeedbackPerTypeFragment {
  /**
   * Private constructor on an abstract class; Dagger reads only the annotations.
   */
  private SettingsFragmentBindingModule_ContributeCategoryRecommendationsFeedbackPerTypeFragment() {
  }

  /**
   * The key is RecommendationsSettingsPerTypeFragment.Category.class, so only an instance of that
   * exact class resolves to this factory.
   */
  @Binds
  @IntoMap
  @ClassKey(RecommendationsSettingsPerTypeFragment.Category.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CategorySubcomponent.Factory factory);

  /**
   * Injector subcomponent bound to the Category variant of the per-type recommendations fragment.
   */
  @Subcomponent(modules = CategoryRecommendationsSettingsFragmentModule.class)
  public interface CategorySubcomponent extends AndroidInjector<RecommendationsSettingsPerTypeFragment.Category> {
    /**
     * Dagger implements this factory, typed to the Category variant; create receives that fragment
     * instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RecommendationsSettingsPerTypeFragment.Category> {
    }
  }
}
