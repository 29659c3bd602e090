/*
 * Builds the selector list from the SupportedVertical entries, in their declared order, resolving
 * each title through the activity's string resources. The mapping runs when fetch is called, not
 * on subscription, because Single.just takes an already built list.
 */
package tv.twitch.android.shared.verticals.api

import androidx.fragment.app.FragmentActivity
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.VerticalSelectorModel
import tv.twitch.android.shared.verticals.pub.models.SupportedVertical

class VerticalSelectorsFetcher @Inject constructor(
    private val activity: FragmentActivity,
) {

    fun fetch(): Single<List<VerticalSelectorModel>> {
        return Single.just(
            SupportedVertical.values().map { vertical ->
                VerticalSelectorModel(vertical.verticalId, activity.getString(vertical.titleStringRes), vertical.thumbnailResId, vertical.categoryId, vertical.itemPage, vertical.trackingRowName)
            }
        )
    }
}
