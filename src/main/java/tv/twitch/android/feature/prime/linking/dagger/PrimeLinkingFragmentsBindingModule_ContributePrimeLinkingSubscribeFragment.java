/*
 * Registers PrimeLinkingSubscribeFragment with dagger.android under its class. The subcomponent
 * installs PrimeLinkingSubscribeFragmentModule, which reads the sub availability flag from the
 * fragment's arguments and the channel model from the activity's intent.
 */
package tv.twitch.android.feature.prime.linking.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.prime.linking.subscribe.PrimeLinkingSubscribeFragment;

/**
 * The subcomponent attaches to each installing component.
 */
@Module(subcomponents = PrimeLinkingFragmentsBindingModule_ContributePrimeLinkingSubscribeFragment.PrimeLinkingSubscribeFragmentSubcomponent.class)
public abstract class PrimeLinkingFragmentsBindingModule_ContributePrimeLinkingSubscribeFragment {
  private PrimeLinkingFragmentsBindingModule_ContributePrimeLinkingSubscribeFragment() {
  }

  /**
   * The key is the exact class, and a duplicate in one component fails the build.
   */
  @Binds
  @IntoMap
  @ClassKey(PrimeLinkingSubscribeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PrimeLinkingSubscribeFragmentSubcomponent.Factory factory);

  /**
   * Injector for PrimeLinkingSubscribeFragment, extending AndroidInjector for that type.
   */
  @Subcomponent(modules = PrimeLinkingSubscribeFragmentModule.class)
  public interface PrimeLinkingSubscribeFragmentSubcomponent extends AndroidInjector<PrimeLinkingSubscribeFragment> {
    /**
     * create binds the fragment instance that provideIsPrimeSubAvailable receives.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PrimeLinkingSubscribeFragment> {
    }
  }
}
