/*
 * Bottom sheet that shows moderation actions for one chat message or user, driven by an injected
 * presenter. The extra constructor packs its arguments into a ModerationActionBundle under the
 * "ParcelableModerationBundle" key, and ModerationActionDialogModule reads the bundle back from
 * that key. Results go out through a SimpleFragmentResultPublisher that this fragment delegates
 * to.
 */
package tv.twitch.android.shared.chat.moderation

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

/**
 * The empty primary constructor lets the system recreate the fragment; after that, its inputs come
 * only from the arguments bundle.
 */
class ModerationActionBottomSheetFragment() : DaggerBottomSheetDialogFragment(),
    FragmentResultPublisher<ModerationActionEvent> {
    private val resultPublisher = SimpleFragmentResultPublisher<ModerationActionEvent>()

    @Inject
    lateinit var presenter: ModerationActionBottomSheetDialogPresenter

    constructor(
        userId: Int?,
        channelId: Int,
        messageId: String?,
        rawMessageString: String?,
        messageHasBeenDeleted: Boolean,
        currentUserIsBroadcaster: Boolean,
        showMoreUserActions: Boolean,
        isAnimatedMessageType: Boolean
    ) : this() {
        // This key must match the one read in ModerationActionDialogModule, or the provider there
        // throws.
        arguments = bundleOf(
            "ParcelableModerationBundle" to ModerationActionBundle(
                userId,
                channelId,
                messageId,
                rawMessageString,
                messageHasBeenDeleted,
                currentUserIsBroadcaster,
                showMoreUserActions,
                isAnimatedMessageType
            )
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // presenter is used right after super.onAttach, so it must already be injected by this
        // point; otherwise the lateinit access throws.
        registerForLifecycleEvents(presenter)
        // Lets the presenter close the sheet.
        presenter.setOnDismissListener {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each onCreateView builds a new view delegate and attaches it to the presenter before
        // returning its content view.
        val viewDelegate = ModerationActionBottomSheetViewDelegate(inflater.context, inflater)
        presenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    /**
     * Both result methods forward to resultPublisher, so the fragment itself holds no result
     * state.
     */
    override fun publishResult(result: ModerationActionEvent) {
        resultPublisher.publishResult(result)
    }

    override fun setOnFragmentResultListener(listener: (ModerationActionEvent) -> Unit) {
        resultPublisher.setOnFragmentResultListener(listener)
    }

    companion object
}
