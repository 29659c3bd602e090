/*
 * Lets dagger.android inject PasswordResetCompletionFragment. A subcomponent is declared for the
 * fragment, and its factory is bound into the class-keyed injector map. When the fragment is
 * injected, its runtime class selects this factory, which creates a subcomponent for that instance
 * so PasswordResetCompletionFragmentModule and the parent graph can supply its @Inject members.
 */
package tv.twitch.android.shared.login.components.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.login.components.passwordreset.PasswordResetCompletionFragment;

@Module(subcomponents = SharedLoginModule_ContributePasswordResetCompletionFragment.PasswordResetCompletionFragmentSubcomponent.class)
public abstract class SharedLoginModule_ContributePasswordResetCompletionFragment {
  private SharedLoginModule_ContributePasswordResetCompletionFragment() {
  }

  /**
   * A second map entry under the same class key would fail the Dagger build, so the fragment is
   * contributed only here.
   */
  @Binds
  @IntoMap
  @ClassKey(PasswordResetCompletionFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PasswordResetCompletionFragmentSubcomponent.Factory factory);

  /**
   * AndroidInjector for PasswordResetCompletionFragment; its Bundle supplies the token, username,
   * image URL and destination.
   */
  @Subcomponent(modules = PasswordResetCompletionFragmentModule.class)
  public interface PasswordResetCompletionFragmentSubcomponent extends AndroidInjector<PasswordResetCompletionFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PasswordResetCompletionFragment> {
    }
  }
}
