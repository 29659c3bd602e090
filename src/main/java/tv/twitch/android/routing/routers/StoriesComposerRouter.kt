package tv.twitch.android.routing.routers

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel

interface StoriesComposerRouter {
    fun showComposer( activity: FragmentActivity, model: ClipModel?, asset: ClipAsset?, medium: String? )
    fun showComposerWithArgs(activity: FragmentActivity, args: Bundle)
}
