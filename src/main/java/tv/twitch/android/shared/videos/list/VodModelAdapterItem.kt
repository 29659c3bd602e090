/*
 * Bundles one VOD with its click listener and an optional more-options listener into a single list
 * item value.
 */
package tv.twitch.android.shared.videos.list

import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.ui.cards.vod.VodClickedListener
import tv.twitch.android.shared.ui.cards.vod.VodMoreOptionsClickListener

data class VodModelAdapterItem(
    val vodModel: VodModel,
    val clickListener: VodClickedListener,
    val moreOptionsClickListener: VodMoreOptionsClickListener?
)
