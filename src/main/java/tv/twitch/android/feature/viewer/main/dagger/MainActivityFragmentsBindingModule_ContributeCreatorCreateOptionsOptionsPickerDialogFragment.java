/*
 * Maps CreatorCreateOptionsPickerDialogFragment to a factory for a child subcomponent. This lets
 * dagger-android inject the picker dialog using CreatorCreateOptionsPickerDialogFragmentModule and
 * the bindings of the component that installs this module.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.creator.create.options.picker.CreatorCreateOptionsPickerDialogFragment;
import tv.twitch.android.shared.creator.create.options.picker.CreatorCreateOptionsPickerDialogFragmentModule;

/**
 * Declaring the subcomponent here both makes the installing component its parent and makes its
 * factory injectable into the binding below.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeCreatorCreateOptionsOptionsPickerDialogFragment.CreatorCreateOptionsPickerDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeCreatorCreateOptionsOptionsPickerDialogFragment {
  private MainActivityFragmentsBindingModule_ContributeCreatorCreateOptionsOptionsPickerDialogFragment() {
  }

  /**
   * The map key is the dialog class, independent of this module's name, so renaming the module
   * does not change lookup.
   */
  @Binds
  @IntoMap
  @ClassKey(CreatorCreateOptionsPickerDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CreatorCreateOptionsPickerDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects CreatorCreateOptionsPickerDialogFragment. The binding name repeats the
   * word Options.
   */
  @Subcomponent(modules = CreatorCreateOptionsPickerDialogFragmentModule.class)
  public interface CreatorCreateOptionsPickerDialogFragmentSubcomponent extends AndroidInjector<CreatorCreateOptionsPickerDialogFragment> {
    /**
     * create binds the dialog instance inside the subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CreatorCreateOptionsPickerDialogFragment> {
    }
  }
}
