/*
 * Holds two string resource ids for one tip, resolved only at bind time.
 */
package tv.twitch.android.broadcast.onboarding.streamtips

import androidx.annotation.StringRes

data class GameBroadcastStreamTipModel(
    @StringRes val primaryText: Int,
    @StringRes val secondaryText: Int
)
