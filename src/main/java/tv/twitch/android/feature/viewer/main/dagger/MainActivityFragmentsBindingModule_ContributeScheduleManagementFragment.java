/*
 * Gives ScheduleManagementFragment a dagger.android injector: a child subcomponent whose factory
 * goes into the installing component's injector map under the fragment's class.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.schedule.management.impl.ScheduleManagementFragment;
import tv.twitch.android.feature.schedule.management.impl.dagger.ScheduleManagementFragmentModule;

/**
 * The subcomponent becomes a child of the component that installs this module and can use that
 * component's bindings alongside ScheduleManagementFragmentModule.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeScheduleManagementFragment.ScheduleManagementFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeScheduleManagementFragment {
  /**
   * Blocks construction; the module has no instance state or methods with bodies.
   */
  private MainActivityFragmentsBindingModule_ContributeScheduleManagementFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(ScheduleManagementFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ScheduleManagementFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent that fills ScheduleManagementFragment's injected fields.
   */
  @Subcomponent(modules = ScheduleManagementFragmentModule.class)
  public interface ScheduleManagementFragmentSubcomponent extends AndroidInjector<ScheduleManagementFragment> {
    /**
     * create binds the given fragment instance, so bindings in the subcomponent's module can take
     * the fragment as a dependency.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ScheduleManagementFragment> {
    }
  }
}
