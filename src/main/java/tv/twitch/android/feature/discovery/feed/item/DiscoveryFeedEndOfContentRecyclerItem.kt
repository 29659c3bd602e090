/*
 * Adds a fixed end-of-feed row that reports user and visibility events through an event
 * dispatcher. The item supplies the layout and a generator, and each holder it creates tags its
 * events with its own random id. Clicks on the discover button, window attach and window detach
 * each push one event.
 */
package tv.twitch.android.feature.discovery.feed.item

import android.view.View
import java.util.UUID
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.feature.discovery.feed.R

class DiscoveryFeedEndOfContentRecyclerItem(
    private val eventDispatcher: EventDispatcher<Event>
) : RecyclerAdapterItem {
    override fun getViewHolderResId(): Int =
        R.layout.discovery_feed_end_of_content

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { itemView ->
            ViewHolder(itemView, eventDispatcher)
        }
    }

    /**
     * Every event carries the tracking id of the holder that emitted it, so attach and detach
     * events from the same holder share one id.
     */
    sealed class Event(open val itemTrackingId: String) {
        data class OnDiscoverButtonClicked(override val itemTrackingId: String) : Event(itemTrackingId)
        data class OnAttached(override val itemTrackingId: String) : Event(itemTrackingId)
        data class OnDetached(override val itemTrackingId: String) : Event(itemTrackingId)
    }

    /**
     * Because this is an inner class, each holder also keeps a reference to its enclosing item.
     * Its events go through the dispatcher passed into its constructor.
     */
    inner class ViewHolder(itemView: View, private val eventDispatcher: EventDispatcher<Event>) :
        AbstractTwitchRecyclerViewHolder(itemView) {
        // Random id per holder instance, used to tag all events this holder emits
        private val itemTrackingId = UUID.randomUUID().toString()

        /**
         * The listener is set once when the holder is created. Every click then pushes an event
         * with this holder's fixed id.
         */
        init {
            itemView.findViewById<View>(R.id.discover_button).setOnClickListener {
                eventDispatcher.pushEvent(Event.OnDiscoverButtonClicked(itemTrackingId))
            }
        }

        /**
         * The superclass hook runs first, then the event is pushed. This happens on every entry
         * into the window, so one holder can emit OnAttached many times with the same id.
         */
        override fun onViewAttachedToWindow() {
            super.onViewAttachedToWindow()
            eventDispatcher.pushEvent(Event.OnAttached(itemTrackingId))
        }

        /**
         * Detach mirrors attach, emitting OnDetached with the same id.
         */
        override fun onViewDetachedFromWindow() {
            super.onViewDetachedFromWindow()
            eventDispatcher.pushEvent(Event.OnDetached(itemTrackingId))
        }
    }
}
