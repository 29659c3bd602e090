/*
 * Callbacks for taps on a clip card's channel avatar or on the clip.
 */
package tv.twitch.android.shared.ui.cards.clip

import android.view.View
import tv.twitch.android.models.clips.ClipModel

interface ClipCardClickedListener {
    fun onChannelAvatarClicked(channelName: String)

    fun onClipClicked(clipModel: ClipModel, position: Int, anchorView: View?)
}
