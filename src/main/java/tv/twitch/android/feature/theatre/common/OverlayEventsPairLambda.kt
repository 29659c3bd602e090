/*
 * Pairs an overlay layout event with the guest-star metabar visibility flag, event first, so a
 * consumer gets both at once without either being changed.
 */
package tv.twitch.android.feature.theatre.common

import tv.twitch.android.shared.player.overlay.OverlayLayoutEvents

internal object OverlayEventsPairLambda : Function2<OverlayLayoutEvents, Boolean, Pair<OverlayLayoutEvents, Boolean>> {
    override fun invoke(event: OverlayLayoutEvents, guestStarMetabarVisibility: Boolean): Pair<OverlayLayoutEvents, Boolean> {
        return event to guestStarMetabarVisibility
    }
}
