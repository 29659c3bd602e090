/*
 * Lets a host show, hide and report on the leaderboards pager.
 */
package tv.twitch.android.shared.leaderboards.pager

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate

interface LeaderboardsPagerDisplay {
    fun show(viewDelegate: BaseViewDelegate)
    fun hide()
    fun isPagerDisplayed(): Boolean
}
