/*
 * Shows the points-earnings breakdown in a bottom sheet. It reads an earnings object and a points
 * name from the fragment arguments, builds the view delegate, attaches the presenter to it and
 * pushes a Visible state carrying both values. The presenter is registered for lifecycle events in
 * onAttach, before onCreateView uses it, and its dismiss listener closes the sheet.
 */
package tv.twitch.android.shared.community.points.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.models.communitypoints.CommunityPointsEarnings
import tv.twitch.android.shared.community.points.presenters.CommunityPointsEarningPresenter
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsEarningsViewDelegate

class CommunityPointsEarningsDialogFragment : DaggerBottomSheetDialogFragment() {

    @Inject lateinit var experience: Experience
    @Inject lateinit var presenter: CommunityPointsEarningPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val delegate =
                CommunityPointsEarningsViewDelegate.create(inflater.context, container, experience)
        // Both arguments are required: a missing bundle or key throws instead of showing an empty
        // sheet, so callers must set both keys.
        val earnings: CommunityPointsEarnings = arguments?.getParcelable("parcelableCommunityPointsEarnings")
                ?: throw IllegalStateException("Earnings argument cannot be null")

        val pointsName = arguments?.getString("stringCommunityPointsName")
                ?: throw IllegalStateException("Points name cannot be null")

        // The presenter gets the delegate and the dismiss listener before the state is pushed.
        presenter.attach(delegate)
        presenter.addDismissListener {
            dismiss()
        }
        presenter.pushState(CommunityPointsEarningPresenter.State.Visible(earnings, pointsName))
        return delegate.contentView
    }

    companion object
}
