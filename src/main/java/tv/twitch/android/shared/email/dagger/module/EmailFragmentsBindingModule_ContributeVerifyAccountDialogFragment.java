/*
 * Registers the injector for VerifyAccountDialogFragment through a subcomponent installing
 * VerifyAccountDialogFragmentModule and VerifyEmailArgumentsModule, mapped under the dialog's
 * class.
 */
package tv.twitch.android.shared.email.dagger.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.email.verifyemail.VerifyAccountDialogFragment;

/**
 * Listing the subcomponent here lets Dagger build it as a child of whichever component includes
 * this module.
 */
@Module(subcomponents = EmailFragmentsBindingModule_ContributeVerifyAccountDialogFragment.VerifyAccountDialogFragmentSubcomponent.class)
public abstract class EmailFragmentsBindingModule_ContributeVerifyAccountDialogFragment {
  private EmailFragmentsBindingModule_ContributeVerifyAccountDialogFragment() {
  }

  /**
   * The bound factory creates a subcomponent for one dialog instance, so each injection call gets
   * a new subcomponent.
   */
  @Binds
  @IntoMap
  @ClassKey(VerifyAccountDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VerifyAccountDialogFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for VerifyAccountDialogFragment; its arguments come from VerifyEmailArgumentsModule.
   */
  @Subcomponent(modules = {VerifyAccountDialogFragmentModule.class, VerifyEmailArgumentsModule.class})
  public interface VerifyAccountDialogFragmentSubcomponent extends AndroidInjector<VerifyAccountDialogFragment> {
    // Its create takes the dialog to inject.
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<VerifyAccountDialogFragment> {
    }
  }
}
