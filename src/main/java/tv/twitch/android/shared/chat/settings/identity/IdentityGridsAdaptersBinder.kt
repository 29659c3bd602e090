/*
 * Rebuilds the global badge, channel badge and name color grids from fresh data. Each update
 * clears its adapter before adding the new items, so old and new entries are never merged. An item
 * is marked selected when it is equal to the passed selected value, and every item shares the
 * given dispatcher.
 */
package tv.twitch.android.shared.chat.settings.identity

import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.models.chat.BadgeModel

class IdentityGridsAdaptersBinder @Inject constructor(
    val globalAdapter: TwitchAdapter,
    val channelAdapter: TwitchAdapter,
    val nameColorAdapter: TwitchAdapter
) {

    /**
     * Unlike the global grid, this one gets no "none" entry. Passing the channel id makes taps
     * send channel events.
     */
    fun updateChannelBadges(
        badges: List<BadgeModel>,
        selected: BadgeModel?,
        channelId: String,
        eventDispatcher: EventDispatcher<ChatIdentityUpdateEvent>
    ) {
        channelAdapter.clear()
        channelAdapter.addItems(
            badges.map { badge ->
                BadgeGridRecyclerAdapterItem(
                    badge,
                    badge == selected,
                    channelId,
                    eventDispatcher
                )
            }
        )
    }

    fun updateGlobalBadges(
        badges: List<BadgeModel>,
        selected: BadgeModel?,
        eventDispatcher: EventDispatcher<ChatIdentityUpdateEvent>
    ) {
        globalAdapter.clear()
        globalAdapter.addItems(
            // The trailing null entry stands for "no badge"
            (badges + listOf(null)).map { badge ->
                BadgeGridRecyclerAdapterItem(
                    badge,
                    badge == selected,
                    null,
                    eventDispatcher
                )
            }
        )
    }

    fun updateNameColorOptions(
        namedColorPairs: Map<String?, String>,
        selectedColor: String?,
        eventDispatcher: EventDispatcher<ChatIdentityUpdateEvent>
    ) {
        nameColorAdapter.clear()
        nameColorAdapter.addItems(
            namedColorPairs.run {
                // A selected color missing from the palette gets an extra cell with a null name.
                // For example "#123456" adds one selected cell. If the map already has a null key,
                // its color is replaced.
                if (selectedColor != null && !this.values.contains(selectedColor)) {
                    this + mapOf(null to selectedColor)
                } else {
                    this
                }
            }.map { (name, color) ->
                NameColorGridRecyclerAdapterItem(
                    name,
                    color,
                    selectedColor == color,
                    eventDispatcher
                )
            }
        )
    }
}
