package tv.twitch.android.models.discovery

import tv.twitch.android.models.recommendationfeedback.ItemRemovedTrackingInfo

/**
 * Told when the user asks, from the feedback reasons screen, to remove a recommended item.
 */
interface RemoveItemListener {
    fun onItemRequestedForRemoval(info: ItemRemovedTrackingInfo)
}
