/*
 * Opens the mature-content disclosure bottom sheet on the injected activity. It passes the channel
 * name, labels and tracking model straight into the fragment's create factory, and uses the
 * fragment's simple class name as the tag given to showDialogFragmentIfEmpty.
 */
package tv.twitch.android.shared.mature.content.disclosure

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.models.contentclassification.MatureContentViewerTrackingModel
import tv.twitch.android.routing.routers.IFragmentRouter

class MatureContentDisclosureDialogRouter @Inject constructor(
    private val activity: FragmentActivity,
    private val fragmentRouter: IFragmentRouter,
) {

    fun show(
        channelName: String?,
        contentLabelNames: List<String>?,
        trackingModel: MatureContentViewerTrackingModel,
    ) {
        fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            MatureContentDisclosureBottomSheetFragment.create(
                channelName,
                contentLabelNames,
                trackingModel,
            ),
            MatureContentDisclosureBottomSheetFragment::class.java.simpleName,
        )
    }
}
