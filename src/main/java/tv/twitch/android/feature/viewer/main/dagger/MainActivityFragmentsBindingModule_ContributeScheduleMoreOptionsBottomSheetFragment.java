/*
 * Makes ScheduleMoreOptionsBottomSheetFragment injectable through dagger.android by declaring a
 * child subcomponent for it and mapping the fragment's class to that subcomponent's factory.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.schedule.management.impl.bottomsheet.ScheduleMoreOptionsBottomSheetFragment;
import tv.twitch.android.feature.schedule.management.impl.bottomsheet.ScheduleMoreOptionsFragmentModule;

/**
 * Declaring the subcomponent here ties its lifetime to injection calls and lets
 * ScheduleMoreOptionsFragmentModule reach the bindings of the component that installs this module.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeScheduleMoreOptionsBottomSheetFragment.ScheduleMoreOptionsBottomSheetFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeScheduleMoreOptionsBottomSheetFragment {
  /**
   * The private constructor keeps this holder of abstract declarations from being instantiated.
   */
  private MainActivityFragmentsBindingModule_ContributeScheduleMoreOptionsBottomSheetFragment() {
  }

  /**
   * The dispatching injector looks up this entry by the fragment's runtime class name, so a
   * subclass instance would not find it.
   */
  @Binds
  @IntoMap
  @ClassKey(ScheduleMoreOptionsBottomSheetFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ScheduleMoreOptionsBottomSheetFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent that fills ScheduleMoreOptionsBottomSheetFragment's injected fields.
   */
  @Subcomponent(modules = ScheduleMoreOptionsFragmentModule.class)
  public interface ScheduleMoreOptionsBottomSheetFragmentSubcomponent extends AndroidInjector<ScheduleMoreOptionsBottomSheetFragment> {
    /**
     * Each create call builds a new subcomponent around the passed fragment, so nothing in it is
     * shared between two injected fragments.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScheduleMoreOptionsBottomSheetFragment> {
    }
  }
}
