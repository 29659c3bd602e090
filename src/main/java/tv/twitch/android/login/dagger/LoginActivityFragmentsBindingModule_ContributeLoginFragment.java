/*
 * Registers the injector for LoginFragment under its class in the map of fragment injectors.
 * Injecting the login form builds a fresh subcomponent with LoginFragmentModule.
 */
package tv.twitch.android.login.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.login.login.LoginFragment;

@Module(subcomponents = LoginActivityFragmentsBindingModule_ContributeLoginFragment.LoginFragmentSubcomponent.class)
public abstract class LoginActivityFragmentsBindingModule_ContributeLoginFragment {
  private LoginActivityFragmentsBindingModule_ContributeLoginFragment() {
  }

  /**
   * The router creates LoginFragment for both the plain login form and the two-factor state, and
   * both go through this one entry.
   */
  @Binds
  @IntoMap
  @ClassKey(LoginFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LoginFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for LoginFragment, created under the login activity's component.
   */
  @Subcomponent(modules = LoginFragmentModule.class)
  public interface LoginFragmentSubcomponent extends AndroidInjector<LoginFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoginFragment> {
    }
  }
}
