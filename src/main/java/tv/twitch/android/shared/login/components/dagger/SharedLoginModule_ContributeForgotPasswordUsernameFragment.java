/*
 * Lets dagger.android inject ForgotPasswordUsernameFragment. The module declares the fragment's
 * subcomponent and binds its factory into the multibound map that is keyed by fragment class. At
 * injection time that class picks this factory, a subcomponent is built for the single fragment
 * instance, and its @Inject members are filled from ForgotPasswordUsernameFragmentModule and the
 * parent graph.
 */
package tv.twitch.android.shared.login.components.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.login.components.forgotpassword.username.ForgotPasswordUsernameFragment;

@Module(subcomponents = SharedLoginModule_ContributeForgotPasswordUsernameFragment.ForgotPasswordUsernameFragmentSubcomponent.class)
public abstract class SharedLoginModule_ContributeForgotPasswordUsernameFragment {
  private SharedLoginModule_ContributeForgotPasswordUsernameFragment() {
  }

  /**
   * Only one binding per class key is allowed in the map, so this must be the sole contribution
   * for the fragment.
   */
  @Binds
  @IntoMap
  @ClassKey(ForgotPasswordUsernameFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ForgotPasswordUsernameFragmentSubcomponent.Factory factory);

  /**
   * AndroidInjector for ForgotPasswordUsernameFragment; its Bundle supplies the account and
   * destination factories.
   */
  @Subcomponent(modules = ForgotPasswordUsernameFragmentModule.class)
  public interface ForgotPasswordUsernameFragmentSubcomponent extends AndroidInjector<ForgotPasswordUsernameFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ForgotPasswordUsernameFragment> {
    }
  }
}
