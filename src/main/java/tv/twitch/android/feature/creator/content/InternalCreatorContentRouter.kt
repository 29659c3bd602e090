/*
 * Routes into the clip manager for a clip, with an optional asset, and back out.
 */
package tv.twitch.android.feature.creator.content

import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel

interface InternalCreatorContentRouter {
    fun openClipManager(medium: String, clipModel: ClipModel, asset: ClipAsset?)
    fun exitClipManager()
}
