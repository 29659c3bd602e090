/*
 * Registers the injector for WhispersListContainerFragment. The map entry keyed by that class lets
 * the dispatching injector find this subcomponent's factory. It builds one subcomponent for each
 * injected fragment and fills its fields.
 */
package tv.twitch.android.feature.viewer.main.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.social.list.WhispersListContainerFragment;

@Module(subcomponents = MainActivityFragmentsBindingModule_ContributeWhispersListContainerFragment.WhispersListContainerFragmentSubcomponent.class)
public abstract class MainActivityFragmentsBindingModule_ContributeWhispersListContainerFragment {
  /**
   * Never instantiated, because the module has only an abstract binding.
   */
  private MainActivityFragmentsBindingModule_ContributeWhispersListContainerFragment() {
  }

  /**
   * Only the exact class matches. The subcomponent adds no modules, so everything the fragment
   * needs comes from the parent graph.
   */
  @Binds
  @IntoMap
  @ClassKey(WhispersListContainerFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      WhispersListContainerFragmentSubcomponent.Factory factory);

  /**
   * Subcomponent that injects WhispersListContainerFragment, the whispers screen that holds the list
   * under its toolbar.
   */
  @Subcomponent
  public interface WhispersListContainerFragmentSubcomponent extends AndroidInjector<WhispersListContainerFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<WhispersListContainerFragment> {
    }
  }
}
