/*
 * Turns one feed content item into a recycler row whose display is run by a presenter from a
 * shared coordinator. The item supplies the layout, its tracking id and the CONTENT family type,
 * and its generator builds holders that carry the same coordinator and transition helper. When a
 * holder is bound, it fetches the presenter for the item's tracking id, binds the model and keeps
 * that presenter. The holder then passes window attach and detach to that presenter. When
 * recycled, the holder reports its last bound id back to the coordinator.
 */
package tv.twitch.android.feature.discovery.feed.item

import android.view.View
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.AdapterItemIdProvider
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.feature.discovery.feed.R
import tv.twitch.android.feature.discovery.feed.databinding.DiscoveryFeedLayoutBinding
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.shared.viewer.pub.FeedItemFamilyType

/**
 * Each instance passes its coordinator and helper to every holder its generator creates, so all
 * rows built from it share them.
 */
class DiscoveryFeedContentRecyclerItem(
    val model: FeedItem.ContentItem,
    private val feedItemPresenterProvider: FeedItemPresenterCoordinator,
    private val transitionHelper: TransitionHelper
) : RecyclerAdapterItem, AdapterItemIdProvider, AdapterItemTypeProvider {
    override fun getViewHolderResId(): Int =
        R.layout.discovery_feed_layout

    override val itemIdentifier: String
        get() = model.itemTrackingId

    override val feedItemFamilyType: FeedItemFamilyType
        get() = FeedItemFamilyType.CONTENT

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { itemView ->
            DiscoveryFeedRecyclerItemViewHolder(
                itemView = itemView,
                transitionHelper = transitionHelper,
                feedItemPresenterProvider = feedItemPresenterProvider
            )
        }
    }

    class DiscoveryFeedRecyclerItemViewHolder(
        itemView: View,
        transitionHelper: TransitionHelper,
        private val feedItemPresenterProvider: FeedItemPresenterCoordinator
    ) : AbstractTwitchRecyclerViewHolder(itemView) {
        /**
         * This is the id of the last bound item. It is not cleared on recycle and only changes on
         * the next bind, so a holder rebound from id a to id b reports b when it is recycled.
         */
        private var itemId: String? = null
        private var presenter: FeedContentItemPresenter? = null
        /**
         * The delegate is built once per holder from the inflated view, so every presenter this
         * holder receives is attached to the same bindings.
         */
        private val viewDelegate =
            FeedContentItemViewDelegate(DiscoveryFeedLayoutBinding.bind(itemView), transitionHelper)

        /**
         * If the cast yields null, nothing changes: the previous id and presenter stay in place.
         */
        override fun onBindDataItem(item: RecyclerAdapterItem) {
            (item.to(DiscoveryFeedContentRecyclerItem::class.java))?.let { adapterItem ->
                itemId = adapterItem.model.itemTrackingId
                feedItemPresenterProvider.getFeedContentItemPresenterForItemId(
                    itemId ?: ""
                ).also {
                    // The steps run in order: register for lifecycle events, bind the model with
                    // the current adapter position, then store the presenter so later attach and
                    // detach calls reach it.
                    registerForLifecycleEvents(it)
                    it.bindStreamModel(adapterItem.model, bindingAdapterPosition)
                    presenter = it
                }
            }
        }

        override fun onRecycled() {
            feedItemPresenterProvider.onItemRecycled(itemId ?: "")
        }

        override fun onViewAttachedToWindow() {
            // This does nothing until a bind has stored a presenter. After a rebind it attaches
            // the newest presenter.
            presenter?.attach(viewDelegate)
        }

        override fun onViewDetachedFromWindow() {
            presenter?.onViewDetached()
        }
    }
}
