/*
 * Pairs a VOD with its active flag, as a two-argument function for combining both values.
 */
package tv.twitch.android.feature.theatre.vod

import tv.twitch.android.models.videos.VodModel

internal object VodWithActiveState : Function2<VodModel, Boolean, Pair<VodModel, Boolean>> {
    override fun invoke(vod: VodModel, isActive: Boolean): Pair<VodModel, Boolean> = vod to isActive
}
