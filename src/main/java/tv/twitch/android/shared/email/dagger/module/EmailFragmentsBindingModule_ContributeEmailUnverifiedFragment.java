/*
 * Registers the injector for EmailUnverifiedFragment: a bare subcomponent, without modules, whose
 * factory is stored in the injector map under that class.
 */
package tv.twitch.android.shared.email.dagger.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.email.unverified.EmailUnverifiedFragment;

@Module(subcomponents = EmailFragmentsBindingModule_ContributeEmailUnverifiedFragment.EmailUnverifiedFragmentSubcomponent.class)
public abstract class EmailFragmentsBindingModule_ContributeEmailUnverifiedFragment {
  private EmailFragmentsBindingModule_ContributeEmailUnverifiedFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(EmailUnverifiedFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EmailUnverifiedFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for EmailUnverifiedFragment, one per fragment type.
   */
  @Subcomponent
  public interface EmailUnverifiedFragmentSubcomponent extends AndroidInjector<EmailUnverifiedFragment> {
    /**
     * The fragment instance passed to create becomes available to the subcomponent as a binding.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EmailUnverifiedFragment> {
    }
  }
}
