/*
 * Makes PhoneNumberSettingsFragment injectable via a class-keyed map of injector factories; its
 * subcomponent has no modules of its own.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.phonenumber.PhoneNumberSettingsFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributePhoneNumberSettingsFragment.PhoneNumberSettingsFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributePhoneNumberSettingsFragment {
  private SettingsFragmentBindingModule_ContributePhoneNumberSettingsFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(PhoneNumberSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PhoneNumberSettingsFragmentSubcomponent.Factory factory);

  /**
   * Injector for PhoneNumberSettingsFragment; it fills the fragment's injected members on injection.
   */
  @Subcomponent
  public interface PhoneNumberSettingsFragmentSubcomponent extends AndroidInjector<PhoneNumberSettingsFragment> {
    /**
     * create takes the fragment and returns the subcomponent that injects its fields.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PhoneNumberSettingsFragment> {
    }
  }
}
