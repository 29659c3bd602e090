/*
 * Registers the injector for EmailVerifiedSuccessfullyFragment. The subcomponent installs no
 * modules, so the fragment's injected presenter must resolve from the parent component or an
 * injectable constructor; its factory is mapped under the fragment class.
 */
package tv.twitch.android.shared.email.dagger.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.email.verified.EmailVerifiedSuccessfullyFragment;

@Module(subcomponents = EmailFragmentsBindingModule_ContributeEmailVerifiedSuccessfullyFragment.EmailVerifiedSuccessfullyFragmentSubcomponent.class)
public abstract class EmailFragmentsBindingModule_ContributeEmailVerifiedSuccessfullyFragment {
  private EmailFragmentsBindingModule_ContributeEmailVerifiedSuccessfullyFragment() {
  }

  /**
   * Maps the factory under EmailVerifiedSuccessfullyFragment's class, the key that injection looks
   * up.
   */
  @Binds
  @IntoMap
  @ClassKey(EmailVerifiedSuccessfullyFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EmailVerifiedSuccessfullyFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for EmailVerifiedSuccessfullyFragment, one per fragment type.
   */
  @Subcomponent
  public interface EmailVerifiedSuccessfullyFragmentSubcomponent extends AndroidInjector<EmailVerifiedSuccessfullyFragment> {
    /**
     * Dagger supplies the implementation of this factory.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EmailVerifiedSuccessfullyFragment> {
    }
  }
}
