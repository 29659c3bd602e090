/*
 * Sets up dagger.android injection for TermsAndPolicyDebugMenuFragment through a module-less child
 * subcomponent whose factory is mapped under the fragment's class.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.tos.update.debug.TermsAndPolicyDebugMenuFragment;

/**
 * Having no modules of its own, the subcomponent can supply only the installing component's
 * bindings and the fragment instance passed to its factory.
 */
@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeTermsAndPolicyDebugMenuFragment.TermsAndPolicyDebugMenuFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeTermsAndPolicyDebugMenuFragment {
  /**
   * Prevents construction; Dagger reads only the declarations.
   */
  private MainActivityFragmentsBindingModule_ContributeTermsAndPolicyDebugMenuFragment() {
  }

  /**
   * The dispatching injector throws IllegalArgumentException for a fragment class with no map
   * entry, so this binding is needed to inject it.
   */
  @Binds
  @IntoMap
  @ClassKey(TermsAndPolicyDebugMenuFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TermsAndPolicyDebugMenuFragmentSubcomponent.Factory factory);

  /**
   * Per-fragment injector for TermsAndPolicyDebugMenuFragment, the debug menu of the terms and policy
   * prompt.
   */
  @Subcomponent
  public interface TermsAndPolicyDebugMenuFragmentSubcomponent extends AndroidInjector<TermsAndPolicyDebugMenuFragment> {
    /**
     * create binds the fragment into a fresh subcomponent for every injection.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TermsAndPolicyDebugMenuFragment> {
    }
  }
}
