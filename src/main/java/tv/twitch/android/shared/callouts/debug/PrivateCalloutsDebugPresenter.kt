/*
 * Adds a "Private Callouts" entry to the chat debug container and, when that entry opens, builds
 * the debug menu inside the bottom sheet and reacts to its buttons. Two buttons push fabricated
 * callout events into the debug pub-sub client. A third resets a stored preference and only then
 * emits a presenter update event, or shows a network-error toast if the reset fails. The fourth
 * emits an update event straight away. Other code reacts to these through
 * presenterUpdateEventsObserver. Nothing is registered until attachViewFactory is called, and the
 * view is built only when the debug entry is opened.
 */
package tv.twitch.android.shared.callouts.debug

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import dagger.Lazy
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.callouts.PrivateCalloutsActionType
import tv.twitch.android.shared.callouts.data.DartPrivateCalloutType
import tv.twitch.android.shared.callouts.data.DebugPrivateCalloutsPubSubClient
import tv.twitch.android.shared.callouts.model.PrivateCalloutsActionModel
import tv.twitch.android.shared.callouts.model.PrivateCalloutsModel
import tv.twitch.android.shared.callouts.model.PrivateCalloutsPubSubEventModel
import tv.twitch.android.shared.chat.pub.ChatDebugFeature
import tv.twitch.android.shared.chat.pub.IChatDebugContainer
import tv.twitch.android.shared.chat.pub.R as ChatR
import tv.twitch.android.shared.chat.settings.data.UserPreferencesServiceManager
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.util.ToastUtil

class PrivateCalloutsDebugPresenter @Inject constructor(
    private val activity: FragmentActivity,
    internal val privateCalloutsPubSubClient: DebugPrivateCalloutsPubSubClient,
    private val chatDebugContainer: IChatDebugContainer,
    internal val userPreferencesServiceManager: UserPreferencesServiceManager,
    private val bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate,
    internal val toastUtil: Lazy<ToastUtil>
) : RxPresenter<PrivateCalloutsDebugPresenter.State, PrivateCalloutsDebugViewDelegate>() {

    /**
     * Requests sent to whoever observes presenterUpdateEventsObserver; they are emitted only from
     * the debug menu's button handlers below.
     */
    sealed class PresenterUpdateEvent() {
        object AnimatedEmotesSettingsDebugCalloutRequested : PresenterUpdateEvent()
        object NewCheerIconDebugCalloutRequested : PresenterUpdateEvent()
    }

    /**
     * With no arguments this gives a watch-streak callout carrying one action. The share button
     * overrides only actionType, so both buttons send the same message, image and ids.
     */
    private fun createFakeDARTEvent(
        type: String = DartPrivateCalloutType.WATCH_STREAK_REACHED.getType(),
        message: String = "You just achieved a 5-stream Watch Streak!",
        imageUrl: String = Companion.imageUrl,
        actionType: String = "fakeActionType"
    ): PrivateCalloutsPubSubEventModel {
        // All ids here are fixed strings, so every call builds a callout with the same ids and
        // action payload, and repeated taps push duplicates of the same callout.
        return PrivateCalloutsPubSubEventModel(
            "fake",
            PrivateCalloutsPubSubEventModel.PrivateCallouts(
                PrivateCalloutsModel(
                    "fakeId",
                    imageUrl,
                    message,
                    "render",
                    listOf(
                        PrivateCalloutsActionModel(
                            "fakeActionId",
                            actionType,
                            "fakeModalId",
                            "actionBody",
                            "{\"milestoneId\":  \"2\", \"threshold\": \"5\", \"copoBonus\": \"1\"}",
                            "Chat Tray Title",
                            "This is a Chat Tray Body",
                            "fakeUrl"
                        )
                    ),
                    type
                )
            )
        )
    }

    /**
     * Backing dispatcher for presenterUpdateEventsObserver; pushEvent here is the only way update
     * events reach observers.
     */
    internal val presenterUpdateEventDispatcher = EventDispatcher<PresenterUpdateEvent>()

    val presenterUpdateEventsObserver: Flowable<PresenterUpdateEvent> =
        presenterUpdateEventDispatcher.eventObserver()

    // Registers the debug menu that shows the callout buttons in the bottom sheet
    fun attachViewFactory() {
        chatDebugContainer.addFeature(
            ChatDebugFeature(
                "Private Callouts",
                ChatR.id.private_callouts_debug_view
            ) {
                // The cast assumes the bottom sheet's content view is a ViewGroup; any other View
                // throws ClassCastException when the entry is opened.
                val contentView =
                    bottomSheetViewDelegate.contentView as ViewGroup
                // A fresh view delegate is inflated into the sheet each time the debug entry is
                // opened.
                val viewDelegate =
                    PrivateCalloutsDebugViewDelegate(contentView, activity)
                attach(viewDelegate)
                bottomSheetViewDelegate.show(viewDelegate)
                // Maps each of the four menu events to its action; the when covers every subclass
                // of the sealed Event.
                directSubscribe(viewDelegate.eventObserver()) {
                    when (it) {
                        is PrivateCalloutsDebugViewDelegate.Event.AddCallout -> {
                            privateCalloutsPubSubClient.pushDARTEvent(createFakeDARTEvent())
                        }
                        is PrivateCalloutsDebugViewDelegate.Event.ShareCallout -> {
                            privateCalloutsPubSubClient.pushDARTEvent(
                                createFakeDARTEvent(actionType = PrivateCalloutsActionType.MODAL.value)
                            )
                        }
                        is PrivateCalloutsDebugViewDelegate.Event.AddAnimatedEmotesAvailableCallout -> {
                            // The dismissed flag is set back to false first, so the update event
                            // is emitted only after that write succeeds; if it fails, only the
                            // toast appears.
                            asyncSubscribe(
                                userPreferencesServiceManager.updateAnimatedEmotesSettingCalloutDismissed(false),
                                {
                                    presenterUpdateEventDispatcher.pushEvent(
                                        PresenterUpdateEvent.AnimatedEmotesSettingsDebugCalloutRequested
                                    )
                                }, {
                                    toastUtil.get().showToast(R.string.network_error)
                                })
                        }
                        is PrivateCalloutsDebugViewDelegate.Event.AddNewCheerIconCallout -> {
                            // Needs no stored setting, so the update event is emitted at once.
                            presenterUpdateEventDispatcher.pushEvent(
                                PresenterUpdateEvent.NewCheerIconDebugCalloutRequested
                            )
                        }
                    }
                }
            }
        )
    }

    companion object {
        /**
         * Default image for the fabricated callouts built by createFakeDARTEvent.
         */
        private val imageUrl =
            "https://static-cdn.jtvnw.net/emoticons/v1/300787777_SG/3.0"
    }

    /**
     * Holds no data; the view delegate's render ignores it.
     */
    class State : PresenterState, ViewDelegateState
}
