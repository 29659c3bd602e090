/*
 * Builds the two community points dialogs, the earnings dialog and the reward options bottom
 * sheet, and passes each to the injected fragment router. Each method creates a new fragment, puts
 * its inputs into an argument Bundle under string-literal keys, and shows it under a fixed tag.
 * The keys and tags are literals written here, so renaming one changes what the fragment receives
 * or how it is tagged.
 */
package tv.twitch.android.shared.community.points.presenters

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.communitypoints.CommunityPointsEarnings
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.community.points.ui.CommunityPointsBottomSheetDialogFragment
import tv.twitch.android.shared.community.points.ui.CommunityPointsEarningsDialogFragment

/**
 * Component responsible for routing to the rewards option and earnings screens.
 */
class CommunityPointsRewardsRouter @Inject constructor(
    private val fragmentRouter: IFragmentRouter
) {
    /**
     * Earnings may be null and are stored in the bundle unchanged, so the earnings fragment must
     * cope with a missing value.
     */
    fun showEarningsDialog(activity: FragmentActivity, earnings: CommunityPointsEarnings?, name: String?) {
        val fragment = CommunityPointsEarningsDialogFragment()
        val bundle = Bundle()
        bundle.putParcelable("parcelableCommunityPointsEarnings", earnings)
        // A null name falls back to the localized channel points string resource. For example,
        // "Kernels" stays "Kernels", while null becomes the resource text, so the stored name is
        // never null.
        val communityPointsName = if (name != null) name else {activity.getString(R.string.channel_points)}
        bundle.putString("stringCommunityPointsName", communityPointsName)
        fragment.arguments = bundle
        // The tag is the fragment class name written as a literal; the router receives it together
        // with the activity.
        fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            fragment,
            "CommunityPointsEarningsDialogFragment")
    }

    fun showRewardOptionsDialog(activity: FragmentActivity, channelInfo: ChannelInfo) {
        val fragment = CommunityPointsBottomSheetDialogFragment()
        val bundle = Bundle()
        // The channel info is the only argument this bottom sheet gets, stored under the key
        // "channelInfo".
        bundle.putParcelable("channelInfo", channelInfo)
        fragment.arguments = bundle
        fragmentRouter.showDialogFragmentIfEmpty(
                activity,
                fragment,
                "CommunityPointsBottomSheetDialogFragment"
        )
    }
}
