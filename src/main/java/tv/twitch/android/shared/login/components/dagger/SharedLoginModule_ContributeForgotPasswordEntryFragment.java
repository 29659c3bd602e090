/*
 * Lets dagger.android inject ForgotPasswordEntryFragment. The module installs a subcomponent for
 * the fragment and contributes that subcomponent's factory to the class-keyed injector map. When
 * the fragment is injected, its class looks up this factory, which creates a subcomponent bound to
 * the instance and fills its @Inject fields from ForgotPasswordEntryFragmentModule and the parent
 * component.
 */
package tv.twitch.android.shared.login.components.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

import tv.twitch.android.shared.login.components.forgotpassword.entry.ForgotPasswordEntryFragment;

@Module(subcomponents = SharedLoginModule_ContributeForgotPasswordEntryFragment.ForgotPasswordEntryFragmentSubcomponent.class)
public abstract class SharedLoginModule_ContributeForgotPasswordEntryFragment {
  private SharedLoginModule_ContributeForgotPasswordEntryFragment() {
  }

  /**
   * The map value is typed with a wildcard so factories for different fragment types can share one
   * map.
   */
  @Binds
  @IntoMap
  @ClassKey(ForgotPasswordEntryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ForgotPasswordEntryFragmentSubcomponent.Factory factory);

  /**
   * AndroidInjector for ForgotPasswordEntryFragment; its arguments and destination come from
   * ForgotPasswordEntryFragmentModule.
   */
  @Subcomponent(modules = ForgotPasswordEntryFragmentModule.class)
  public interface ForgotPasswordEntryFragmentSubcomponent extends AndroidInjector<ForgotPasswordEntryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ForgotPasswordEntryFragment> {
    }
  }
}
