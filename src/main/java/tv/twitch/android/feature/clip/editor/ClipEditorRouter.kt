/*
 * Routes the clip editor to a help page in a browser or to the title-editing screen. The title
 * screen gets the clip and an optional raw-status response as intent extras under the companion
 * keys. It is started for a result, so its answer comes back to the starting activity tagged with
 * the request code passed here.
 */
package tv.twitch.android.feature.clip.editor

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.feature.clip.editor.edit_title.ClipEditorEditTitleActivity
import tv.twitch.android.feature.clip.editor.network.ClipRawStatusResponse
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.routing.routers.BrowserRouter

class ClipEditorRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val browserRouter: BrowserRouter
) {
    fun routeToDjProgramFAQ() {
        browserRouter.launchBrowserWithUrl(
            activity,
            "https://help.twitch.tv/s/article/dj-program-faq#recorded-content"
        )
    }

    /**
     * Starts the screen from the fragmentActivity argument, not from the injected activity. The
     * response extra may be null.
     */
    fun showClipEditorEditTitleActivity(
        fragmentActivity: FragmentActivity,
        clipModel: ClipModel,
        response: ClipRawStatusResponse?
    ) {
        Intent(fragmentActivity, ClipEditorEditTitleActivity::class.java).apply {
            putExtra(CLIP_RAW_STATUS_MODEL, response)
            putExtra(CLIP_MODEL, clipModel)
        }.let { intent ->
            fragmentActivity.startActivityForResult(intent, 24532)
        }
    }

    /**
     * Extra keys that the receiving screen must read with these same strings.
     */
    companion object {
        const val CLIP_RAW_STATUS_MODEL = "clipRawStatusModel"
        const val CLIP_MODEL = "clipModel"
    }
}
