/*
 * Connects ForgotPasswordConfirmationFragment to dagger.android injection. The module owns a
 * subcomponent for that fragment and puts the subcomponent's factory into the injector map under
 * the fragment's class. When the fragment is injected, that class selects the factory, a
 * subcomponent is built for the instance, and the bindings of
 * ForgotPasswordConfirmationFragmentModule plus the parent graph satisfy its @Inject members.
 */
package tv.twitch.android.shared.login.components.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.login.components.forgotpassword.confirmation.ForgotPasswordConfirmationFragment;

@Module(subcomponents = SharedLoginModule_ContributeForgotPasswordConfirmationFragment.ForgotPasswordConfirmationFragmentSubcomponent.class)
public abstract class SharedLoginModule_ContributeForgotPasswordConfirmationFragment {
  private SharedLoginModule_ContributeForgotPasswordConfirmationFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(ForgotPasswordConfirmationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ForgotPasswordConfirmationFragmentSubcomponent.Factory factory);

  /**
   * AndroidInjector for ForgotPasswordConfirmationFragment; its Bundle feeds the account and
   * destination factories.
   */
  @Subcomponent(modules = ForgotPasswordConfirmationFragmentModule.class)
  public interface ForgotPasswordConfirmationFragmentSubcomponent extends AndroidInjector<ForgotPasswordConfirmationFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ForgotPasswordConfirmationFragment> {
    }
  }
}
