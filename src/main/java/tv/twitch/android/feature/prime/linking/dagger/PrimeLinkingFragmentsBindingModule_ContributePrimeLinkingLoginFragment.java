/*
 * Registers PrimeLinkingLoginFragment with dagger.android under its class. The subcomponent has no
 * modules, so the fragment is injected only from the parent component's bindings and itself.
 */
package tv.twitch.android.feature.prime.linking.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.prime.linking.login.PrimeLinkingLoginFragment;

/**
 * Attaches the subcomponent to each installing component.
 */
@Module(subcomponents = PrimeLinkingFragmentsBindingModule_ContributePrimeLinkingLoginFragment.PrimeLinkingLoginFragmentSubcomponent.class)
public abstract class PrimeLinkingFragmentsBindingModule_ContributePrimeLinkingLoginFragment {
  private PrimeLinkingFragmentsBindingModule_ContributePrimeLinkingLoginFragment() {
  }

  /**
   * Lookup matches the injected object's exact class, not a subclass.
   */
  @Binds
  @IntoMap
  @ClassKey(PrimeLinkingLoginFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PrimeLinkingLoginFragmentSubcomponent.Factory factory);

  /**
   * Injector for PrimeLinkingLoginFragment, extending AndroidInjector for that type.
   */
  @Subcomponent
  public interface PrimeLinkingLoginFragmentSubcomponent extends AndroidInjector<PrimeLinkingLoginFragment> {
    /**
     * create binds the fragment into each new subcomponent.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PrimeLinkingLoginFragment> {
    }
  }
}
