package tv.twitch.android.feature.collections.dagger;

import dagger.android.AndroidInjector;

import tv.twitch.android.feature.collections.CollectionItemsListFragment;

/**
 * Injector for the collection items list fragment; it declares nothing beyond AndroidInjector.
 */
public interface CollectionsFragmentBindingModule_ContributeCollectionItemsListFragment$CollectionItemsListFragmentSubcomponent extends AndroidInjector<CollectionItemsListFragment> {
}
