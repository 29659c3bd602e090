/*
 * A fragment that shows one channel's chat and keeps track of when the chat starts loading. Dagger
 * injects the channel, tracker, configuration and presenter into it. The presenter is registered
 * for lifecycle events in onCreate, and onCreateView attaches it to a newly built view delegate.
 * The visibility hint can arrive before the channel or tracker is injected, so a flag defers the
 * "chat started loading" event until onCreateView. Back presses go straight to the presenter.
 */
package tv.twitch.android.feature.profile.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.app.core.BackPressListener
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.chat.pub.ChatViewConfiguration
import tv.twitch.android.shared.chat.tracking.ChatTracker
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class ChannelChatViewFragment : TwitchDaggerFragment(), BackPressListener {
    @Inject
    lateinit var bottomSheetDelegate: BottomSheetBehaviorViewDelegate

    @Inject
    @JvmField
    var channel: ChannelInfo? = null

    @Inject
    internal lateinit var channelChatPresenter: ChannelChatPresenter

    @Inject
    @JvmField
    var chatTracker: ChatTracker? = null

    @Inject
    internal lateinit var chatViewConfiguration: ChatViewConfiguration

    /**
     * Set when the tab became visible before the channel or tracker was available, and cleared
     * when it is hidden, so the load event is recorded in onCreateView only for a tab that is
     * still visible.
     */
    private var trackChatStartLoadInOnCreateView: Boolean = false

    @Inject
    internal lateinit var transitionHelper: TransitionHelper

    override fun supportsMultiWindow() = true

    /**
     * Whether the press is consumed is decided entirely by the presenter's result.
     */
    override fun onBackPressed(): Boolean {
        return channelChatPresenter.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the lateinit presenter, so injection must have happened by the time super.onCreate
        // returns, or this throws.
        registerForLifecycleEvents(channelChatPresenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both values are required to build the chat view, so a missing activity or channel fails
        // fast instead of producing a half-built screen.
        val activity = activity ?: throw IllegalStateException("activity is null")
        val channel = channel ?: throw IllegalStateException("channel is null")

        // Sends the load event that setUserVisibleHint had to put off. If the flag is set but the
        // tracker is still null, this throws rather than silently dropping the event.
        if (trackChatStartLoadInOnCreateView) {
            chatTracker?.startChatLoading(channel.id, channel.name) ?: throw IllegalStateException("chatTracker is null")
        }

        // A new delegate is built each time the view is created, and the presenter is attached to
        // it, so after a view recreation the presenter works with the current views.
        val viewDelegate = ChannelChatViewDelegate(
            activity,
            inflater,
            container,
            chatViewConfiguration,
            transitionHelper
        )
        channelChatPresenter.attach(viewDelegate)
        return viewDelegate.contentView
    }

    /**
     * When the tab becomes visible, the load event is sent at once if both channel and tracker are
     * injected. Otherwise it is deferred through the flag. For example, a hint given before
     * injection sets the flag, and onCreateView then sends the event.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        when {
            isVisibleToUser -> {
                val channel = channel
                val chatTracker = chatTracker
                if (channel != null && chatTracker != null) {
                    chatTracker.startChatLoading(channel.id, channel.name)
                } else {
                    trackChatStartLoadInOnCreateView = true
                }
            }
            else -> {
                // Hiding the tab cancels any event that is still pending, so a tab that was never
                // shown does not report a load.
                trackChatStartLoadInOnCreateView = false
            }
        }

        // The superclass is called only after tracking is handled, and with the same value, so the
        // fragment's own visibility bookkeeping still runs.
        super.setUserVisibleHint(isVisibleToUser)
    }
}
