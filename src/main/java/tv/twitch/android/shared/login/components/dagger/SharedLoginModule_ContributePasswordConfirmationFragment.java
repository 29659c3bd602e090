/*
 * Hooks PasswordConfirmationFragment into dagger.android injection. The module installs a
 * subcomponent for the fragment and places its factory in the injector map under the fragment
 * class. When the fragment is injected, the dispatching injector uses that class to find this
 * factory, builds a subcomponent for the instance and fills its @Inject members.
 */
package tv.twitch.android.shared.login.components.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.login.components.passwordconfirmation.PasswordConfirmationFragment;

@Module(subcomponents = SharedLoginModule_ContributePasswordConfirmationFragment.PasswordConfirmationFragmentSubcomponent.class)
public abstract class SharedLoginModule_ContributePasswordConfirmationFragment {
  private SharedLoginModule_ContributePasswordConfirmationFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(PasswordConfirmationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PasswordConfirmationFragmentSubcomponent.Factory factory);

  /**
   * AndroidInjector for PasswordConfirmationFragment; its Bundle arguments come from
   * PasswordConfirmationFragmentModule.
   */
  @Subcomponent(modules = PasswordConfirmationFragmentModule.class)
  public interface PasswordConfirmationFragmentSubcomponent extends AndroidInjector<PasswordConfirmationFragment> {
    /**
     * create() takes the fragment, so PasswordConfirmationFragmentModule can depend on it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PasswordConfirmationFragment> {
    }
  }
}
