/*
 * Hosts the chat restrictions bottom sheet, wiring an injected presenter to a freshly built view
 * delegate and relaying the presenter's results to whoever registered a listener. The secondary
 * constructor packs the restrictions state and display type into the arguments bundle, which the
 * module reads back for injection. Results the presenter publishes go through this fragment to a
 * listener the caller set before showing it.
 */
package tv.twitch.android.shared.messageinput.impl.chatrestrictions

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
import tv.twitch.android.shared.messageinput.pub.chatrestrictions.ChatRestrictionsDisplayType

/**
 * The empty primary constructor lets Android recreate the fragment, and its arguments bundle
 * survives that.
 */
class ChatRestrictionsBottomSheetFragment() : DaggerBottomSheetDialogFragment(), FragmentResultPublisher<ChatRestrictionsBottomSheetFragment.FragmentResult> {
    @Inject
    lateinit var presenter: ChatRestrictionsBottomSheetDialogPresenter

    @Inject
    lateinit var viewFactory: ChatRestrictionsBottomSheetViewDelegateFactory

    private val resultPublisher = SimpleFragmentResultPublisher<FragmentResult>()

    /**
     * These bundle keys must match the ones ChatRestrictionsBottomSheetModule reads, or its
     * providers throw IllegalArgumentException.
     */
    constructor(chatRestrictionsState: ChatRestrictionsState, displayType: ChatRestrictionsDisplayType) : this() {
        arguments = bundleOf("ChatRestrictionsState" to chatRestrictionsState, "ChatRestrictionsDisplayType" to displayType)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The lateinit fields are read only after super.onAttach; reading them before injection
        // throws UninitializedPropertyAccessException.
        registerForLifecycleEvents(presenter)
        presenter.setOnDismissListener {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new view delegate is built and attached each time the view is created.
        val viewDelegate = viewFactory.createViewDelegate()
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    sealed class FragmentResult {
        object RefreshRestrictionsRequested : FragmentResult()
        data class ActionTaken(val channel: ChannelInfo?, val displayType: ChatRestrictionsDisplayType) : FragmentResult()
    }

    override fun publishResult(result: FragmentResult) {
        resultPublisher.publishResult(result)
    }

    override fun setOnFragmentResultListener(listener: (FragmentResult) -> Unit) {
        resultPublisher.setOnFragmentResultListener(listener)
    }

    companion object
}
