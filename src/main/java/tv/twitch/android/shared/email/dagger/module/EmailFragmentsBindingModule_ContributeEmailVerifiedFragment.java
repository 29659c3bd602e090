/*
 * Provides the injector for EmailVerifiedFragment by declaring a subcomponent without modules and
 * mapping its factory under the fragment class.
 */
package tv.twitch.android.shared.email.dagger.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.email.verified.EmailVerifiedFragment;

@Module(subcomponents = EmailFragmentsBindingModule_ContributeEmailVerifiedFragment.EmailVerifiedFragmentSubcomponent.class)
public abstract class EmailFragmentsBindingModule_ContributeEmailVerifiedFragment {
  /**
   * The private constructor keeps this holder of annotations from being instantiated.
   */
  private EmailFragmentsBindingModule_ContributeEmailVerifiedFragment() {
  }

  /**
   * IntoMap with ClassKey contributes one entry to the injector map; the key must be unique across
   * all contributions.
   */
  @Binds
  @IntoMap
  @ClassKey(EmailVerifiedFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EmailVerifiedFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for EmailVerifiedFragment, one per fragment type.
   */
  @Subcomponent
  public interface EmailVerifiedFragmentSubcomponent extends AndroidInjector<EmailVerifiedFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EmailVerifiedFragment> {
    }
  }
}
