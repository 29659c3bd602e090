/*
 * Registers VerifyTwoFactorAuthFragment with dagger.android. The module declares a subcomponent
 * for the fragment and binds its factory into the multibound map keyed by fragment class. When the
 * fragment is injected, the dispatching injector looks up its class, builds the subcomponent
 * around the instance and fills its @Inject members from VerifyTwoFactorAuthFragmentModule and the
 * parent component.
 */
package tv.twitch.android.shared.login.components.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.login.components.twofactorauth.verify.VerifyTwoFactorAuthFragment;

@Module(subcomponents = SharedLoginModule_ContributeVerifyTwoFactorAuthFragment.VerifyTwoFactorAuthFragmentSubcomponent.class)
public abstract class SharedLoginModule_ContributeVerifyTwoFactorAuthFragment {
  private SharedLoginModule_ContributeVerifyTwoFactorAuthFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(VerifyTwoFactorAuthFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VerifyTwoFactorAuthFragmentSubcomponent.Factory factory);

  /**
   * AndroidInjector for VerifyTwoFactorAuthFragment; its Bundle comes from
   * VerifyTwoFactorAuthFragmentModule.
   */
  @Subcomponent(modules = VerifyTwoFactorAuthFragmentModule.class)
  public interface VerifyTwoFactorAuthFragmentSubcomponent extends AndroidInjector<VerifyTwoFactorAuthFragment> {
    /**
     * The fragment given to create() is bound inside the subcomponent for the module to use.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VerifyTwoFactorAuthFragment> {
    }
  }
}
