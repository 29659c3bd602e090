/*
 * Supplies the injector entry for EditProfileEditBioFragment: a @Binds map contribution keyed by
 * the fragment class, backed by a subcomponent with no modules of its own.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.editprofile.EditProfileEditBioFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeEditProfileEditBioFragment.EditProfileEditBioFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeEditProfileEditBioFragment {
  /**
   * Private so the module cannot be instantiated; Dagger only reads its abstract binding and
   * subcomponent declaration.
   */
  private SettingsFragmentBindingModule_ContributeEditProfileEditBioFragment() {
  }

  /**
   * The map value type is AndroidInjector.Factory<?>, which lets injectors for different fragment
   * types share one map.
   */
  @Binds
  @IntoMap
  @ClassKey(EditProfileEditBioFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditProfileEditBioFragmentSubcomponent.Factory factory);

  /**
   * Injector for EditProfileEditBioFragment; it fills the fragment's injected members on injection.
   */
  @Subcomponent
  public interface EditProfileEditBioFragmentSubcomponent extends AndroidInjector<EditProfileEditBioFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditProfileEditBioFragment> {
    }
  }
}
