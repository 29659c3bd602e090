/*
 * Hooks EditProfileEditDisplayNameFragment into dagger-android: its class keys a map entry whose
 * value is the factory for a dedicated subcomponent that injects the fragment from parent
 * bindings.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.editprofile.EditProfileEditDisplayNameFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeEditProfileEditDisplayNameFragment.EditProfileEditDisplayNameFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeEditProfileEditDisplayNameFragment {
  private SettingsFragmentBindingModule_ContributeEditProfileEditDisplayNameFragment() {
  }

  /**
   * The ClassKey must be exactly EditProfileEditDisplayNameFragment.class, because the injector
   * looks the entry up by the fragment object's own class.
   */
  @Binds
  @IntoMap
  @ClassKey(EditProfileEditDisplayNameFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditProfileEditDisplayNameFragmentSubcomponent.Factory factory);

  /**
   * Injector for EditProfileEditDisplayNameFragment; it supplies that fragment's injected fields
   * when injected.
   */
  @Subcomponent
  public interface EditProfileEditDisplayNameFragmentSubcomponent extends AndroidInjector<EditProfileEditDisplayNameFragment> {
    /**
     * Dagger writes the implementation; create binds the passed fragment into the new
     * subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditProfileEditDisplayNameFragment> {
    }
  }
}
