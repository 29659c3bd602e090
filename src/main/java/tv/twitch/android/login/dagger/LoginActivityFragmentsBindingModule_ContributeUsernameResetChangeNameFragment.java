/*
 * Registers the injector for UsernameResetChangeNameFragment. Injecting it looks up this
 * subcomponent's factory by the fragment's class and creates one subcomponent per injection. The
 * fragment is then filled from UsernameResetChangeNameFragmentModule and the parent graph.
 */
package tv.twitch.android.login.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.login.usernamereset.change.UsernameResetChangeNameFragment;

@Module(subcomponents = LoginActivityFragmentsBindingModule_ContributeUsernameResetChangeNameFragment.UsernameResetChangeNameFragmentSubcomponent.class)
public abstract class LoginActivityFragmentsBindingModule_ContributeUsernameResetChangeNameFragment {
  private LoginActivityFragmentsBindingModule_ContributeUsernameResetChangeNameFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(UsernameResetChangeNameFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UsernameResetChangeNameFragmentSubcomponent.Factory factory);

  /**
   * Injector for UsernameResetChangeNameFragment; its module supplies the args Bundle and reset
   * token.
   */
  @Subcomponent(modules = UsernameResetChangeNameFragmentModule.class)
  public interface UsernameResetChangeNameFragmentSubcomponent extends AndroidInjector<UsernameResetChangeNameFragment> {
    /**
     * The fragment given to create is the one whose arguments the module reads, so each injection
     * sees only its own fragment's values.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UsernameResetChangeNameFragment> {
    }
  }
}
