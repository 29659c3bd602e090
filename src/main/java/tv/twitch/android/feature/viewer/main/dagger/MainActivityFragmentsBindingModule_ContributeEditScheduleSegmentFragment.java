/*
 * Wires EditScheduleSegmentFragment into Dagger Android. The factory of a per-fragment
 * subcomponent goes into a map keyed by the fragment class. Injecting a fragment of that class
 * builds a new subcomponent around it, which draws on EditScheduleSegmentFragmentModule and on the
 * parent component's bindings.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.schedule.management.impl.dagger.EditScheduleSegmentFragmentModule;
import tv.twitch.android.feature.schedule.management.impl.segment.EditScheduleSegmentFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeEditScheduleSegmentFragment.EditScheduleSegmentFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeEditScheduleSegmentFragment {
  private MainActivityFragmentsBindingModule_ContributeEditScheduleSegmentFragment() {
  }

  /**
   * The key is the exact class, so the dispatching injector finds this entry only for
   * EditScheduleSegmentFragment itself and not for a subclass.
   */
  @Binds
  @IntoMap
  @ClassKey(EditScheduleSegmentFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditScheduleSegmentFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent that fills EditScheduleSegmentFragment's injected fields.
   */
  @Subcomponent(modules = EditScheduleSegmentFragmentModule.class)
  public interface EditScheduleSegmentFragmentSubcomponent extends AndroidInjector<EditScheduleSegmentFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditScheduleSegmentFragment> {
    }
  }
}
