/*
 * Builds the text for sharing a clip. It picks a string resource based on whether the clip has a
 * game name and fills it with the broadcaster name, plus the game name if there is one. Then it
 * appends a space and the clip URL and returns the URL along with the full text.
 */
package tv.twitch.android.shared.share.panel

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.ShareTextData
import tv.twitch.android.models.clips.ClipModel

class ShareTextDataGenerator @Inject constructor() {

    fun getShareTextForClip(context: Context, clipModel: ClipModel): ShareTextData {
        val gameDisplayName = clipModel.gameDisplayName
        var shareTextResourceId = R.string.share_clip
        if (gameDisplayName == null || gameDisplayName.isEmpty()) {
            shareTextResourceId = R.string.share_clip_on_twitch
        }

        val shareUrl = clipModel.webClipUrl
        // The branch follows the chosen resource because the two strings take different format
        // arguments. For example, a null or empty game name selects share_clip_on_twitch, which is
        // formatted with the broadcaster name only.
        val shareText = if(shareTextResourceId == R.string.share_clip_on_twitch) {
            context.getString(shareTextResourceId, clipModel.broadcasterDisplayName)
        } else {
            context.getString(shareTextResourceId, clipModel.broadcasterDisplayName, gameDisplayName)
        }
        val sb = StringBuilder(shareText)

        sb.append(" ").append(shareUrl)
        return ShareTextData(shareUrl, sb.toString())
    }
}
