/*
 * Registers RecommendationsFeedbackReasonsFragment with Dagger Android.
 * RecommendationsFeedbackReasonsFragmentModule backs a child subcomponent. Its factory is bound
 * under the fragment class so the dispatching injector can create it on injection and fill the
 * fragment's fields.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.recommendations.dagger.RecommendationsFeedbackReasonsFragmentModule;
import tv.twitch.android.shared.recommendations.reasons.RecommendationsFeedbackReasonsFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeRecommendationsFeedbackReasonsFragment.RecommendationsFeedbackReasonsFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeRecommendationsFeedbackReasonsFragment {
  private MainActivityFragmentsBindingModule_ContributeRecommendationsFeedbackReasonsFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(RecommendationsFeedbackReasonsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      RecommendationsFeedbackReasonsFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for RecommendationsFeedbackReasonsFragment, which the recommendations
   * router shows over a tab.
   */
  @Subcomponent(modules = RecommendationsFeedbackReasonsFragmentModule.class)
  public interface RecommendationsFeedbackReasonsFragmentSubcomponent extends AndroidInjector<RecommendationsFeedbackReasonsFragment> {
    /**
     * create binds the fragment instance into the new subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RecommendationsFeedbackReasonsFragment> {
    }
  }
}
