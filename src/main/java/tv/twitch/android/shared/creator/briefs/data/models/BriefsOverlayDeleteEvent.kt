/*
 * Payload for overlay delete events: the one InteractiveItem concerned.
 */
package tv.twitch.android.shared.creator.briefs.data.models

import tv.twitch.android.shared.stories.interactive.InteractiveItem

data class BriefsOverlayDeleteEvent(
    val interactiveItem: InteractiveItem
)
