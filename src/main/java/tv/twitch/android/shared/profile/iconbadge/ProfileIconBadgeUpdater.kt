/*
 * Pure mapping from the current params plus an event to new params.
 */
package tv.twitch.android.shared.profile.iconbadge

import javax.inject.Inject

class ProfileIconBadgeUpdater @Inject constructor() {
    fun updateProfileIconBadgeParams(
        params: ProfileIconBadgeParams,
        updateEvent: ProfileIconBadgeUpdateEvent
    ): ProfileIconBadgeParams {
        // Exhaustive when over the sealed type; copy leaves the input params untouched.
        return when (updateEvent) {
            is ProfileIconBadgeUpdateEvent.LiveStatusUpdated -> params.copy(isLive = updateEvent.isLive)
        }
    }
}
