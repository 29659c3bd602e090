/*
 * Opens the poll options bottom sheet for one channel and poll. It hands the channel info and poll
 * content id to the fragment as arguments under fixed keys.
 */
package tv.twitch.android.shared.polls.voting

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.polls.PollsBottomSheetDialogFragment

class PollsVotingRouter @Inject constructor(
    private val fragmentRouter: IFragmentRouter
) {
    fun showPollsOptionsDialog(activity: FragmentActivity, channelInfo: ChannelInfo, pollContentId: String) {
        val bundle = Bundle()

        bundle.putParcelable("channelInfo", channelInfo)
        bundle.putString("pollContentId", pollContentId)

        val fragment = PollsBottomSheetDialogFragment()
        fragment.arguments = bundle

        // The fragment is shown under a fixed tag, and only through showDialogFragmentIfEmpty.
        fragmentRouter.showDialogFragmentIfEmpty(
                activity,
                fragment,
            "PollsBottomSheetDialogFragment"
        )
    }
}
