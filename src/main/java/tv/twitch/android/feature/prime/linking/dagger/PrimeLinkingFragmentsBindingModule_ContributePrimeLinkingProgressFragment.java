/*
 * Registers PrimeLinkingProgressFragment with dagger.android under its class. The subcomponent
 * installs PrimeLinkingProgressFragmentModule, which builds the linking flow's GraphQL service
 * from this fragment's arguments.
 */
package tv.twitch.android.feature.prime.linking.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.prime.linking.progress.PrimeLinkingProgressFragment;

@Module(subcomponents = PrimeLinkingFragmentsBindingModule_ContributePrimeLinkingProgressFragment.PrimeLinkingProgressFragmentSubcomponent.class)
public abstract class PrimeLinkingFragmentsBindingModule_ContributePrimeLinkingProgressFragment {
  private PrimeLinkingFragmentsBindingModule_ContributePrimeLinkingProgressFragment() {
  }

  /**
   * A second binding under this class key in one component is a build error.
   */
  @Binds
  @IntoMap
  @ClassKey(PrimeLinkingProgressFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      PrimeLinkingProgressFragmentSubcomponent.Factory factory);

  /**
   * Injector for PrimeLinkingProgressFragment, extending AndroidInjector for that type.
   */
  @Subcomponent(modules = PrimeLinkingProgressFragmentModule.class)
  public interface PrimeLinkingProgressFragmentSubcomponent extends AndroidInjector<PrimeLinkingProgressFragment> {
    /**
     * create binds the fragment, which provideAmazonAccessToken then reads the token from.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PrimeLinkingProgressFragment> {
    }
  }
}
