/*
 * Registers the injector for LoggedOutFragment, the login activity's first screen. Injecting it
 * finds this subcomponent's factory by class and supplies the arguments Bundle through
 * LoggedOutFragmentModule.
 */
package tv.twitch.android.login.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.login.LoggedOutFragment;

@Module(subcomponents = LoginActivityFragmentsBindingModule_ContributeLoggedOutFragment.LoggedOutFragmentSubcomponent.class)
public abstract class LoginActivityFragmentsBindingModule_ContributeLoggedOutFragment {
  private LoginActivityFragmentsBindingModule_ContributeLoggedOutFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(LoggedOutFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LoggedOutFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for LoggedOutFragment, created under the login activity's component.
   */
  @Subcomponent(modules = LoggedOutFragmentModule.class)
  public interface LoggedOutFragmentSubcomponent extends AndroidInjector<LoggedOutFragment> {
    /**
     * Create binds the fragment, so LoggedOutFragmentModule can read its arguments, falling back
     * to an empty Bundle.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LoggedOutFragment> {
    }
  }
}
