/*
 * Opens the stories composer screen on top of the given activity. One path packs an optional clip,
 * with its asset, into the intent extras along with an optional medium string. The other path
 * copies a caller-built Bundle into the intent unchanged.
 */
package tv.twitch.android.feature.stories.composer.router

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.feature.stories.composer.StoriesComposerActivity
import tv.twitch.android.models.clips.ClipAsset
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.routing.routers.StoriesComposerRouter
import tv.twitch.android.shared.creator.briefs.data.models.StoriesComposerInitialBase

class StoriesComposerRouterImpl @Inject constructor() : StoriesComposerRouter {
    override fun showComposer(
        activity: FragmentActivity,
        model: ClipModel?,
        asset: ClipAsset?,
        medium: String?
    ) {
        val intent = Intent(activity, StoriesComposerActivity::class.java)
        // If no asset is passed, the clip's defaultAsset is used. If model is null, no initial
        // base is added at all, so an asset passed without a clip is dropped.
        model?.let { intent.putExtra("storiesComposerInitialBase", StoriesComposerInitialBase.Clip(it, asset ?: it.defaultAsset)) }
        medium?.let { intent.putExtra("medium", it) }
        activity.startActivity(intent)
    }

    override fun showComposerWithArgs(activity: FragmentActivity, args: Bundle) {
        val intent = Intent(activity, StoriesComposerActivity::class.java)
        // No keys are added here, so the composer only gets what the caller put in args.
        intent.putExtras(args)
        activity.startActivity(intent)
    }
}
