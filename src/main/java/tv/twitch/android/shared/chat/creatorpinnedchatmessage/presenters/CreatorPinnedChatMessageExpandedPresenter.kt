/*
 * Turns a pinned chat message model into one of two view states, and passes the expanded view's
 * user actions outward as presenter events. updateMessageState reads the message's state. Active
 * pushes ActivePin, which carries the model and its already-rendered text. Terminated pushes
 * Unpinned. Any other state pushes nothing. While a view is attached, each of its events is
 * re-emitted on eventDispatcher, which outside code reads through eventObserver. The constructor's
 * factory is handed both to the highlight provider and to registerWithContainer.
 */
package tv.twitch.android.shared.chat.creatorpinnedchatmessage.presenters

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.chat.creatorpinnedchatmessage.viewdelegatefactory.CreatorPinnedChatMessageExpandedViewDelegateFactory
import tv.twitch.android.shared.chat.creatorpinnedchatmessage.viewdelegates.CreatorPinnedChatMessageExpandedViewDelegate
import tv.twitch.android.shared.chat.network.pinnedchat.PinnedChatMessageState
import tv.twitch.android.shared.chat.network.pinnedchat.model.CreatorPinnedChatUiModel
import tv.twitch.android.shared.chat.pub.messages.data.ChatMessageAuthor
import tv.twitch.android.shared.community.highlights.CommunityHighlightViewProvider

class CreatorPinnedChatMessageExpandedPresenter @Inject constructor(expandedViewDelegateFactory: CreatorPinnedChatMessageExpandedViewDelegateFactory) :
    RxPresenter<CreatorPinnedChatMessageExpandedPresenter.ExpandedState, CreatorPinnedChatMessageExpandedViewDelegate>() {

    internal val highlightProvider: CommunityHighlightViewProvider
    private val eventDispatcher = EventDispatcher<PresenterEvent>()

    internal fun eventObserver(): Flowable<PresenterEvent> = eventDispatcher.eventObserver()

    /**
     * The empty else branch means any state other than Active or Terminated leaves the view
     * showing whatever state was last pushed.
     */
    fun updateMessageState(creatorPinnedChatMessageModel: CreatorPinnedChatUiModel, spannedString: CharSequence) =
        creatorPinnedChatMessageModel.state.let {
            when (it) {
                PinnedChatMessageState.Active -> pushState(
                    ExpandedState.ActivePin(
                        creatorPinnedChatMessageModel,
                        spannedString
                    )
                )
                PinnedChatMessageState.Terminated -> pushState(ExpandedState.Unpinned)
                else -> {}
            }
        }

    override fun attach(viewDelegate: CreatorPinnedChatMessageExpandedViewDelegate) {
        super.attach(viewDelegate)
        // The subscription is tied to VIEW_DETACHED, so a later attach with a new view delegate
        // starts its own subscription.
        directSubscribe(
            viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED
        ) { event ->
            when (event) {
                is CreatorPinnedChatMessageExpandedViewDelegate.Event.Collapse -> eventDispatcher.pushEvent(
                    PresenterEvent.Collapse
                )
                is CreatorPinnedChatMessageExpandedViewDelegate.Event.AuthorClicked -> eventDispatcher.pushEvent(
                    PresenterEvent.AuthorClicked(event.author)
                )
                is CreatorPinnedChatMessageExpandedViewDelegate.Event.DismissMessage -> eventDispatcher.pushEvent(
                    PresenterEvent.DismissMessage
                )
            }
        }
    }

    /**
     * Property initializers run before this block, so eventDispatcher already exists here.
     * highlightProvider can be a val without an initializer because it is assigned exactly once in
     * this block.
     */
    init {
        highlightProvider = CommunityHighlightViewProvider.createDefault(this, expandedViewDelegateFactory)
        registerWithContainer(expandedViewDelegateFactory)
        renderViewOnStateChange()
    }

    /**
     * Because this type is both the presenter state and the view delegate state, the object that
     * updateMessageState pushes is also the one the view renders.
     */
    sealed class ExpandedState : PresenterState, ViewDelegateState {
        data class ActivePin(
            val creatorPinnedChatMessageModel: CreatorPinnedChatUiModel,
            val spannedPinnedMessage: CharSequence
        ) : ExpandedState()

        object Unpinned : ExpandedState()
    }

    sealed class PresenterEvent {
        object Collapse : PresenterEvent()
        object DismissMessage : PresenterEvent()
        data class AuthorClicked(val author: ChatMessageAuthor) : PresenterEvent()
    }
}
