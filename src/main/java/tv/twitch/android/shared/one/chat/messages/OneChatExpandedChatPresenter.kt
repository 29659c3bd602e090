/*
 * Shows an expanded chat message list that slides in from the bottom when shown and slides out
 * downwards when hidden, and can scroll to one focused message. show() inflates the view delegate
 * through the factory and pushes a State holding the focused id. hide() detaches the view, clears
 * that id and unpauses trimming. On attach, the shared chat adapter is set on the view, and each
 * distinct input-visibility value from theatre state updates the view and subscribes to State to
 * scroll to the focused message. Chat clicks from the view are re-emitted through
 * expandedChatEvents.
 */
package tv.twitch.android.shared.one.chat.messages

import android.view.ViewGroup

import io.reactivex.Flowable

import javax.inject.Inject
import javax.inject.Named

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.chat.adapter.ChatAdapter
import tv.twitch.android.shared.chat.messages.ChatMessagesViewDelegate
import tv.twitch.android.shared.chat.messages.ChatMessagesViewDelegateFactory
import tv.twitch.android.shared.theatre.data.pub.model.TheatreViewState
import tv.twitch.android.shared.ui.elements.AnimationUtil

class OneChatExpandedChatPresenter @Inject constructor(
    @param:Named("OneChatAdapter") private val chatAdapter: ChatAdapter,
    private val chatMessagesViewDelegateFactory: ChatMessagesViewDelegateFactory,
    private val theatreStateProvider: DataProvider<TheatreViewState>
) : RxPresenter<OneChatExpandedChatPresenter.State, ChatMessagesViewDelegate>() {
    /**
     * Only ChatClicked events from the view are pushed here; every other view event stays
     * internal.
     */
    private val eventDispatcher: EventDispatcher<ChatMessagesViewDelegate.Event> =
        EventDispatcher<ChatMessagesViewDelegate.Event>()

    val expandedChatEvents: Flowable<ChatMessagesViewDelegate.Event> = eventDispatcher.eventObserver()

    init {
        // The first lambda runs when the factory attaches the delegate to a container, animating
        // the container before moving the view into it; the second runs on detach.
        registerWithContainer(
            chatMessagesViewDelegateFactory,
            { chatMessagesViewDelegate: ChatMessagesViewDelegate, container: ViewGroup ->
                AnimationUtil.slideInFromBottom(container)
                chatMessagesViewDelegate.removeFromParentAndAddTo(container)
            },
            { chatMessagesViewDelegate: ChatMessagesViewDelegate, container: ViewGroup ->
                AnimationUtil.slideOutDownwards(container)
                chatMessagesViewDelegate.removeFromParent()
            })

        viewEventObserver().directSubscribe { event: ChatMessagesViewDelegate.Event ->
            when (event) {
                is ChatMessagesViewDelegate.Event.ChatClicked -> eventDispatcher.pushEvent(event)
                is ChatMessagesViewDelegate.Event.OnScrolled -> {
                    // A user scroll ends the trimming pause set when the list jumped to a focused
                    // message.
                    chatAdapter.forceCapacityTrimmingPaused = false
                }
                else -> {}
            }
        }
    }

    public override fun attach(viewDelegate: ChatMessagesViewDelegate) {
        super.attach(viewDelegate)

        viewDelegate.setMessageListAdapter(chatAdapter)

        theatreStateProvider.dataObserver()
            .map { obj: TheatreViewState -> obj.isOneChatMessageInputVisible() }
            .distinctUntilChanged()
            .directSubscribe(DisposeOn.VIEW_DETACHED) { shouldHideMessagesBelowText: Boolean ->
                viewDelegate.shouldHideMessagesBelowText = shouldHideMessagesBelowText

                // This subscription is created inside each visibility value. distinctUntilChanged
                // on State means pushing the same focused id twice does not scroll again.
                stateObserver()
                    .distinctUntilChanged()
                    .directSubscribe(DisposeOn.VIEW_DETACHED) { (focusedMessageId): State ->
                        if (focusedMessageId != null) {
                            // -1 means the message is not in the adapter
                            chatAdapter.getPositionForChatMessageId(focusedMessageId)
                                .takeIf { it != -1 }?.let { position: Int ->
                                    chatAdapter.forceCapacityTrimmingPaused = true
                                    // If the message sits at position 12, trimming is paused and
                                    // the list scrolls to 12; only a scroll event or hide() lifts
                                    // the pause.
                                    viewDelegate.scrollToPosition(position)
                                }
                        }
                    }
            }
    }

    fun hide() {
        // Detaching runs the slide-out lambda registered in init, then the focused id is reset to
        // null.
        chatMessagesViewDelegateFactory.detach()
        pushState(State(null))
        chatAdapter.forceCapacityTrimmingPaused = false
    }

    fun show(focusedMessageId: String?) {
        chatMessagesViewDelegateFactory.inflate()
        // A null id shows the list without scrolling to any message.
        pushState(State(focusedMessageId))
    }

    data class State(val focusedMessageId: String? = null) : PresenterState
}
