/*
 * Lets dagger-android inject CommerceDebugDialogFragment by mapping its class to a factory for a
 * child subcomponent with no modules of its own, so every dependency comes from the parent graph.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.shared.commerce.debug.CommerceDebugDialogFragment;

/**
 * Naming the subcomponent here makes it a child of whatever component installs this module.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeCommerceDebugDialogFragment.CommerceDebugDialogFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeCommerceDebugDialogFragment {
  /**
   * The class only holds abstract binding declarations, so nothing should construct it.
   */
  private MainActivityFragmentsBindingModule_ContributeCommerceDebugDialogFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(CommerceDebugDialogFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CommerceDebugDialogFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that lets AndroidInjection fill the members of CommerceDebugDialogFragment.
   */
  @Subcomponent
  public interface CommerceDebugDialogFragmentSubcomponent extends AndroidInjector<CommerceDebugDialogFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CommerceDebugDialogFragment> {
    }
  }
}
