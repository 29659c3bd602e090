/*
 * Drives the resub notification compose screen through Init, Loaded and Dismissed states,
 * re-rendering the attached view on each pushed state. A caller binds a notification and channel
 * name to reach Loaded. A close click dismisses at once. A share click first spends the resub
 * token through the API and dismisses only on success, also clearing the pinned resub message.
 * When the view reports it has finished dismissing, the presenter forwards a single OnDismissed
 * event to outside observers through eventObserver.
 */
package tv.twitch.android.shared.resub.compose

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.ResubNotification
import tv.twitch.android.shared.chat.pub.api.ResubNotificationApi
import tv.twitch.android.shared.resub.highlight.ResubNotificationPinnedMessagePresenter
import tv.twitch.android.util.Logger

class ResubNotificationComposePresenter @Inject constructor(
    private val resubNotificationApi: ResubNotificationApi,
    private val resubNotificationPinnedMessagePresenter: ResubNotificationPinnedMessagePresenter
) : RxPresenter<ResubNotificationComposePresenter.State, ResubNotificationComposeViewDelegate>() {

    private val eventDispatcher = EventDispatcher<Event>()
    val eventObserver: Flowable<Event> = eventDispatcher.eventObserver()

    init {
        renderViewOnStateChange()
        pushState(State.Init)
    }

    private fun useResubToken(
        resubNotification: ResubNotification,
        customMessageText: String?
    ) {
        // On failure the error is only logged and no state is pushed, so the screen stays in
        // Loaded with its share button still wired.
        asyncSubscribe(
            resubNotificationApi.useResubNotificationToken(
                resubNotification.channelLogin,
                resubNotification.token,
                customMessageText,
                null
            ),
            {
                resubNotificationPinnedMessagePresenter.clearResubNotificationPinnedMessage()
                pushState(State.Dismissed)
            },
            { throwable -> Logger.e("Error when using resubNotification: $resubNotification", throwable) },
        )
    }

    fun bind(resubNotification: ResubNotification, channelDisplayName: String) {
        pushState(State.Loaded(resubNotification, channelDisplayName))
    }

    override fun attach(viewDelegate: ResubNotificationComposeViewDelegate) {
        super.attach(viewDelegate)
        directSubscribe(viewDelegate.eventObserver()) { event ->
            when (event) {
                ResubNotificationComposeViewDelegate.Event.OnCloseButtonClicked ->
                    pushState(State.Dismissed)

                is ResubNotificationComposeViewDelegate.Event.OnShareButtonClicked ->
                    useResubToken(event.resubNotification, event.customMessageText)

                // Outside listeners are told only once the view echoes OnDismissed, which it emits
                // while rendering Dismissed right after hiding the keyboard.
                ResubNotificationComposeViewDelegate.Event.OnDismissed ->
                    eventDispatcher.pushEvent(Event.OnDismissed)
            }
        }
    }

    sealed class State : PresenterState, ViewDelegateState {
        object Init : State()
        object Dismissed : State()
        data class Loaded(val resubNotification: ResubNotification, val channelDisplayName: String) :
            State()
    }

    sealed class Event {
        object OnDismissed : Event()
    }
}
