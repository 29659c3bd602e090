/*
 * Turns the sheet's button events into analytics, a published result and a close request. A
 * confirm logs an interaction, publishes TapConfirmed and then calls onConfirmedListener, while a
 * dismiss only calls the listener. An impression is logged each time the presenter becomes active.
 */
package tv.twitch.android.shared.chat.chatfilters

import javax.inject.Inject
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter

class ChatFiltersConfirmationDialogPresenter @Inject constructor(
    private val resultPublisher: FragmentResultPublisher<ChatFilterConfirmationFragment.FragmentResult>,
    private val filteredMessageTracker: FilteredMessageDialogTracker
) :
    RxPresenter<PresenterState,
        ChatFiltersConfirmationViewDelegate>() {

    /**
     * Stays null until the fragment sets it in onAttach, and events arriving earlier close
     * nothing.
     */
    var onConfirmedListener: (() -> Unit)? = null

    init {
        directSubscribe(this.viewEventObserver(),
            onNext = {
                when (it) {
                    ChatFiltersConfirmationViewDelegate.Event.OnConfirmClicked ->  {
                        filteredMessageTracker.chatFilteredMessageInteraction()
                        resultPublisher.publishResult(ChatFilterConfirmationFragment.FragmentResult.TapConfirmed)
                        // Runs after publishing, so result listeners get TapConfirmed before the
                        // close request.
                        onConfirmedListener?.invoke()
                    }
                    ChatFiltersConfirmationViewDelegate.Event.OnDismissClicked -> {
                        onConfirmedListener?.invoke()
                    }
                }
            }
        )
    }

    override fun onActive() {
        super.onActive()
        filteredMessageTracker.chatFilteredMessageImpression()
    }
}
