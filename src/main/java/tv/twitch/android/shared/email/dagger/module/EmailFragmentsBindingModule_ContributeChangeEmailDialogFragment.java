/*
 * Gives ChangeEmailDialogFragment its injector through a subcomponent that installs
 * ChangeEmailDialogFragmentModule and is reached with the fragment class as map key.
 */
package tv.twitch.android.shared.email.dagger.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.email.emailmodification.ChangeEmailDialogFragment;

@Module(subcomponents = EmailFragmentsBindingModule_ContributeChangeEmailDialogFragment.ChangeEmailDialogFragmentSubcomponent.class)
public abstract class EmailFragmentsBindingModule_ContributeChangeEmailDialogFragment {
  private EmailFragmentsBindingModule_ContributeChangeEmailDialogFragment() {
  }

  /**
   * Binds the subcomponent's factory, which Dagger implements, as the injector factory for that
   * key; the wildcard type lets factories for different fragments share one map.
   */
  @Binds
  @IntoMap
  @ClassKey(ChangeEmailDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ChangeEmailDialogFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for ChangeEmailDialogFragment.
   */
  @Subcomponent(modules = ChangeEmailDialogFragmentModule.class)
  public interface ChangeEmailDialogFragmentSubcomponent extends AndroidInjector<ChangeEmailDialogFragment> {
    /**
     * create on this factory takes the fragment instance to inject.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ChangeEmailDialogFragment> {
    }
  }
}
