/*
 * Events that can change the badge; only a live-status change exists so far.
 */
package tv.twitch.android.shared.profile.iconbadge

import tv.twitch.android.core.mvp.presenter.StateUpdateEvent

sealed class ProfileIconBadgeUpdateEvent : StateUpdateEvent {
    data class LiveStatusUpdated(val isLive: Boolean) : ProfileIconBadgeUpdateEvent()
}
