/*
 * Registers PostalCodeCaptureDialogFragment with Dagger Android. A child subcomponent built with
 * PostalCodeCaptureDialogFragmentModule is declared. Its factory is keyed by the dialog's class so
 * the dispatching injector can create the subcomponent and inject the dialog.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.billing.postalcodecapture.PostalCodeCaptureDialogFragmentModule;
import tv.twitch.android.shared.billing.postalcodecapture.PostalCodeCaptureDialogFragment;

/**
 * Declaring the subcomponent in a module rather than in a component makes it a child of whichever
 * component includes this module, and that component's bindings are visible to it.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributePostalCodeCaptureDialogFragment.PostalCodeCaptureDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributePostalCodeCaptureDialogFragment {
  private MainActivityFragmentsBindingModule_ContributePostalCodeCaptureDialogFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(PostalCodeCaptureDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PostalCodeCaptureDialogFragmentSubcomponent.Factory factory);

  /**
   * Injector subcomponent for PostalCodeCaptureDialogFragment, which BillingRouterImpl shows before a taxed purchase.
   */
  @Subcomponent(modules = PostalCodeCaptureDialogFragmentModule.class)
  public interface PostalCodeCaptureDialogFragmentSubcomponent extends AndroidInjector<PostalCodeCaptureDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PostalCodeCaptureDialogFragment> {
    }
  }
}
