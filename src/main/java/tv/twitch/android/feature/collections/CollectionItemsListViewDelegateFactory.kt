/*
 * Builds the view for a collection's items by creating a custom content list with no parent
 * container, pointing it at the collection-items recycler id, and wrapping it in
 * CollectionItemsListViewDelegate. Each call to createViewDelegate builds a new list.
 */
package tv.twitch.android.feature.collections

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate

class CollectionItemsListViewDelegateFactory @Inject constructor(
    private val activity: FragmentActivity
) : ViewDelegateFactory<CollectionItemsListViewDelegate>() {

    override fun createViewDelegate(): CollectionItemsListViewDelegate {
        val layoutInflater = LayoutInflater.from(activity)
        val contentListViewDelegate: ContentListViewDelegate = ContentListViewDelegate.createCustom(layoutInflater, null)
        contentListViewDelegate.setGridViewId(tv.twitch.android.core.resources.R.id.collection_items_list_recycler)
        return CollectionItemsListViewDelegate(contentListViewDelegate)
    }
}
