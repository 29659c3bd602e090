/*
 * Registers the injector for SignUpFragment. The map entry keyed by its class lets the dispatching
 * injector create this subcomponent, which injects the fragment using SignUpFragmentModule.
 */
package tv.twitch.android.login.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.login.SignUpFragment;

@Module(subcomponents = LoginActivityFragmentsBindingModule_ContributeSignUpFragment.SignUpFragmentSubcomponent.class)
public abstract class LoginActivityFragmentsBindingModule_ContributeSignUpFragment {
  private LoginActivityFragmentsBindingModule_ContributeSignUpFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(SignUpFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SignUpFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for SignUpFragment, created under the login activity's component.
   */
  @Subcomponent(modules = SignUpFragmentModule.class)
  public interface SignUpFragmentSubcomponent extends AndroidInjector<SignUpFragment> {
    /**
     * Dagger implements this factory, and the sign-up fragment handed to create is bound inside
     * the new subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignUpFragment> {
    }
  }
}
