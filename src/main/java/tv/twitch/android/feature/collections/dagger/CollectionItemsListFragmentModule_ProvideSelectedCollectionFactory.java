/*
 * Dagger factory that produces the CollectionModel for the items list. It passes the fragment from
 * its provider to the module's provideSelectedCollection, and checkNotNullFromProvides throws if
 * the module returns null.
 */
package tv.twitch.android.feature.collections.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.collections.CollectionItemsListFragment;
import tv.twitch.android.models.CollectionModel;

public final class CollectionItemsListFragmentModule_ProvideSelectedCollectionFactory implements Factory<CollectionModel> {
  private final CollectionItemsListFragmentModule module;

  private final Provider<CollectionItemsListFragment> collectionsListFragmentProvider;

  public CollectionItemsListFragmentModule_ProvideSelectedCollectionFactory(
      CollectionItemsListFragmentModule module,
      Provider<CollectionItemsListFragment> collectionsListFragmentProvider) {
    this.module = module;
    this.collectionsListFragmentProvider = collectionsListFragmentProvider;
  }

  @Override
  public CollectionModel get() {
    // The fragment is fetched on each call, so the module derives the collection from whatever
    // instance the provider returns at that moment.
    return provideSelectedCollection(module, collectionsListFragmentProvider.get());
  }

  public static CollectionItemsListFragmentModule_ProvideSelectedCollectionFactory create(
      CollectionItemsListFragmentModule module,
      Provider<CollectionItemsListFragment> collectionsListFragmentProvider) {
    return new CollectionItemsListFragmentModule_ProvideSelectedCollectionFactory(module, collectionsListFragmentProvider);
  }

  /**
   * Callable by anyone holding the module and the fragment, with or without a factory instance; a
   * null from the module raises an exception here.
   */
  public static CollectionModel provideSelectedCollection(CollectionItemsListFragmentModule instance,
      CollectionItemsListFragment collectionsListFragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelectedCollection(collectionsListFragment));
  }
}
