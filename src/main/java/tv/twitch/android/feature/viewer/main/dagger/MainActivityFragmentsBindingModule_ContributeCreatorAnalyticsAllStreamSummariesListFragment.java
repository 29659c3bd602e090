/*
 * Registers CreatorAnalyticsAllStreamSummariesListFragment in the dagger-android fragment injector
 * map. The child subcomponent it points to declares no modules, so the list fragment's
 * dependencies resolve entirely from the component that installs this module.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.creator.analytics.allstreamsummarieslist.CreatorAnalyticsAllStreamSummariesListFragment;

/**
 * Installing this module in a component is what makes that component the subcomponent's parent and
 * puts the map entry into that component's map.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeCreatorAnalyticsAllStreamSummariesListFragment.CreatorAnalyticsAllStreamSummariesListFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeCreatorAnalyticsAllStreamSummariesListFragment {
  private MainActivityFragmentsBindingModule_ContributeCreatorAnalyticsAllStreamSummariesListFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(CreatorAnalyticsAllStreamSummariesListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CreatorAnalyticsAllStreamSummariesListFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that lets AndroidInjection fill the members of
   * CreatorAnalyticsAllStreamSummariesListFragment in the main activity graph.
   */
  @Subcomponent
  public interface CreatorAnalyticsAllStreamSummariesListFragmentSubcomponent extends AndroidInjector<CreatorAnalyticsAllStreamSummariesListFragment> {
    /**
     * Dagger supplies the implementation, and create binds the fragment instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreatorAnalyticsAllStreamSummariesListFragment> {
    }
  }
}
