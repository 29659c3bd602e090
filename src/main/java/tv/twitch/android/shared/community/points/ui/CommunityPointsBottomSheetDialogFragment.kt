/*
 * Shows a bottom sheet for a channel's community points by driving a view delegate through an
 * injected presenter. On attach, the fragment passes the presenter to registerForLifecycleEvents.
 * In onCreateView, it builds the delegate, attaches the presenter with the ChannelInfo read from
 * the arguments, and makes the presenter's dismiss callback close the sheet.
 */
package tv.twitch.android.shared.community.points.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.community.points.presenters.CommunityPointsBottomSheetPresenter
import tv.twitch.android.shared.community.points.viewdelegate.CommunityPointsBottomSheetViewDelegate

class CommunityPointsBottomSheetDialogFragment : DaggerBottomSheetDialogFragment() {


	@Inject
	lateinit var presenter: CommunityPointsBottomSheetPresenter

	override fun onAttach(context: Context) {
		super.onAttach(context)
		registerForLifecycleEvents(presenter)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val context = inflater.context
		val viewDelegate = CommunityPointsBottomSheetViewDelegate(context, container)

		// If the arguments are absent or hold no "channelInfo" parcelable, the presenter is never
		// attached and no dismiss listener is added. The delegate's view is still returned either
		// way.
		arguments?.let {
			val channelInfo = it.getParcelable<ChannelInfo>("channelInfo")
			channelInfo?.let {
				presenter.attach(viewDelegate, channelInfo)
				presenter.addDismissListener {
					dismiss()
				}
			}
		}

		return viewDelegate.contentView
	}

	companion object
}
