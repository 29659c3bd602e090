/*
 * Registers PrimeLinkingErrorFragment with dagger.android. The subcomponent factory is keyed by
 * the fragment class, and the subcomponent installs PrimeLinkingErrorFragmentModule.
 */
package tv.twitch.android.feature.prime.linking.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.prime.linking.error.PrimeLinkingErrorFragment;

/**
 * The subcomponent becomes a child of each component that installs this module.
 */
@Module(subcomponents = PrimeLinkingFragmentsBindingModule_ContributePrimeLinkingErrorFragment.PrimeLinkingErrorFragmentSubcomponent.class)
public abstract class PrimeLinkingFragmentsBindingModule_ContributePrimeLinkingErrorFragment {
  private PrimeLinkingFragmentsBindingModule_ContributePrimeLinkingErrorFragment() {
  }

  /**
   * Binding this key twice in one component is a build error.
   */
  @Binds
  @IntoMap
  @ClassKey(PrimeLinkingErrorFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PrimeLinkingErrorFragmentSubcomponent.Factory factory);

  /**
   * Injector for PrimeLinkingErrorFragment, extending AndroidInjector for that type.
   */
  @Subcomponent(modules = PrimeLinkingErrorFragmentModule.class)
  public interface PrimeLinkingErrorFragmentSubcomponent extends AndroidInjector<PrimeLinkingErrorFragment> {
    /**
     * create binds the fragment, which is the instance that
     * PrimeLinkingErrorFragmentModule.provideErrorType receives and reads the error type from.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PrimeLinkingErrorFragment> {
    }
  }
}
