/*
 * Reports a tap on the more options button of a VodModel card.
 */
package tv.twitch.android.shared.ui.cards.vod

import tv.twitch.android.models.videos.VodModel

interface VodMoreOptionsClickListener {
    fun onMoreOptionsClicked(vodModel: VodModel, position: Int)
}
