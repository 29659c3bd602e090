/*
 * Adds a Highlights entry to the chat debug container that opens a bottom sheet with one button
 * per highlight type. A click on a type sends it to the debug event provider along with the
 * updater passed to attachDebugView, and then closes the sheet. Back presses close the sheet while
 * it is expanded. Destroying the presenter also tears down the event provider.
 */
package tv.twitch.android.shared.community.highlights.debug

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import javax.inject.Inject
import android.view.ViewGroup
import tv.twitch.android.app.core.BackPressListener
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.chat.pub.ChatDebugFeature
import tv.twitch.android.shared.chat.pub.IChatDebugContainer
import tv.twitch.android.shared.chat.pub.R
import tv.twitch.android.shared.community.highlights.CommunityHighlightUpdater
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate

class CommunityHighlightDebugPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val communityHighlightEventProvider: ICommunityHighlightDebugEventProvider,
    private val chatDebugContainer: IChatDebugContainer,
    private val bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate,
) : RxPresenter<CommunityHighlightDebugPresenter.State, CommunityHighlightDebugViewDelegate>(), BackPressListener {
    /**
     * Has no subtypes and only fills the state type parameter that the presenter and view delegate
     * share.
     */
    sealed class State : PresenterState, ViewDelegateState {

    }

    /**
     * The updater is captured by the click listener, so every event simulated later goes to this
     * same updater.
     */
    fun attachDebugView(communityHighlightUpdater: CommunityHighlightUpdater) {
        // Each click on the entry builds a new view delegate, attaches it to this presenter, shows
        // it and subscribes to its events. If the sheet's content view is not a ViewGroup, the
        // layout is inflated with no parent.
        chatDebugContainer.addFeature(
            ChatDebugFeature(
                featureDisplayName = "Highlights",
                viewId = R.id.highlights_debug_view,
                clickListener = {
                    val viewDelegate = CommunityHighlightDebugViewDelegate(
                        context = activity,
                        container = bottomSheetViewDelegate.contentView as? ViewGroup
                    )

                    attach(viewDelegate)
                    bottomSheetViewDelegate.show(viewDelegate)

                    val debugEvents: Flowable<CommunityHighlightDebugViewDelegate.Event.SendDebugEvent> =
                        viewDelegate.eventObserver()
                            .ofType(CommunityHighlightDebugViewDelegate.Event.SendDebugEvent::class.java)

                    debugEvents.directSubscribe { debugEvent ->
                        communityHighlightEventProvider.simulateEvent(
                            type = debugEvent.type,
                            communityHighlightUpdater = communityHighlightUpdater
                        )
                        // Hides the sheet after each simulated event so the highlight can be seen.
                        // The result is ignored.
                        onBackPressed()
                    }
                }
            )
        )
    }

    /**
     * Returns true when the expanded sheet was hidden, which consumes the back press. Otherwise it
     * returns false so the press can be handled elsewhere.
     */
    override fun onBackPressed(): Boolean = if (bottomSheetViewDelegate.isExpanded()) {
        bottomSheetViewDelegate.hide()
        true
    } else false

    /**
     * The base presenter is torn down first, and then the event provider is given its own cleanup.
     */
    override fun onDestroy() {
        super.onDestroy()
        communityHighlightEventProvider.onDestroy()
    }
}
