/*
 * Gives AddEmailUpsellDialogFragment its injector: a subcomponent that installs
 * AddEmailUpsellDialogFragmentModule, whose factory is bound into the injector map under the
 * fragment's class.
 */
package tv.twitch.android.shared.email.dagger.module;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.email.addemailupsell.AddEmailUpsellDialogFragment;

@Module(subcomponents = EmailFragmentsBindingModule_ContributeAddEmailUpsellDialogFragment.AddEmailUpsellDialogFragmentSubcomponent.class)
public abstract class EmailFragmentsBindingModule_ContributeAddEmailUpsellDialogFragment {
  /**
   * Private, since the class only carries annotations and an abstract binding for Dagger to read.
   */
  private EmailFragmentsBindingModule_ContributeAddEmailUpsellDialogFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(AddEmailUpsellDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AddEmailUpsellDialogFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for AddEmailUpsellDialogFragment.
   */
  @Subcomponent(modules = AddEmailUpsellDialogFragmentModule.class)
  public interface AddEmailUpsellDialogFragmentSubcomponent extends AndroidInjector<AddEmailUpsellDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddEmailUpsellDialogFragment> {
    }
  }
}
