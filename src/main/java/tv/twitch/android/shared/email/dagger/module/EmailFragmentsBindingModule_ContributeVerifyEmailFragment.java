/*
 * Registers the injector for VerifyEmailFragment: its subcomponent installs
 * VerifyEmailFragmentModule and VerifyEmailArgumentsModule, and its factory is mapped under the
 * fragment class.
 */
package tv.twitch.android.shared.email.dagger.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.email.verifyemail.VerifyEmailFragment;

@Module(subcomponents = EmailFragmentsBindingModule_ContributeVerifyEmailFragment.VerifyEmailFragmentSubcomponent.class)
public abstract class EmailFragmentsBindingModule_ContributeVerifyEmailFragment {
  private EmailFragmentsBindingModule_ContributeVerifyEmailFragment() {
  }

  /**
   * A second binding for VerifyEmailFragment's class key elsewhere would fail Dagger's graph check
   * at build time.
   */
  @Binds
  @IntoMap
  @ClassKey(VerifyEmailFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VerifyEmailFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for VerifyEmailFragment.
   */
  @Subcomponent(modules = {VerifyEmailFragmentModule.class, VerifyEmailArgumentsModule.class})
  public interface VerifyEmailFragmentSubcomponent extends AndroidInjector<VerifyEmailFragment> {
    // Dagger implements create, binding the given fragment inside the new subcomponent.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VerifyEmailFragment> {
    }
  }
}
