/*
 * Turns one in-feed display ad into a recycler row, with a presenter from the shared coordinator
 * driving the ad's view. The item supplies the ad layout, the ad's id and the DISPLAY_AD family
 * type. Its generator gives each holder the coordinator plus the bitmap and height providers. The
 * holder passes those providers into a view delegate built once per holder. On bind, the holder
 * looks up the presenter by ad id, binds the ad with its adapter position and keeps the presenter
 * for attach and detach. Recycling reports the last bound id to the coordinator.
 */
package tv.twitch.android.feature.discovery.feed.item

import android.view.View
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.AdapterItemIdProvider
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.in_feed_ads.InFeedDisplayAdBitmapProvider
import tv.twitch.android.shared.in_feed_ads.InFeedDisplayAdHeightProvider
import tv.twitch.android.shared.in_feed_ads.R
import tv.twitch.android.shared.in_feed_ads.databinding.DiscoveryFeedDisplayAdLayoutBinding
import tv.twitch.android.shared.in_feed_ads.item.FeedDisplayAdItemPresenter
import tv.twitch.android.shared.in_feed_ads.item.FeedDisplayAdItemViewDelegate
import tv.twitch.android.shared.viewer.pub.FeedItem
import tv.twitch.android.shared.viewer.pub.FeedItemFamilyType

class DiscoveryFeedDisplayAdRecyclerItem(
    val model: FeedItem.DiscoveryFeedAdKey,
    private val feedItemPresenterProvider: FeedItemPresenterCoordinator,
    private val inFeedDisplayAdBitmapProvider: InFeedDisplayAdBitmapProvider,
    private val inFeedDisplayAdHeightProvider: InFeedDisplayAdHeightProvider
) : RecyclerAdapterItem, AdapterItemIdProvider, AdapterItemTypeProvider {
    override fun getViewHolderResId(): Int =
        R.layout.discovery_feed_display_ad_layout

    override val itemIdentifier: String
        get() = model.itemId

    override val feedItemFamilyType: FeedItemFamilyType
        get() = FeedItemFamilyType.DISPLAY_AD

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { itemView ->
            DiscoveryFeedRecyclerItemViewHolder(
                itemView = itemView,
                feedItemPresenterProvider = feedItemPresenterProvider,
                inFeedDisplayAdBitmapProvider = inFeedDisplayAdBitmapProvider,
                inFeedDisplayAdHeightProvider = inFeedDisplayAdHeightProvider
            )
        }
    }

    /**
     * A holder keeps at most one presenter at a time, and each successful bind replaces the
     * previous one.
     */
    class DiscoveryFeedRecyclerItemViewHolder(
        itemView: View,
        private val feedItemPresenterProvider: FeedItemPresenterCoordinator,
        private val inFeedDisplayAdBitmapProvider: InFeedDisplayAdBitmapProvider,
        inFeedDisplayAdHeightProvider: InFeedDisplayAdHeightProvider
    ) : AbstractTwitchRecyclerViewHolder(itemView) {
        private var itemId: String? = null
        private var presenter: FeedDisplayAdItemPresenter? = null
        /**
         * The delegate receives both ad providers and is reused for every ad bound into this
         * holder.
         */
        private val viewDelegate = FeedDisplayAdItemViewDelegate(
            DiscoveryFeedDisplayAdLayoutBinding.bind(itemView),
            inFeedDisplayAdBitmapProvider,
            inFeedDisplayAdHeightProvider
        )

        /**
         * If the cast yields null, the stored id and presenter are left unchanged.
         */
        override fun onBindDataItem(item: RecyclerAdapterItem) {
            (item.to(DiscoveryFeedDisplayAdRecyclerItem::class.java))?.let { adapterItem ->
                itemId = adapterItem.model.itemId
                // This lookup uses the model's id directly, which is the same value just stored in
                // itemId.
                feedItemPresenterProvider.getFeedDisplayAdItemPresenterForItemId(
                    adapterItem.model.itemId
                ).also {
                    // Registration comes before binding, and the presenter is stored last so
                    // attach works with the ad just bound.
                    registerForLifecycleEvents(it)
                    it.bindAdItem(adapterItem.model, bindingAdapterPosition)
                    presenter = it
                }
            }
        }

        /**
         * This reports the most recently bound ad's id even if the holder was rebound several
         * times. The presenter reference is not cleared here.
         */
        override fun onRecycled() {
            feedItemPresenterProvider.onItemRecycled(itemId ?: "")
        }

        override fun onViewAttachedToWindow() {
            // This has no effect until a bind has stored a presenter.
            presenter?.attach(viewDelegate)
        }

        override fun onViewDetachedFromWindow() {
            presenter?.onViewDetached()
        }
    }
}
