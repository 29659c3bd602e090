/*
 * Registers the injector for AccountReactivationFragment. The class-keyed map entry leads the
 * dispatching injector to this subcomponent, whose module reads the fragment's arguments and
 * unwraps the login request from them.
 */
package tv.twitch.android.login.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.login.reactivation.AccountReactivationFragment;

@Module(subcomponents = LoginActivityFragmentsBindingModule_ContributeAccountReactivationFragment.AccountReactivationFragmentSubcomponent.class)
public abstract class LoginActivityFragmentsBindingModule_ContributeAccountReactivationFragment {
  private LoginActivityFragmentsBindingModule_ContributeAccountReactivationFragment() {
  }

  /**
   * Matched by exact runtime class.
   */
  @Binds
  @IntoMap
  @ClassKey(AccountReactivationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AccountReactivationFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects one AccountReactivationFragment; its bindings come from the
   * reactivation fragment module.
   */
  @Subcomponent(modules = AccountReactivationFragmentModule.class)
  public interface AccountReactivationFragmentSubcomponent extends AndroidInjector<AccountReactivationFragment> {
    /**
     * The fragment passed to create is bound in the subcomponent, which is what lets the module's
     * provideArgs read its arguments.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AccountReactivationFragment> {
    }
  }
}
