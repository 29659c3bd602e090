/*
 * Registers the injector for UsernameResetSuccessFragment. Its subcomponent factory is bound into
 * the class-keyed injector map. Injecting the fragment creates a subcomponent that uses
 * UsernameResetSuccessFragmentModule.
 */
package tv.twitch.android.login.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.login.usernamereset.success.UsernameResetSuccessFragment;

@Module(subcomponents = LoginActivityFragmentsBindingModule_ContributeUsernameResetSuccessFragment.UsernameResetSuccessFragmentSubcomponent.class)
public abstract class LoginActivityFragmentsBindingModule_ContributeUsernameResetSuccessFragment {
  /**
   * Only abstract bindings live here, so the module is never instantiated.
   */
  private LoginActivityFragmentsBindingModule_ContributeUsernameResetSuccessFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(UsernameResetSuccessFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UsernameResetSuccessFragmentSubcomponent.Factory factory);

  /**
   * Injector for UsernameResetSuccessFragment; its module supplies the args Bundle and the username.
   */
  @Subcomponent(modules = UsernameResetSuccessFragmentModule.class)
  public interface UsernameResetSuccessFragmentSubcomponent extends AndroidInjector<UsernameResetSuccessFragment> {
    /**
     * Create receives the fragment and binds it, so the module's providers can read from it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UsernameResetSuccessFragment> {
    }
  }
}
