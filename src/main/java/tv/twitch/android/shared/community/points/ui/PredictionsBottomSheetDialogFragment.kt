/*
 * Shows the predictions menu in a bottom sheet. It builds the menu view delegate, reads the event
 * id and channel info from the fragment arguments, and passes both with the view to an injected
 * presenter. That presenter is also registered for this fragment's lifecycle events.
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
import tv.twitch.android.shared.community.points.presenters.PredictionBottomSheetMenuPresenter
import tv.twitch.android.shared.community.points.viewdelegate.PredictionBottomSheetMenuViewDelegate
import tv.twitch.android.util.NullableUtils

class PredictionsBottomSheetDialogFragment : DaggerBottomSheetDialogFragment() {

    @Inject lateinit var presenter: PredictionBottomSheetMenuPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registers the presenter before any view is created, so it follows this fragment's
        // lifecycle from attach onward.
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context

        val viewDelegate = PredictionBottomSheetMenuViewDelegate(context, container)
        // The presenter is attached only when both the stringPredictionEventId and channelInfo
        // arguments are present; otherwise the unattached delegate's view is still returned.
        NullableUtils.ifNotNull(
            arguments?.getString("stringPredictionEventId"),
            arguments?.getParcelable<ChannelInfo>("channelInfo")
        ) { stringId, channelInfo ->
            presenter.attach(viewDelegate, stringId, channelInfo)
            // Lets the presenter close this sheet through the fragment's dismiss().
            presenter.addDismissListener { dismiss() }
        }
        return viewDelegate.contentView
    }

    companion object
}
