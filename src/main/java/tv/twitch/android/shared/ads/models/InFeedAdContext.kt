/*
 * Pairs an ad session id and display ad type with an optional browse response and display ad info,
 * which both default to null.
 */
package tv.twitch.android.shared.ads.models

import tv.twitch.android.shared.ads.models.display.DisplayAdInfo
import tv.twitch.android.shared.ads.models.display.DisplayAdType
import tv.twitch.android.shared.ads.models.edge.api.BrowseDisplayAdResponse

data class InFeedAdContext(
    val adSessionId: String,
    val displayAdType: DisplayAdType,
    val browseDisplayAdResponse: BrowseDisplayAdResponse? = null,
    val displayAdInfo: DisplayAdInfo? = null,
)
