/*
 * Registers the injector for CollectionItemsListFragment, whose subcomponent installs
 * CollectionItemsListFragmentModule. That module's bindings therefore exist only inside the
 * per-fragment graph and can use the fragment instance bound by the factory.
 */
package tv.twitch.android.feature.collections.dagger;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;
import tv.twitch.android.feature.collections.CollectionItemsListFragment;

@Module(subcomponents = CollectionsFragmentBindingModule_ContributeCollectionItemsListFragment.CollectionItemsListFragmentSubcomponent.class)
public abstract class CollectionsFragmentBindingModule_ContributeCollectionItemsListFragment {
  private CollectionsFragmentBindingModule_ContributeCollectionItemsListFragment() {
  }

  @Binds
  @IntoMap
  @ClassKey(CollectionItemsListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      CollectionItemsListFragmentSubcomponent.Factory factory);

  /**
   * Injector for the collection items list fragment, with its fragment module.
   */
  @Subcomponent(modules = CollectionItemsListFragmentModule.class)
  public interface CollectionItemsListFragmentSubcomponent extends AndroidInjector<CollectionItemsListFragment> {
    /**
     * Each create call builds a new subcomponent, so nothing made by the fragment module is shared
     * between two fragment instances.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<CollectionItemsListFragment> {
    }
  }
}
