/*
 * Registers UpdateContactPhoneNumberFragment from the shared login package for injection in
 * settings; its subcomponent installs UpdateContactPhoneNumberFragmentModule, so those bindings
 * exist only while this fragment is being injected.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.login.components.twofactorauth.updatephonenumber.UpdateContactPhoneNumberFragment;

/**
 * Listing the subcomponent here lets Dagger create its Factory for the binding method below and
 * attach the subcomponent to the installing component.
 */
@Module(subcomponents = SettingsFragmentBindingModule_ContributeUpdateContactPhoneNumberFragment.UpdateContactPhoneNumberFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeUpdateContactPhoneNumberFragment {
  private SettingsFragmentBindingModule_ContributeUpdateContactPhoneNumberFragment() {
  }

  /**
   * Keys the entry by UpdateContactPhoneNumberFragment.class, matched against the runtime class of
   * the fragment.
   */
  @Binds
  @IntoMap
  @ClassKey(UpdateContactPhoneNumberFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UpdateContactPhoneNumberFragmentSubcomponent.Factory factory);

  /**
   * Injector for UpdateContactPhoneNumberFragment, a fragment from the shared login package injected
   * within settings.
   */
  @Subcomponent(modules = UpdateContactPhoneNumberFragmentModule.class)
  public interface UpdateContactPhoneNumberFragmentSubcomponent extends AndroidInjector<UpdateContactPhoneNumberFragment> {
    /**
     * create takes the fragment instance; its other dependencies come from the parent and the
     * module.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UpdateContactPhoneNumberFragment> {
    }
  }
}
