/*
 * Lets AccountSettingsFragment, which SettingsActivity shows first for the Account destination, be
 * injected through Dagger Android. Its subcomponent installs no modules, and its factory goes into
 * the injector-factory map under the fragment's class. Without this entry, a class lookup for the
 * fragment would find no factory.
 */
package tv.twitch.android.settings.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.settings.account.AccountSettingsFragment;

@Module(subcomponents = SettingsFragmentBindingModule_ContributeAccountSettingsFragment.AccountSettingsFragmentSubcomponent.class)
public abstract class SettingsFragmentBindingModule_ContributeAccountSettingsFragment {
  /**
   * Private constructor on an abstract class; only the annotations matter.
   */
  private SettingsFragmentBindingModule_ContributeAccountSettingsFragment() {
  }

  /**
   * A second binding for this class key in the same graph would be a duplicate map key, which
   * Dagger rejects at build time.
   */
  @Binds
  @IntoMap
  @ClassKey(AccountSettingsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AccountSettingsFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent that fills AccountSettingsFragment's injected fields.
   */
  @Subcomponent
  public interface AccountSettingsFragmentSubcomponent extends AndroidInjector<AccountSettingsFragment> {
    /**
     * Dagger implements this factory; create takes the fragment and returns the subcomponent that
     * fills its fields.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AccountSettingsFragment> {
    }
  }
}
