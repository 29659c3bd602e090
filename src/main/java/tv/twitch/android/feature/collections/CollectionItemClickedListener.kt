package tv.twitch.android.feature.collections

import android.view.View
import tv.twitch.android.models.videos.VodModel

/** Told when a collection row is tapped: its VOD, adapter position and the thumbnail to animate from. */
fun interface CollectionItemClickedListener {
    fun onCollectionItemClicked(model: VodModel, position: Int, thumbnail: View?)
}
