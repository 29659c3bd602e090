/*
 * Opens the predictions bottom sheet for one event, passing the channel info and the event id as
 * fragment arguments.
 */
package tv.twitch.android.shared.community.points.presenters

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.community.points.ui.PredictionsBottomSheetDialogFragment

class PredictionRouter @Inject constructor(
    private val fragmentRouter: IFragmentRouter
) {
    fun showPredictionOptionsDialog(activity: FragmentActivity, predictionId: String, channelInfo: ChannelInfo) {
        val dialogFragment = PredictionsBottomSheetDialogFragment()
        val bundle = Bundle()
        // The argument keys are plain strings, so any code reading these arguments must use
        // exactly the same spelling.
        bundle.putParcelable("channelInfo", channelInfo)
        bundle.putString("stringPredictionEventId", predictionId)
        dialogFragment.arguments = bundle
        // The dialog is handed to the fragment router under this fixed tag, which names the dialog
        // class.
        fragmentRouter.showDialogFragmentIfEmpty(activity, dialogFragment, "PredictionsBottomSheetDialogFragment")
    }
}
