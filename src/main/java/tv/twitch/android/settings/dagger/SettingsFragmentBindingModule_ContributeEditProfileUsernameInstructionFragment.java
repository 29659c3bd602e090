/*
 * Lets EditProfileUsernameInstructionFragment be field-injected: a map entry keyed by its class
 * resolves to a factory for a subcomponent that reads every dependency from the enclosing graph.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.editprofile.EditProfileUsernameInstructionFragment;

/**
 * The subcomponent listed here becomes a child of the component that includes this module.
 */
@Module(subcomponents = SettingsFragmentBindingModule_ContributeEditProfileUsernameInstructionFragment.EditProfileUsernameInstructionFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeEditProfileUsernameInstructionFragment {
  private SettingsFragmentBindingModule_ContributeEditProfileUsernameInstructionFragment() {
  }

  /**
   * The key and the Factory's type argument both name EditProfileUsernameInstructionFragment, so
   * the entry only ever injects that fragment type.
   */
  @Binds
  @IntoMap
  @ClassKey(EditProfileUsernameInstructionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditProfileUsernameInstructionFragmentSubcomponent.Factory factory);

  /**
   * Injector for EditProfileUsernameInstructionFragment; it fills that fragment's injected members
   * when it is injected.
   */
  @Subcomponent
  public interface EditProfileUsernameInstructionFragmentSubcomponent extends AndroidInjector<EditProfileUsernameInstructionFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditProfileUsernameInstructionFragment> {
    }
  }
}
