/*
 * Maps EditScheduleSegmentBottomSheetFragment to a factory for a child subcomponent. This lets
 * dagger-android inject the bottom sheet using EditScheduleSegmentBottomSheetFragmentModule plus
 * the bindings of the component that installs this module.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.feature.schedule.management.impl.bottomsheet.EditScheduleSegmentBottomSheetFragment;
import tv.twitch.android.feature.schedule.management.impl.bottomsheet.EditScheduleSegmentBottomSheetFragmentModule;

/**
 * Without this declaration, the factory below has no implementation and compilation fails.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeEditScheduleSegmentBottomSheetFragment.EditScheduleSegmentBottomSheetFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeEditScheduleSegmentBottomSheetFragment {
  private MainActivityFragmentsBindingModule_ContributeEditScheduleSegmentBottomSheetFragment() {
  }

  /**
   * Only the exact bottom sheet class resolves to this factory, and repeating the key in the same
   * map is a compile-time error.
   */
  @Binds
  @IntoMap
  @ClassKey(EditScheduleSegmentBottomSheetFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditScheduleSegmentBottomSheetFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent that fills EditScheduleSegmentBottomSheetFragment's injected fields.
   */
  @Subcomponent(modules = EditScheduleSegmentBottomSheetFragmentModule.class)
  public interface EditScheduleSegmentBottomSheetFragmentSubcomponent extends AndroidInjector<EditScheduleSegmentBottomSheetFragment> {
    /**
     * create binds the sheet so its module can depend on it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditScheduleSegmentBottomSheetFragment> {
    }
  }
}
