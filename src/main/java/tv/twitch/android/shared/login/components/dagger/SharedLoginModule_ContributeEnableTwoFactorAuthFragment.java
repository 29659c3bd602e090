/*
 * Lets dagger.android inject EnableTwoFactorAuthFragment. The module declares a subcomponent for
 * that fragment and binds the subcomponent's factory into a multibound map keyed by the fragment
 * class. When the fragment asks to be injected, the dispatching injector finds its class in that
 * map, builds the subcomponent around the instance and fills its @Inject members.
 */
package tv.twitch.android.shared.login.components.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.login.components.twofactorauth.enable.main.EnableTwoFactorAuthFragment;

@Module(subcomponents = SharedLoginModule_ContributeEnableTwoFactorAuthFragment.EnableTwoFactorAuthFragmentSubcomponent.class)
public abstract class SharedLoginModule_ContributeEnableTwoFactorAuthFragment {
  private SharedLoginModule_ContributeEnableTwoFactorAuthFragment() {
  }

  /**
   * Dagger rejects a map with two entries for the same class key, so this fragment can be
   * contributed only once across the graph.
   */
  @Binds
  @IntoMap
  @ClassKey(EnableTwoFactorAuthFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EnableTwoFactorAuthFragmentSubcomponent.Factory factory);

  /**
   * AndroidInjector for EnableTwoFactorAuthFragment; its Bundle arguments come from
   * EnableTwoFactorAuthFragmentModule.
   */
  @Subcomponent(modules = EnableTwoFactorAuthFragmentModule.class)
  public interface EnableTwoFactorAuthFragmentSubcomponent extends AndroidInjector<EnableTwoFactorAuthFragment> {
    /**
     * create() receives the fragment instance itself, so module bindings can read from it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EnableTwoFactorAuthFragment> {
    }
  }
}
