/*
 * Lets dagger-android inject CreatorAnalyticsStreamSummaryFragment. Its class keys a factory in
 * the fragment injector map, and the resulting child subcomponent resolves the fragment's fields
 * from CreatorAnalyticsStreamSummaryFragmentModule together with the parent bindings.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.creator.analytics.stream.summary.CreatorAnalyticsStreamSummaryFragment;
import tv.twitch.android.shared.creator.analytics.stream.summary.dagger.CreatorAnalyticsStreamSummaryFragmentModule;

/**
 * Declaring the subcomponent here makes the installing component its parent, so its module may
 * depend on anything bound there.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeCreatorAnalyticsStreamSummaryFragment.CreatorAnalyticsStreamSummaryFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeCreatorAnalyticsStreamSummaryFragment {
  private MainActivityFragmentsBindingModule_ContributeCreatorAnalyticsStreamSummaryFragment() {
  }

  /**
   * The ClassKey matches the fragment's exact class, and a second entry with the same key fails
   * the build.
   */
  @Binds
  @IntoMap
  @ClassKey(CreatorAnalyticsStreamSummaryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CreatorAnalyticsStreamSummaryFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects CreatorAnalyticsStreamSummaryFragment, a shared-module fragment hosted
   * in the main activity.
   */
  @Subcomponent(modules = CreatorAnalyticsStreamSummaryFragmentModule.class)
  public interface CreatorAnalyticsStreamSummaryFragmentSubcomponent extends AndroidInjector<CreatorAnalyticsStreamSummaryFragment> {
    /**
     * create binds the fragment instance for the module to use.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreatorAnalyticsStreamSummaryFragment> {
    }
  }
}
