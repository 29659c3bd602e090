/*
 * Hosts the emote card in a bottom-sheet dialog and ties the injected presenter and tracker to the
 * fragment's lifecycle. The presenter is bound with the fragment arguments in onCreate, attached
 * to a new view delegate in onCreateView, and told of dismissal in onDismiss. The tracker watches
 * the presenter's state and the view's events. Results such as subscribe clicks are published
 * through the fragment itself, which forwards them to a publisher it holds.
 */
package tv.twitch.android.shared.chat.emotecard

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.bottomsheet.DaggerBottomSheetDialogFragment
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.core.fragments.result.SimpleFragmentResultPublisher
import tv.twitch.android.models.emotecard.EmoteCardTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata

/**
 * DialogFragment wrapper for EmoteCardPresenter and EmoteCardViewDelegate
 */
class EmoteCardDialogFragment : DaggerBottomSheetDialogFragment(), FragmentResultPublisher<EmoteCardDialogFragment.FragmentResult> {

    /**
     * These are the results the fragment can publish to its listener. SubscribeClicked carries the
     * channel, the subscription status and tracking data, and keeps its chat mode metadata
     * private.
     */
    sealed class FragmentResult {

        data class SubscribeClicked(
            val channelModel: SubscriptionChannelModel,
            private val chatModeMetadata: ChatModeMetadata,
            val isSubscribed: Boolean,
            val subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata)
            : FragmentResult()
    }

    companion object {

    }

    @Inject lateinit var adapterBinder: EmoteCardRelatedEmotesAdapterBinder
    @Inject lateinit var emoteCardPresenter: EmoteCardPresenter
    @Inject lateinit var emoteCardTracker: EmoteCardTracker

    private val resultPublisher: SimpleFragmentResultPublisher<FragmentResult> =
        SimpleFragmentResultPublisher()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerForLifecycleEvents(emoteCardPresenter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each key is read with a safe call and no default, so a missing argument, or missing
        // arguments, reaches bind as null.
        emoteCardPresenter.bind(
            arguments?.getString("emoteId"),
            arguments?.getParcelable<EmoteCardTrackingMetadata>("parcelableEmoteCardTrackingMetadata"),
            arguments?.getParcelable<ChatModeMetadata>("parcelableChatModeMetadata")
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val viewDelegate = EmoteCardViewDelegate.create(
            inflater.context,
            container,
            adapterBinder
        )
        // A new view delegate is made on each onCreateView call, so the presenter is attached
        // again whenever the view is recreated.
        emoteCardPresenter.attach(viewDelegate)
        emoteCardPresenter.setDismissListener { dismiss() }
        // The tracker is bound here, not in onCreate, because the view's event stream exists only
        // once the view delegate has been created.
        emoteCardTracker.bind(emoteCardPresenter.stateObserver(), viewDelegate.eventObserver())
        return viewDelegate.contentView
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        emoteCardPresenter.onDismiss()
        emoteCardTracker.onDismiss()
    }

    override fun publishResult(result: FragmentResult) {
        resultPublisher.publishResult(result)
    }

    override fun setOnFragmentResultListener(listener: (FragmentResult) -> Unit) {
        resultPublisher.setOnFragmentResultListener(listener)
    }
}
