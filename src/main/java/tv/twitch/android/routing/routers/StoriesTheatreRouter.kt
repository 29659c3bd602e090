/*
 * Shows and hides the stories theatre. The single creator and static variants return an RxJava
 * Disposable, so the caller holds the work they start and can dispose of it when its screen goes
 * away. The general variant returns nothing.
 */
package tv.twitch.android.routing.routers

import android.os.Parcelable
import android.view.View
import androidx.fragment.app.FragmentActivity
import io.reactivex.disposables.Disposable

interface StoriesTheatreRouter {
    fun hideStoriesTheatre(activity: FragmentActivity)
    fun showSingleCreatorStoriesTheatre( activity: FragmentActivity, view: View?, creatorId: String, parentScreenName: String?, startingStoryId: String? = null, trackingMedium: String? = null, trackingContent: String? = null ): Disposable
    fun showStaticStoriesTheatre( activity: FragmentActivity, view: View?, ids: List<Pair<String, String>>, parentScreenName: String?, trackingMedium: String? = null, trackingContent: String? = null ): Disposable
    /**
     * theatreMode and the entries of storiesList are typed only as Parcelable, so callers may pass
     * any parcelable values here.
     */
    fun showStoriesTheatre( activity: FragmentActivity, view: View?, theatreMode: Parcelable, selectedCreatorId: String, storiesList: List<Parcelable>, parentScreenName: String?, selectedStoryId: String?, trackingMedium: String?, trackingContent: String? )
}
