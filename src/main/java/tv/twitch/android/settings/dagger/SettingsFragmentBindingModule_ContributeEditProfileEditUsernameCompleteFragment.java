/*
 * Adds EditProfileEditUsernameCompleteFragment to the fragment-injector map, so that fragment can
 * be injected once it exists; the subcomponent declares no modules and relies on the parent
 * component for every dependency.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.editprofile.EditProfileEditUsernameCompleteFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeEditProfileEditUsernameCompleteFragment.EditProfileEditUsernameCompleteFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeEditProfileEditUsernameCompleteFragment {
  private SettingsFragmentBindingModule_ContributeEditProfileEditUsernameCompleteFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(EditProfileEditUsernameCompleteFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EditProfileEditUsernameCompleteFragmentSubcomponent.Factory factory);

  /**
   * Injector for EditProfileEditUsernameCompleteFragment; it fills the fragment's injected members
   * when it is injected.
   */
  @Subcomponent
  public interface EditProfileEditUsernameCompleteFragmentSubcomponent extends AndroidInjector<EditProfileEditUsernameCompleteFragment> {
    /**
     * Extends AndroidInjector.Factory so the map can hold it; create takes only the fragment.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EditProfileEditUsernameCompleteFragment> {
    }
  }
}
