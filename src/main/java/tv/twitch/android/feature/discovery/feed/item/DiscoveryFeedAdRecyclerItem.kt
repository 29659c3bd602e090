/*
 * Wraps an ad in the discovery feed's recycler adapter and supplies the view holder that shows it.
 * The item reports its model's itemId as its identifier and AD as its family type. Its holder
 * binds the ad layout to one FeedAdItemViewDelegate, and on each bind it gets the presenter for
 * the item id from the shared FeedItemPresenterCoordinator. It registers that presenter for
 * lifecycle events and passes it the ad model and position. Attach and detach of the holder's view
 * go to that presenter, and recycling hands the id back to the coordinator.
 */
package tv.twitch.android.feature.discovery.feed.item

import android.view.View

import androidx.annotation.LayoutRes

import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.AdapterItemIdProvider
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.in_feed_ads.R
import tv.twitch.android.shared.in_feed_ads.databinding.DiscoveryFeedAdItemLayoutBinding
import tv.twitch.android.shared.in_feed_ads.item.FeedAdItemPresenter
import tv.twitch.android.shared.in_feed_ads.item.FeedAdItemViewDelegate
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.shared.viewer.pub.FeedItemFamilyType

class DiscoveryFeedAdRecyclerItem(
    val model: FeedItem.DiscoveryFeedAdKey,
    private val feedItemPresenterProvider: FeedItemPresenterCoordinator
) : RecyclerAdapterItem, AdapterItemIdProvider, AdapterItemTypeProvider {

    override val itemIdentifier: String
        get() = model.itemId
    override val feedItemFamilyType: FeedItemFamilyType
        get() = FeedItemFamilyType.AD

    @LayoutRes
    override fun getViewHolderResId(): Int = R.layout.discovery_feed_ad_item_layout

    /**
     * Every holder made by this generator shares the item's coordinator, so presenters are looked
     * up by item id rather than owned by a holder.
     */
    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator {
        DiscoveryFeedRecyclerItemViewHolder(it, feedItemPresenterProvider)
    }

    class DiscoveryFeedRecyclerItemViewHolder(
        itemView: View,
        private val feedItemPresenterProvider: FeedItemPresenterCoordinator
    ) : AbstractTwitchRecyclerViewHolder(itemView) {
        /**
         * Built once when the holder is created and reused across every binding, while the
         * presenter and id change on each bind.
         */
        private val viewDelegate: FeedAdItemViewDelegate
        private var presenter: FeedAdItemPresenter? = null
        private var itemId: String? = null

        init {
            DiscoveryFeedAdItemLayoutBinding.bind(itemView).also {
                viewDelegate = FeedAdItemViewDelegate(it)
            }
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            item.to(DiscoveryFeedAdRecyclerItem::class.java)?.let {
                itemId = it.model.itemId
                feedItemPresenterProvider.getFeedAdItemPresenterForItemId(it.model.itemId).also { presenter ->
                    registerForLifecycleEvents(presenter)
                    // The position is read at bind time and is not updated if the item later moves
                    // without being rebound.
                    presenter.bindAdItem(it.model, bindingAdapterPosition)
                    this.presenter = presenter
                }
            }
        }

        override fun onRecycled() {
            // Passes the id from the last bind to the coordinator so it can act on that item's
            // presenter.
            feedItemPresenterProvider.onItemRecycled(itemId ?: "")
        }

        override fun onViewAttachedToWindow() {
            // The presenter is null until the first bind, so attaching before any bind does
            // nothing.
            presenter?.attach(viewDelegate)
        }

        override fun onViewDetachedFromWindow() {
            presenter?.onViewDetached()
        }
    }

}
