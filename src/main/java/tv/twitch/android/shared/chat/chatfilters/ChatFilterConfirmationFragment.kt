/*
 * Shows a bottom sheet dialog that asks the viewer to confirm an action on a filtered chat
 * message, and reports a confirmation to whoever listens. create packs the channel, message id and
 * tracking info into the fragment arguments. On attach, the injected presenter is bound to the
 * lifecycle and told to dismiss the sheet once it acts. onCreateView builds the view delegate and
 * attaches it to the presenter. Results go through a local publisher, so a listener set on this
 * fragment is what receives them.
 */
package tv.twitch.android.shared.chat.chatfilters

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import javax.inject.Inject
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.core.fragments.result.SimpleFragmentResultPublisher
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.chat.pub.model.messages.CensoredMessageTrackingInfo

class ChatFilterConfirmationFragment : DaggerBottomSheetDialogFragment(),
    FragmentResultPublisher<ChatFilterConfirmationFragment.FragmentResult> {

    sealed class FragmentResult {
        object TapConfirmed : FragmentResult()
    }

    companion object {
        fun create(
            channel: ChannelInfo,
            messageId: String,
            trackingInfo: CensoredMessageTrackingInfo
        ) =
            ChatFilterConfirmationFragment().apply {
                // Any code that reads these arguments must use the same key strings.
                arguments = bundleOf(
                    "channel_info" to channel,
                    "message_id" to messageId,
                    "tracking_info" to trackingInfo
                )
            }
    }

    @Inject
    lateinit var presenter: ChatFiltersConfirmationDialogPresenter

    private val resultPublisher: SimpleFragmentResultPublisher<FragmentResult> =
        SimpleFragmentResultPublisher()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerForLifecycleEvents(presenter)
        // The presenter calls this listener on both confirm and dismiss, so either button closes
        // the sheet.
        presenter.onConfirmedListener = { dismiss() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val viewDelegate = ChatFiltersConfirmationViewDelegate(requireContext(), null)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    override fun publishResult(result: FragmentResult) {
        resultPublisher.publishResult(result)
    }

    override fun setOnFragmentResultListener(listener: (FragmentResult) -> Unit) {
        resultPublisher.setOnFragmentResultListener(listener)
    }
}
