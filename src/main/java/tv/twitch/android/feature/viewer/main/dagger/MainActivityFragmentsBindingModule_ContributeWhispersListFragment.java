/*
 * Registers the injector for WhispersListFragment. A class-keyed map entry points the dispatching
 * injector at this subcomponent's factory. The new subcomponent injects the fragment with
 * WhispersListFragmentModule's bindings on top of the parent graph's.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.social.dagger.WhispersListFragmentModule;
import tv.twitch.android.feature.social.list.WhispersListFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeWhispersListFragment.WhispersListFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeWhispersListFragment {
  private MainActivityFragmentsBindingModule_ContributeWhispersListFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(WhispersListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WhispersListFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects WhispersListFragment, the list of whisper threads.
   */
  @Subcomponent(modules = WhispersListFragmentModule.class)
  public interface WhispersListFragmentSubcomponent extends AndroidInjector<WhispersListFragment> {
    /**
     * Create binds the fragment instance into the subcomponent, so WhispersListFragmentModule's
     * providers can take the fragment as a parameter.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WhispersListFragment> {
    }
  }
}
