/*
 * Drives the banned-chat panel from the broadcaster stream. Each new channel id is stored and a
 * pubsub subscription for the viewer on that channel is opened. Each emission from that
 * subscription, and the callback handed to the compose sheet, triggers updateBanState, which
 * fetches the last unban request and pushes a Loaded state. The view shows Loading until the first
 * fetch answers. channelId is shared between the stream, the click handler and updateBanState, so
 * nothing is fetched or composed before the broadcaster stream has produced an id.
 */
package tv.twitch.android.shared.chat.banned

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider
import tv.twitch.android.shared.chat.pub.api.UnbanRequestApi
import tv.twitch.android.shared.chat.pub.model.unbanrequests.UnbanRequestStatus

/**
 * The banned-from-chat panel: looks up the viewer's last unban request for the current channel,
 * lets them write a new one when none is waiting, and refreshes when a request changes (sent,
 * taken back, or answered by a moderator).
 */
class BannedChatPresenter @Inject constructor(
    private val viewFactory: BannedChatViewDelegateFactory,
    private val chatPropertiesProvider: IChatPropertiesProvider,
    private val accountManager: TwitchAccountManager,
    private val unbanRequestApi: UnbanRequestApi,
    private val unbanRequestPubSubClient: UnbanRequestPubSubClient,
    private val composeUnbanRequestRouter: ComposeUnbanRequestRouter
) : RxPresenter<BannedChatPresenter.State, BannedChatViewDelegate>() {

    sealed class State : PresenterState, ViewDelegateState {
        object Loading : State()

        data class Loaded(
            val channelId: String,
            val lastRequestStatus: UnbanRequestStatus?,
            val resolverMessage: String?
        ) : State() {
            // A request still waiting for an answer can't be followed by another one.
            val canRequestUnban: Boolean
                get() = lastRequestStatus != UnbanRequestStatus.PENDING
        }
    }

    /**
     * Set inside switchMap before the pubsub subscription starts. It is null until the first
     * broadcaster arrives, and until then clicks and updateBanState do nothing.
     */
    private var channelId: String? = null

    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()
        pushState(State.Loading)

        // A click opens the compose sheet for the current channel with no prefilled text. Its
        // callback refetches the ban state, so the panel picks up whatever the sheet changed.
        viewEventObserver().directSubscribe { event ->
            when (event) {
                BannedChatViewDelegate.Event.RequestUnbanClicked -> channelId?.let { id ->
                    composeUnbanRequestRouter.showComposeUnbanRequestBottomSheet(id, null) { updateBanState() }
                }
            }
        }

        // distinctUntilChanged stops repeated emissions for the same channel from reopening the
        // subscription. switchMap drops the previous channel's subscription when the id changes,
        // so updates for an old channel stop triggering fetches.
        chatPropertiesProvider.chatBroadcaster()
            .map { it.channelInfo.id.toString() }
            .distinctUntilChanged()
            .switchMap { id ->
                channelId = id
                unbanRequestPubSubClient.subscribeToUserForChannel(id)
            }
            .directSubscribe { updateBanState() }
    }

    fun updateBanState() {
        val id = channelId ?: return
        // A fetch error is shown as Loaded with no status, which makes canRequestUnban true, so
        // the viewer can still ask. A null result from get() (no earlier request) likewise gives a
        // null status and shows the request button.
        unbanRequestApi.getUsersLastUnbanRequest(id, accountManager.userId.toString()).asyncSubscribe(
            onSuccess = { lastRequest ->
                val request = lastRequest.get()
                pushState(State.Loaded(id, request?.status, request?.resolverMessage))
            },
            onError = { pushState(State.Loaded(id, null, null)) }
        )
    }

    fun show() {
        viewFactory.inflate()
    }

    fun hide() {
        viewFactory.detach()
    }
}
