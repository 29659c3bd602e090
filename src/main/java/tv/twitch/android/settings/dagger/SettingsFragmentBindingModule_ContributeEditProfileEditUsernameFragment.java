/*
 * Registers EditProfileEditUsernameFragment with the class-keyed injector map through a
 * per-fragment subcomponent that brings no modules of its own.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.editprofile.EditProfileEditUsernameFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeEditProfileEditUsernameFragment.EditProfileEditUsernameFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeEditProfileEditUsernameFragment {
  /**
   * Not meant to be instantiated; the module is read by Dagger only for its declarations.
   */
  private SettingsFragmentBindingModule_ContributeEditProfileEditUsernameFragment() {
  }

  /**
   * If EditProfileEditUsernameFragment is injected but this module is missing from the parent
   * component, the map has no entry for its class and injection fails at runtime.
   */
  @Binds
  @IntoMap
  @ClassKey(EditProfileEditUsernameFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditProfileEditUsernameFragmentSubcomponent.Factory factory);

  /**
   * Injector for EditProfileEditUsernameFragment; it supplies this fragment's injected fields when
   * it is injected.
   */
  @Subcomponent
  public interface EditProfileEditUsernameFragmentSubcomponent extends AndroidInjector<EditProfileEditUsernameFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditProfileEditUsernameFragment> {
    }
  }
}
