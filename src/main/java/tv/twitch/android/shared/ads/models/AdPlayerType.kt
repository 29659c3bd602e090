/*
 * Player context an ad plays in: a VOD with its model, or live with a hosted flag.
 */
package tv.twitch.android.shared.ads.models

import tv.twitch.android.models.videos.VodModel

sealed class AdPlayerType {
    data class Vod(val vod: VodModel) : AdPlayerType()
    data class Live(val isHosted: Boolean) : AdPlayerType()
}
