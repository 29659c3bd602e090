/*
 * Lets dagger.android inject EnableTwoFactorAuthSuccessFragment. A subcomponent is declared for
 * the fragment, and its factory is bound into the class-keyed injector map. When the fragment is
 * injected, its runtime class selects this factory, which builds a subcomponent for that one
 * instance and fills its @Inject members.
 */
package tv.twitch.android.shared.login.components.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.login.components.twofactorauth.enable.success.EnableTwoFactorAuthSuccessFragment;

@Module(subcomponents = SharedLoginModule_ContributeEnableTwoFactorAuthSuccessFragment.EnableTwoFactorAuthSuccessFragmentSubcomponent.class)
public abstract class SharedLoginModule_ContributeEnableTwoFactorAuthSuccessFragment {
  private SharedLoginModule_ContributeEnableTwoFactorAuthSuccessFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(EnableTwoFactorAuthSuccessFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EnableTwoFactorAuthSuccessFragmentSubcomponent.Factory factory);

  /**
   * AndroidInjector bound to EnableTwoFactorAuthSuccessFragment; no module factory for it appears
   * among these files.
   */
  @Subcomponent
  public interface EnableTwoFactorAuthSuccessFragmentSubcomponent extends AndroidInjector<EnableTwoFactorAuthSuccessFragment> {
    /**
     * With no module listed, everything besides the fragment instance given to create() must come
     * from the parent component.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EnableTwoFactorAuthSuccessFragment> {
    }
  }
}
