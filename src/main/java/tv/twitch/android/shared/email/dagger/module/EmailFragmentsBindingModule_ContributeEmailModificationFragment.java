/*
 * Gives EmailModificationFragment an injector: a subcomponent with no modules of its own, whose
 * factory is added to the injector map keyed by the fragment class.
 */
package tv.twitch.android.shared.email.dagger.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.email.emailmodification.EmailModificationFragment;

@Module(subcomponents = EmailFragmentsBindingModule_ContributeEmailModificationFragment.EmailModificationFragmentSubcomponent.class)
public abstract class EmailFragmentsBindingModule_ContributeEmailModificationFragment {
  /**
   * Never instantiated.
   */
  private EmailFragmentsBindingModule_ContributeEmailModificationFragment() {
  }

  /**
   * Lookup goes by the fragment's class, so this entry serves EmailModificationFragment itself.
   */
  @Binds
  @IntoMap
  @ClassKey(EmailModificationFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EmailModificationFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for EmailModificationFragment, one per fragment type.
   */
  @Subcomponent
  public interface EmailModificationFragmentSubcomponent extends AndroidInjector<EmailModificationFragment> {
    /**
     * Dagger writes the implementation; its create call receives the EmailModificationFragment and
     * returns the injector for it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<EmailModificationFragment> {
    }
  }
}
