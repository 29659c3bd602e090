/*
 * Registers DSAWrapperDialogFragment in the dagger-android injector map, pointing at a child
 * subcomponent that fills the dialog from DSAWrapperDialogFragmentModule and the parent graph.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.ads.dsa.fragment.DSAWrapperDialogFragment;
import tv.twitch.android.shared.ads.dsa.fragment.DSAWrapperDialogFragmentModule;

/**
 * Naming the subcomponent here makes the installing component its parent and makes its factory
 * available to the binding below.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeDSAWrapperDialogFragment.DSAWrapperDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeDSAWrapperDialogFragment {
  private MainActivityFragmentsBindingModule_ContributeDSAWrapperDialogFragment() {
  }

  /**
   * The key is the exact class, and a duplicate entry for this dialog fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(DSAWrapperDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DSAWrapperDialogFragmentSubcomponent.Factory factory);

  /**
   * Per-dialog injector for the ad's DSA information sheet, which the theatre's ads open through the DSA dialog
   * router.
   */
  @Subcomponent(modules = DSAWrapperDialogFragmentModule.class)
  public interface DSAWrapperDialogFragmentSubcomponent extends AndroidInjector<DSAWrapperDialogFragment> {
    /**
     * create binds the dialog instance.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DSAWrapperDialogFragment> {
    }
  }
}
