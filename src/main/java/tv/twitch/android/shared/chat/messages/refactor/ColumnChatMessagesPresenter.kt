/*
 * Implements ChatMessagesPresenter mostly by forwarding channel, send, callout and event calls to
 * the V2 presenter, and adds two view-bound behaviours on top. On attach, the V2 presenter binds
 * the view first. Then this class watches the bits overlay visibility and the theatre state, and
 * both subscriptions end when the view detaches. The channel also goes to the Q&A session source,
 * which this presenter destroys when it is itself destroyed.
 */
package tv.twitch.android.shared.chat.messages.refactor

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.bits.BitsChatOverlayVisibility
import tv.twitch.android.shared.callouts.PrivateCalloutsMessageUpdateEvent
import tv.twitch.android.shared.chat.messages.ChatMessagesPresenter
import tv.twitch.android.shared.chat.messages.ChatMessagesViewDelegate
import tv.twitch.android.shared.chat.model.CalloutMessageUiModel
import tv.twitch.android.shared.community.points.data.CommunityPointsDataProvider
import tv.twitch.android.shared.messageinput.pub.ChatSendAction
import tv.twitch.android.shared.qna.pub.QnaSessionDataSource
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState

class ColumnChatMessagesPresenter @Inject constructor(
    private val bitsChatOverlayVisibilityProvider: DataProvider<BitsChatOverlayVisibility>,
    private val chatMessagesAdapterBinder: ChatMessagesAdapterBinder,
    private val chatMessagesV2Presenter: ChatMessagesV2Presenter,
    communityPointsDataProvider: CommunityPointsDataProvider,
    private val qnaSessionDataSource: QnaSessionDataSource,
    private val theatreStateProvider: DataProvider<TheatreViewState>
) : BasePresenter(), ChatMessagesPresenter {

    private var isMod = chatMessagesV2Presenter.isMod
    /**
     * Both fields are copied once from the delegate at construction, and setIgnoreNextSelfMessage
     * later writes only to this class's copy.
     */
    private var ignoreNextSelfMessage = chatMessagesV2Presenter.ignoreNextSelfMessage

    init {
        // The community points provider is not kept as a field; registering it makes it receive
        // this presenter's lifecycle events.
        registerSubPresentersForLifecycleEvents(communityPointsDataProvider)
    }

    override fun setChannel(channelInfo: ChannelInfo) {
        chatMessagesV2Presenter.setChannel(channelInfo)
        qnaSessionDataSource.setChannel(channelInfo)
    }

    override fun sendMessage(message: String, action: ChatSendAction?) {
        chatMessagesV2Presenter.sendMessage(message, action)
    }

    override fun attach(viewDelegate: ChatMessagesViewDelegate) {
        chatMessagesV2Presenter.attach(viewDelegate)
        // Both observers use DisposeOn.VIEW_DETACHED, so each new attach subscribes again.
        observeBitsVisibilityChanges(viewDelegate)
        observeChatModeChangedEvents(viewDelegate)
    }

    override val eventObserver: Flowable<ChatMessagesPresenter.Event>
        get() = chatMessagesV2Presenter.getEventObserver()

    override fun onDestroy() {
        // The Q&A source is torn down before the base class runs its own destroy handling.
        qnaSessionDataSource.destroy()
        super.onDestroy()
    }

    override fun setIgnoreNextSelfMessage(ignoreNextSelfMessage: Boolean) {
        this.ignoreNextSelfMessage = ignoreNextSelfMessage
    }

    override fun shareCalloutInChat(calloutData: CalloutMessageUiModel) {
        chatMessagesV2Presenter.shareCalloutInChat(calloutData)
    }

    override fun updateCalloutInChat(messageUpdateEvent: PrivateCalloutsMessageUpdateEvent) {
        chatMessagesV2Presenter.updateCalloutInChat(messageUpdateEvent)
    }

    private fun observeBitsVisibilityChanges(viewDelegate: ChatMessagesViewDelegate) {
        // The list is made inaccessible while the overlay shows, and distinctUntilChanged skips
        // repeated emissions of the same visibility.
        directSubscribe(
            bitsChatOverlayVisibilityProvider.dataObserver()
                .distinctUntilChanged(),
            DisposeOn.VIEW_DETACHED
        ) { visibility ->
            viewDelegate.setChatMessageListAccessibility(!visibility.isVisible)
        }
    }

    // Rebinds the message list adapter whenever landscape one-chat mode is not active
    private fun observeChatModeChangedEvents(viewDelegate: ChatMessagesViewDelegate) {
        // A portrait state maps to false whatever the chat mode is, so it triggers a rebind; after
        // that, further states that also map to false are dropped by distinctUntilChanged.
        directSubscribe(
            theatreStateProvider.dataObserver()
                .map { state -> !state.isPortrait && state.chatViewModel.isOneChatMode() }
                .distinctUntilChanged(),
            DisposeOn.VIEW_DETACHED
        ) { isOneChatMode ->
            if (!isOneChatMode) {
                // The adapter comes from the binder each time, so the list is reattached to the
                // same binder-owned adapter.
                viewDelegate.setMessageListAdapter(chatMessagesAdapterBinder.adapter)
            }
        }
    }
}
