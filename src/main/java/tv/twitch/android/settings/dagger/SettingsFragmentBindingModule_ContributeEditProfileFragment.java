/*
 * Gives EditProfileFragment an entry in the injector map, keyed by its class, whose factory builds
 * a subcomponent with no modules of its own.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.editprofile.EditProfileFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeEditProfileFragment.EditProfileFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeEditProfileFragment {
  private SettingsFragmentBindingModule_ContributeEditProfileFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(EditProfileFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditProfileFragmentSubcomponent.Factory factory);

  /**
   * Injector for EditProfileFragment; it fills the fragment's injected members on injection.
   */
  @Subcomponent
  public interface EditProfileFragmentSubcomponent extends AndroidInjector<EditProfileFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditProfileFragment> {
    }
  }
}
