/*
 * Opens the stories composer in one of two ways: from an optional clip model, clip asset and
 * medium, all defaulting to null, or from a ready arguments Bundle.
 */
package tv.twitch.android.routing.routers

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel

interface StoriesComposerRouter {
    fun showComposer( activity: FragmentActivity, model: ClipModel? = null, asset: ClipAsset? = null, medium: String? = null )
    fun showComposerWithArgs(activity: FragmentActivity, args: Bundle)
}
