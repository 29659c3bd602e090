/*
 * Registers the injector for UsernameResetIntroductionFragment. A map entry keyed by that class
 * points the dispatching injector at this subcomponent's factory. Each injection gets a new
 * subcomponent built with UsernameResetIntroductionFragmentModule.
 */
package tv.twitch.android.login.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.login.usernamereset.introduction.UsernameResetIntroductionFragment;

@Module(subcomponents = LoginActivityFragmentsBindingModule_ContributeUsernameResetIntroductionFragment.UsernameResetIntroductionFragmentSubcomponent.class)
public abstract class LoginActivityFragmentsBindingModule_ContributeUsernameResetIntroductionFragment {
  private LoginActivityFragmentsBindingModule_ContributeUsernameResetIntroductionFragment() {
  }

  /**
   * An entry with the same class key elsewhere in the graph would be a duplicate key and fail the
   * build.
   */
  @Binds
  @IntoMap
  @ClassKey(UsernameResetIntroductionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UsernameResetIntroductionFragmentSubcomponent.Factory factory);

  /**
   * Injector for UsernameResetIntroductionFragment; its module supplies the args Bundle, reset token
   * and username.
   */
  @Subcomponent(modules = UsernameResetIntroductionFragmentModule.class)
  public interface UsernameResetIntroductionFragmentSubcomponent extends AndroidInjector<UsernameResetIntroductionFragment> {
    /**
     * Dagger implements the factory and binds the fragment passed to create.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UsernameResetIntroductionFragment> {
    }
  }
}
