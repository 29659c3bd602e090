/*
 * Builds one earnings list item for each earn-type model, giving each the injected activity and
 * cheer-icon experiment, and hands the resulting list to the adapter.
 */
package tv.twitch.android.shared.community.points.ui

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.models.communitypoints.EarnTypeItemModel
import tv.twitch.android.provider.experiments.helpers.CheerIconExperiment

class CommunityPointsEarningsAdapterBinder @Inject constructor(private val activity: FragmentActivity, private val cheerIconExperiment: CheerIconExperiment, val adapter: TwitchAdapter) {

	fun bind(earnTypeItems: List<EarnTypeItemModel>) {
		// Items keep the input order. An empty input list produces an empty list for the adapter.
		val newItems = earnTypeItems.map { CommunityPointsEarningsItem(activity, it, cheerIconExperiment) }
		adapter.setAdapterItems(newItems)
	}
}
