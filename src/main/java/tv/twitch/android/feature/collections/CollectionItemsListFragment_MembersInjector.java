/*
 * Writes injected values straight into two fields of a CollectionItemsListFragment, one static
 * method per field, so a Dagger component can fill in a fragment that was created elsewhere.
 */
package tv.twitch.android.feature.collections;

import dagger.internal.InjectedFieldSignature;

import javax.inject.Named;

import tv.twitch.android.models.CollectionModel;

public final class CollectionItemsListFragment_MembersInjector {
  /**
   * Sets the field bound under the "collection" qualifier; the direct write needs the field to be
   * visible from this class.
   */
  @InjectedFieldSignature("tv.twitch.android.feature.collections.CollectionItemsListFragment.mCollectionModel")
  @Named("collection")
  public static void injectMCollectionModel(CollectionItemsListFragment instance,
      CollectionModel mCollectionModel) {
    instance.mCollectionModel = mCollectionModel;
  }

  @InjectedFieldSignature("tv.twitch.android.feature.collections.CollectionItemsListFragment.mPresenter")
  public static void injectMPresenter(CollectionItemsListFragment instance,
      CollectionItemsListPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
