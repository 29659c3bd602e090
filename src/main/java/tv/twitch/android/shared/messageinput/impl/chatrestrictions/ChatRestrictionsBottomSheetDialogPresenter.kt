/*
 * Presents a bottom sheet that explains which chat restriction blocks the user, and reacts to its
 * single call-to-action button. The constructor inputs seed a StateMachine. Its events
 * (restriction updates, timer ticks, button clicks) are reduced in processStateUpdates into a new
 * State plus optional actions, which handleAction then carries out. Each state paired with the
 * attached view is turned into a view-level State of title, body, heart icon and button text, and
 * rendered when it differs from the previous one. For timed follower restrictions a one-second
 * ticker keeps recomputing the remaining wait; once that wait reaches zero, the sheet publishes a
 * refresh request and dismisses itself through the listener given to setOnDismissListener.
 */
package tv.twitch.android.shared.messageinput.impl.chatrestrictions

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.fragments.result.FragmentResultPublisher
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.models.channel.internationalDisplayName
import tv.twitch.android.shared.messageinput.pub.chatrestrictions.ChatRestrictionsDisplayType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.ThrowableUtil
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

/**
 * The constructor's chatRestrictionsState and displayType only build the initial State and decide
 * whether the ticker starts; later restriction changes arrive as update events.
 */
class ChatRestrictionsBottomSheetDialogPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val resultPublisher: FragmentResultPublisher<ChatRestrictionsBottomSheetFragment.FragmentResult>,
    private val annotationSpanHelper: AnnotationSpanHelper,
    private val chatRestrictionsBannerTracker: ChatRestrictionsBannerTracker,
    private val chatRestrictionsUtil: ChatRestrictionsUtil,
    chatRestrictionsState: ChatRestrictionsState,
    displayType: ChatRestrictionsDisplayType
) : RxPresenter<ChatRestrictionsBottomSheetDialogPresenter.State, ChatRestrictionsBottomSheetViewDelegate>() {

    /**
     * remainingTime is private and written only on timer ticks. As a constructor property it still
     * takes part in the data class's equals, so two ticks with different remaining times give
     * unequal states.
     */
    data class State(
        val chatRestrictionsState: ChatRestrictionsState,
        val displayType: ChatRestrictionsDisplayType,
        private val remainingTime: Long = 0
    ) : PresenterState

    /**
     * Inputs to the reducer; each one is turned into a new State and optional actions by
     * processStateUpdates.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        /**
         * Carries a replacement ChatRestrictionsState. equals and hashCode look only at state, so
         * two instances with equal restrictions compare equal. Reading state before it is assigned
         * throws UninitializedPropertyAccessException.
         */
        class ChatRestrictionsStateUpdated protected constructor() : UpdateEvent() {
            lateinit var state: ChatRestrictionsState
                private set

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ChatRestrictionsStateUpdated) return false
                return state == other.state
            }

            override fun hashCode(): Int = state.hashCode()

            override fun toString(): String = "ChatRestrictionsStateUpdated(state=$state)"
        }

        /**
         * TimerNeeded asks for the one-second ticker to be started; TimerTicked is each emission
         * of that ticker.
         */
        object TimerNeeded : UpdateEvent()
        object TimerTicked : UpdateEvent()

        /**
         * Pushed for every event from the view delegate, whatever the event carries.
         */
        object ActionButtonClicked : UpdateEvent()
    }

    sealed class Action : PresenterAction {
        /**
         * Publishes the ActionTaken result with the channel, which may be null, and the display
         * type current at click time, then dismisses.
         */
        data class HandleActionTaken(
            val channel: ChannelInfo?,
            val displayType: ChatRestrictionsDisplayType
        ) : Action()

        // When the follow timer is up, we want to hide the sheet and prompt
        object HideBottomSheetAndPrompt : Action()

        /**
         * Runs setFollowTimer.
         */
        object SetFollowTimer : Action()

        /**
         * Reports the button press to the banner tracker; it is built only when channel info is
         * present.
         */
        data class TrackInputAction(
            val channelInfo: ChannelInfo,
            val displayType: ChatRestrictionsDisplayType
        ) : Action()
    }

    /**
     * Holds the subscription of the ticker that setFollowTimer starts.
     */
    private var timerDisposable: Disposable? by AutoDisposeProperty()

    /**
     * The reducer and the action handler are passed as function references, so pushed events are
     * reduced by processStateUpdates and the resulting actions are handled by handleAction.
     */
    private val stateMachine = StateMachine(
        State(chatRestrictionsState, displayType), // initial state
        actionHandler = ::handleAction,
        stateUpdater = ::processStateUpdates
    )

    /**
     * Invoked after either result is published. While it is null, a result is still published but
     * this class does nothing to close the sheet.
     */
    private var onDismissListener: (() -> Unit)? = null

    init {
        // The state machine is registered and the render subscription is made before any event is
        // pushed, so the TimerNeeded event below reaches a machine already wired to this
        // presenter.
        registerStateMachine(stateMachine)
        renderViewOnStateChange()

        // We need to check on a regular basis whether a user should be able to chat
        if (displayType == ChatRestrictionsDisplayType.FOLLOWER_TIMED) {
            // TimerNeeded is pushed only here, so only a sheet created with FOLLOWER_TIMED ever
            // receives timer ticks.
            stateMachine.pushEvent(UpdateEvent.TimerNeeded)
        }
    }

    fun setOnDismissListener(onDismissListener: (() -> Unit)?) {
        this.onDismissListener = onDismissListener
    }

    override fun attach(viewDelegate: ChatRestrictionsBottomSheetViewDelegate) {
        super.attach(viewDelegate)
        // The subscription lasts until the view detaches, so a view attached later subscribes
        // again to its own event stream.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) {
            stateMachine.pushEvent(UpdateEvent.ActionButtonClicked)
        }
    }

    private fun handleAction(action: Action) {
        when (action) {
            is Action.HandleActionTaken -> {
                resultPublisher.publishResult(
                    ChatRestrictionsBottomSheetFragment.FragmentResult.ActionTaken(
                        channel = action.channel,
                        displayType = action.displayType
                    )
                )
                // The safe call makes dismissal optional: without a listener the ActionTaken
                // result is still published.
                onDismissListener?.let { it() }
            }
            is Action.HideBottomSheetAndPrompt -> {
                // Sent when the timed follow wait has run out, so the receiver can check the
                // restrictions again.
                resultPublisher.publishResult(
                    ChatRestrictionsBottomSheetFragment.FragmentResult.RefreshRestrictionsRequested
                )
                onDismissListener?.let { it() }
            }
            is Action.SetFollowTimer -> setFollowTimer()
            is Action.TrackInputAction -> trackInputAction(
                channelInfo = action.channelInfo,
                displayType = action.displayType
            )
        }
    }

    /**
     * Acts as a reducer: it returns a copied or unchanged State paired with zero or more actions
     * and runs no side effects itself. For a button click, listOfNotNull drops the tracking action
     * when channelInfo is null. A click with channel info therefore yields TrackInputAction and
     * then HandleActionTaken, while one without yields only HandleActionTaken; both use the
     * display type held at that moment.
     */
    private fun processStateUpdates(
        cachedState: State,
        updateEvent: UpdateEvent
    ): StateAndAction<State, Action> = when (updateEvent) {
        is UpdateEvent.TimerNeeded -> cachedState.copy() + Action.SetFollowTimer
        is UpdateEvent.ChatRestrictionsStateUpdated -> noAction(
            cachedState.copy(chatRestrictionsState = updateEvent.state)
        )
        is UpdateEvent.TimerTicked -> {
            val durationUntilFollowerCanChat = chatRestrictionsUtil
                .getDurationUntilFollowerCanChat(cachedState.chatRestrictionsState)
            // The wait is asked from ChatRestrictionsUtil on every tick rather than counted down
            // from remainingTime, and the display type is forced to FOLLOWER_TIMED. Example: a
            // result of 90000 stores remainingTime 90000 with no action; a result of 0 or below
            // adds HideBottomSheetAndPrompt.
            cachedState.copy(
                displayType = ChatRestrictionsDisplayType.FOLLOWER_TIMED,
                remainingTime = durationUntilFollowerCanChat
            ) + if (durationUntilFollowerCanChat <= 0) {
                Action.HideBottomSheetAndPrompt
            } else {
                // A null action means the state changes with nothing to run.
                null
            }
        }
        is UpdateEvent.ActionButtonClicked -> cachedState + (
            listOfNotNull(
                cachedState.chatRestrictionsState.channelInfo?.let { channelInfo ->
                    Action.TrackInputAction(
                        channelInfo = channelInfo,
                        displayType = cachedState.displayType
                    )
                },
                Action.HandleActionTaken(
                    channel = cachedState.chatRestrictionsState.channelInfo,
                    displayType = cachedState.displayType
                )
            )
        )
    }

    /**
     * Builds the view model from each view-and-state pair. distinctUntilChanged drops a pair equal
     * to the previous one, so a repeated view state is not rendered again.
     */
    private fun renderViewOnStateChange() {
        directSubscribe(
            viewAndStateObserver()
                .map { (viewDelegate, presenterState) ->
                    viewDelegate to ChatRestrictionsBottomSheetViewDelegate.State(
                        title = getTitle(presenterState.displayType),
                        body = getBodyText(
                            presenterState.displayType,
                            presenterState.chatRestrictionsState
                        ),
                        isHeartIconVisible = presenterState.displayType ==
                            ChatRestrictionsDisplayType.FOLLOWER,
                        ctaTextResId = presenterState.displayType.ctaTextResId,
                        displayType = presenterState.displayType
                    )
                }
                .distinctUntilChanged()
        ) { (viewDelegate, presenterState) ->
            viewDelegate.render(presenterState)
        }
    }

    /**
     * Picks the body text for each display type. Most types fill their string with the channel's
     * internationalDisplayName, which becomes null when channelInfo is null.
     */
    private fun getBodyText(
        type: ChatRestrictionsDisplayType,
        state: ChatRestrictionsState
    ): CharSequence? = when (type) {
        ChatRestrictionsDisplayType.SUBSCRIBER_INELIGIBLE -> activity.getString(
            R.string.chat_input_sheet_subscriber_ineligible,
            state.channelInfo?.internationalDisplayName(activity)
        )
        // SUBSCRIBER_TIER_2_PLUS shares the body string of SUBSCRIBER.
        ChatRestrictionsDisplayType.SUBSCRIBER_TIER_2_PLUS -> activity.getString(
            R.string.chat_input_sheet_subscriber,
            state.channelInfo?.internationalDisplayName(activity)
        )
        ChatRestrictionsDisplayType.SUBSCRIBER -> activity.getString(
            R.string.chat_input_sheet_subscriber,
            state.channelInfo?.internationalDisplayName(activity)
        )
        ChatRestrictionsDisplayType.FOLLOWER -> activity.getString(
            R.string.chat_input_sheet_follower,
            state.channelInfo?.internationalDisplayName(activity)
        )
        // Recomputes the wait here instead of reading State.remainingTime, which is private to
        // State.
        ChatRestrictionsDisplayType.FOLLOWER_TIMED -> updateBodyTextTimedFollow(
            state,
            chatRestrictionsUtil.getDurationUntilFollowerCanChat(state)
        )
        ChatRestrictionsDisplayType.LOGIN -> activity.getString(
            R.string.chat_input_sheet_login,
            state.channelInfo?.internationalDisplayName(activity)
        )
        // Bolds the part of the resource string annotated with the verify-phone key; no channel
        // name is inserted.
        ChatRestrictionsDisplayType.PHONE_VERIFICATION -> annotationSpanHelper.createAnnotatedSpannable(
            R.string.chat_input_sheet_verified_phone,
            mapOf(
                "verify-phone" to AnnotationSpanArgType.Bold
            )
        )
        ChatRestrictionsDisplayType.EMOTE_ONLY -> activity.getString(R.string.chat_input_sheet_emote)
        ChatRestrictionsDisplayType.SLOW_MODE -> {
            // slowModeDuration is read as seconds, so a value of 30 is formatted as a 30-second
            // timespan.
            val slowModeWaitTime = DateUtil.formatTimespanFromTimeUnit(
                timespan = state.slowModeDuration.toLong(),
                timeUnit = TimeUnit.SECONDS,
                context = activity
            )
            activity.getString(
                R.string.chat_input_sheet_slow,
                slowModeWaitTime
            )
        }
        ChatRestrictionsDisplayType.VERIFIED,
        ChatRestrictionsDisplayType.CHANNEL_EMAIL_VERIFICATION -> activity.getString(
            R.string.chat_input_sheet_verified,
            state.channelInfo?.internationalDisplayName(activity)
        )
        ChatRestrictionsDisplayType.CHANNEL_PHONE_VERIFICATION -> activity.getString(
            R.string.chat_input_sheet_verified_phone_channel,
            state.channelInfo?.internationalDisplayName(activity)
        )
        ChatRestrictionsDisplayType.EMAIL_ALIAS_BANNED -> activity.getString(
            R.string.chat_input_sheet_email_alias_banned,
            state.channelInfo?.internationalDisplayName(activity)
        )
        ChatRestrictionsDisplayType.PHONE_ALIAS_BANNED -> activity.getString(
            R.string.chat_input_sheet_phone_alias_banned,
            state.channelInfo?.internationalDisplayName(activity)
        )
        ChatRestrictionsDisplayType.COMBINED_CHANNEL_BAN -> activity.getString(
            R.string.chat_input_sheet_combined_chat_ban_generic_body
        )
        // NONE is not expected on the sheet. It is reported through throwInDebug and falls back to
        // a null body.
        ChatRestrictionsDisplayType.NONE -> {
            ThrowableUtil.throwInDebug(IllegalStateException(), "Unexpected display type: NONE")
            null
        }
    }

    /**
     * Several display types share a title: all three subscriber types get the subscriber label,
     * both follower types get the follower label, and both alias bans get one label.
     */
    private fun getTitle(type: ChatRestrictionsDisplayType): StringResource? = when (type) {
        ChatRestrictionsDisplayType.SUBSCRIBER_INELIGIBLE,
        ChatRestrictionsDisplayType.SUBSCRIBER_TIER_2_PLUS,
        ChatRestrictionsDisplayType.SUBSCRIBER -> StringResource.fromStringId(
            R.string.chat_input_label_subscriber
        )
        ChatRestrictionsDisplayType.FOLLOWER,
        ChatRestrictionsDisplayType.FOLLOWER_TIMED -> StringResource.fromStringId(
            R.string.chat_input_label_follower
        )
        ChatRestrictionsDisplayType.LOGIN -> StringResource.fromStringId(
            R.string.chat_input_label_login
        )
        ChatRestrictionsDisplayType.PHONE_VERIFICATION -> StringResource.fromStringId(
            R.string.chat_input_label_verified_phone
        )
        ChatRestrictionsDisplayType.EMOTE_ONLY -> StringResource.fromStringId(
            R.string.chat_input_label_emote
        )
        ChatRestrictionsDisplayType.SLOW_MODE -> StringResource.fromStringId(
            R.string.chat_input_label_slow
        )
        ChatRestrictionsDisplayType.VERIFIED,
        ChatRestrictionsDisplayType.CHANNEL_EMAIL_VERIFICATION -> StringResource.fromStringId(
            R.string.chat_input_label_verified
        )
        // Uses the same title as PHONE_VERIFICATION, though its body names the channel.
        ChatRestrictionsDisplayType.CHANNEL_PHONE_VERIFICATION -> StringResource.fromStringId(
            R.string.chat_input_label_verified_phone
        )
        ChatRestrictionsDisplayType.EMAIL_ALIAS_BANNED,
        ChatRestrictionsDisplayType.PHONE_ALIAS_BANNED -> StringResource.fromStringId(
            R.string.chat_input_label_alias_banned
        )
        ChatRestrictionsDisplayType.COMBINED_CHANNEL_BAN -> StringResource.fromStringId(
            R.string.chat_input_sheet_combined_chat_ban_generic_title
        )
        // Handled like NONE in getBodyText: it is reported through throwInDebug and returns no
        // title.
        ChatRestrictionsDisplayType.NONE -> {
            ThrowableUtil.throwInDebug(IllegalStateException(), "Unexpected display type: NONE")
            null
        }
    }

    /**
     * Flowable.interval with an initial delay of 1 and a period of 1, in seconds, first emits one
     * second after subscription and then once per second. Each emission only pushes TimerTicked,
     * leaving the duration math to the reducer.
     */
    private fun setFollowTimer() {
        val timerObservable = Flowable.interval(1, 1, TimeUnit.SECONDS)
        timerDisposable = timerObservable.async().safeSubscribe {
            stateMachine.pushEvent(UpdateEvent.TimerTicked)
        }
    }

    private fun trackInputAction(
        channelInfo: ChannelInfo,
        displayType: ChatRestrictionsDisplayType
    ) {
        // Forwards the click to the banner tracker together with the display type current at the
        // time of the click.
        chatRestrictionsBannerTracker.chatInputAction(
            channelInfo = channelInfo,
            displayType = displayType
        )
    }

    /**
     * Builds the timed-follower body from two spans: the required follow duration, read as
     * minutes, and the remaining wait, read as milliseconds. Example: requiredFollowDuration 10
     * and remainingTime 120000 give a 10-minute span and a 2-minute span for
     * chat_input_sheet_follower_timed.
     */
    private fun updateBodyTextTimedFollow(state: ChatRestrictionsState, remainingTime: Long): CharSequence {
        val requiredFollowDuration = DateUtil.formatTimespanFromTimeUnit(
            timespan = state.requiredFollowDuration.toLong(),
            timeUnit = TimeUnit.MINUTES,
            context = activity
        )
        val followDuration = DateUtil.formatTimespanFromTimeUnit(
            timespan = remainingTime,
            timeUnit = TimeUnit.MILLISECONDS,
            context = activity
        )
        return activity.getString(
            R.string.chat_input_sheet_follower_timed,
            requiredFollowDuration,
            followDuration
        )
    }
}
