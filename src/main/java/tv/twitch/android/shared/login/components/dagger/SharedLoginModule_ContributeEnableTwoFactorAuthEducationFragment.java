/*
 * Declares the subcomponent that injects EnableTwoFactorAuthEducationFragment and binds its
 * factory into the AndroidInjector factory map under that fragment's class.
 */
package tv.twitch.android.shared.login.components.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.login.components.twofactorauth.enable.education.EnableTwoFactorAuthEducationFragment;

@Module(subcomponents = SharedLoginModule_ContributeEnableTwoFactorAuthEducationFragment.EnableTwoFactorAuthEducationFragmentSubcomponent.class)
public abstract class SharedLoginModule_ContributeEnableTwoFactorAuthEducationFragment {
  /**
   * Never instantiated; Dagger uses only the abstract binding.
   */
  private SharedLoginModule_ContributeEnableTwoFactorAuthEducationFragment() {
  }

  /**
   * Keyed by the fragment class. A second binding under the same key would stop the map from
   * building.
   */
  @Binds
  @IntoMap
  @ClassKey(EnableTwoFactorAuthEducationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EnableTwoFactorAuthEducationFragmentSubcomponent.Factory factory);

  /**
   * AndroidInjector bound to EnableTwoFactorAuthEducationFragment; no args factory for this fragment
   * appears among these files.
   */
  @Subcomponent
  public interface EnableTwoFactorAuthEducationFragmentSubcomponent extends AndroidInjector<EnableTwoFactorAuthEducationFragment> {
    /**
     * create takes the fragment, which becomes the subcomponent's only binding of its own, since
     * the subcomponent lists no modules.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EnableTwoFactorAuthEducationFragment> {
    }
  }
}
