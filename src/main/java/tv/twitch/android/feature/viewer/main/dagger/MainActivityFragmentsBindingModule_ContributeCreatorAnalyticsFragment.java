/*
 * Maps CreatorAnalyticsFragment to a factory for a child subcomponent with no modules, letting
 * dagger-android fill the fragment from the parent component's bindings.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.creator.analytics.CreatorAnalyticsFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeCreatorAnalyticsFragment.CreatorAnalyticsFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeCreatorAnalyticsFragment {
  /**
   * The module is used only for its abstract declarations, so it is never instantiated.
   */
  private MainActivityFragmentsBindingModule_ContributeCreatorAnalyticsFragment() {
  }

  /**
   * A duplicate key for CreatorAnalyticsFragment anywhere in the same map fails at compile time.
   */
  @Binds
  @IntoMap
  @ClassKey(CreatorAnalyticsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CreatorAnalyticsFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects CreatorAnalyticsFragment when it attaches through AndroidInjection.
   */
  @Subcomponent
  public interface CreatorAnalyticsFragmentSubcomponent extends AndroidInjector<CreatorAnalyticsFragment> {
    /**
     * create takes the fragment and binds it inside the new subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreatorAnalyticsFragment> {
    }
  }
}
