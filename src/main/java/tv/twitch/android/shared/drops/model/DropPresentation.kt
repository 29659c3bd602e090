/*
 * Pairs a drop's state change with the drop object that change applies to.
 */
package tv.twitch.android.shared.drops.model

import tv.twitch.android.shared.drops.pub.models.DropItemChange
import tv.twitch.android.shared.drops.pub.models.DropObject

data class DropPresentation(
    val change: DropItemChange,
    val dropObject: DropObject,
)
