/*
 * Wraps one UserReportModel as a recycler row whose holder is built over
 * user_report_model_recycler_item and reports clicks through the shared eventDispatcher.
 */
package tv.twitch.android.feature.theatre.common

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.feature.theatre.R
import tv.twitch.android.shared.report.pub.UserReportModel

class UserReportModelRecyclerItem @Inject constructor(
    context: Context,
    model: UserReportModel,
    val eventDispatcher: EventDispatcher<OnGuestClicked>
) : ModelRecyclerAdapterItem<UserReportModel>(context, model) {

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator(::ViewHolder)
    }

    override fun getViewHolderResId(): Int {
        return R.layout.user_report_model_recycler_item
    }

    /**
     * Carries the clicked row's model so listeners can tell which guest was chosen.
     */
    data class OnGuestClicked(val model: UserReportModel)
}
