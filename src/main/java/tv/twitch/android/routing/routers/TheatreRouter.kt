/*
 * Opens and closes the theatre for a Playable, and opens or pops a preview theatre for an array of
 * game ids. Closing takes the IFragmentRouter to use, so the caller chooses it.
 */
package tv.twitch.android.routing.routers

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.models.NavTag
import tv.twitch.android.models.Playable

interface TheatreRouter {
    fun popPreviewTheatre(activity: FragmentActivity)
    fun showPreviewTheatre(activity: FragmentActivity, gameIds: Array<String>)
    fun show( activity: FragmentActivity, model: Playable, bundle: Bundle? = null, sourceThumbnail: View? = null, tag: NavTag? = null )
    fun closeTheatre(activity: FragmentActivity, fragmentRouter: IFragmentRouter)
}
