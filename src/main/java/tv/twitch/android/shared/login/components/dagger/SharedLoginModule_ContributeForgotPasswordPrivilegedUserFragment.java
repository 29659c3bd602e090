/*
 * Registers ForgotPasswordPrivilegedUserFragment with dagger.android. A subcomponent is declared
 * for the fragment, and its factory is bound into the injector map keyed by the fragment class.
 * When the fragment is injected, the dispatching injector picks the factory by that class, creates
 * a subcomponent around the instance and fills its @Inject members.
 */
package tv.twitch.android.shared.login.components.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.login.components.forgotpassword.priviledgeduser.ForgotPasswordPrivilegedUserFragment;

@Module(subcomponents = SharedLoginModule_ContributeForgotPasswordPrivilegedUserFragment.ForgotPasswordPrivilegedUserFragmentSubcomponent.class)
public abstract class SharedLoginModule_ContributeForgotPasswordPrivilegedUserFragment {
  private SharedLoginModule_ContributeForgotPasswordPrivilegedUserFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(ForgotPasswordPrivilegedUserFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ForgotPasswordPrivilegedUserFragmentSubcomponent.Factory factory);

  /**
   * AndroidInjector for ForgotPasswordPrivilegedUserFragment; its args and destination come from its
   * own module factories.
   */
  @Subcomponent(modules = ForgotPasswordPrivilegedUserFragmentModule.class)
  public interface ForgotPasswordPrivilegedUserFragmentSubcomponent extends AndroidInjector<ForgotPasswordPrivilegedUserFragment> {
    /**
     * The fragment passed to create() becomes a binding inside the subcomponent, which is how the
     * module can build values from it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ForgotPasswordPrivilegedUserFragment> {
    }
  }
}
