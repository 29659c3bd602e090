/*
 * Wires ScheduleDetailFragment into dagger.android injection by declaring a child subcomponent for
 * it and binding that subcomponent's factory into a class-keyed map.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.profile.dagger.ScheduleDetailFragmentModule;
import tv.twitch.android.feature.profile.schedule.ScheduleDetailFragment;

/**
 * Listing the subcomponent here makes it a child of whichever component installs this module, so
 * ScheduleDetailFragmentModule can draw on that parent's bindings.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeScheduleDetailFragment.ScheduleDetailFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeScheduleDetailFragment {
  /**
   * Only abstract declarations live here, so nothing ever constructs this class.
   */
  private MainActivityFragmentsBindingModule_ContributeScheduleDetailFragment() {
  }

  /**
   * If the same class key is entered twice in one map, the Dagger build fails.
   */
  @Binds
  @IntoMap
  @ClassKey(ScheduleDetailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ScheduleDetailFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for ScheduleDetailFragment, created under the main activity's component.
   */
  @Subcomponent(modules = ScheduleDetailFragmentModule.class)
  public interface ScheduleDetailFragmentSubcomponent extends AndroidInjector<ScheduleDetailFragment> {
    /**
     * Dagger implements this; create(fragment) builds a fresh subcomponent around that fragment on
     * each injection.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScheduleDetailFragment> {
    }
  }
}
