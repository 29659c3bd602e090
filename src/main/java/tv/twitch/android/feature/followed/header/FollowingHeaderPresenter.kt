/*
 * Switches the host screen's collapsible app bar between a custom header, which holds this
 * presenter's view and a headliner ad container, and the default header. Ad visibility, active
 * changes, ad clicks and app bar offsets become events for a state machine. The state machine
 * picks a Custom or Default state and emits actions that change the toolbar, the header container
 * and the offset listener. All of these event sources are wired only when the top-of-Following
 * experiment is on. attach must run before the offset listener exists, since it is created there.
 */
package tv.twitch.android.feature.followed.header

import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlin.math.abs
import tv.twitch.android.core.activities.HasCustomizableHeader
import tv.twitch.android.core.fragments.HasCollapsibleActionBar
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.registerViewFactory
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.headliner.ads.HeadlinerAdPresenter
import tv.twitch.android.shared.headliner.ads.HeadlinerAdsExperiment
import tv.twitch.android.util.NullableUtils
import tv.twitch.android.util.flow

class FollowingHeaderPresenter @Inject constructor(
    private val viewDelegateFactory: FollowingHeaderViewDelegateFactory,
    private val hasCustomizableHeader: HasCustomizableHeader,
    private val hasCollapsibleActionBar: HasCollapsibleActionBar,
    private val headlinerAdPresenter: HeadlinerAdPresenter,
    private val headlinerAdsExperiment: HeadlinerAdsExperiment
) : RxPresenter<FollowingHeaderPresenter.State, FollowingHeaderViewDelegate>() {

    /**
     * Fed only by the offset listener, and only at the two extremes. observeAppBarState drops
     * repeated values, so each expand or collapse makes one event.
     */
    private val isAppBarExpandedPublishSubject: PublishSubject<Boolean> = PublishSubject.create<Boolean>()
    private var followingHeaderViewDelegate: FollowingHeaderViewDelegate? = null
    private var onOffsetChangedListener: OnOffsetChangedListener? = null
    /**
     * Starts as Default and expanded, so with no events the header is never customized.
     */
    private val stateMachine = StateMachine<State, Event, Action>(
        initialState = State.Default(isAppBarExtended = true),
        stateUpdater = { state, event ->
            when (event) {
                is Event.HeadlinerAdUpdate -> handleHeadlinerUpdate(state, event.isVisible)
                is Event.OnActiveChanged -> handleOnActiveChanged(state, event.isActive)
                is Event.AdVisibilityChanged -> {
                    // This event carries the app bar expanded flag. Both states record it, but
                    // only Custom also reports it to the ad presenter for visibility tracking.
                    when (state) {
                        is State.Custom -> state.copy(isAppBarExtended = event.isVisible).plus(Action.TrackHeadlinerAdVisibility(event.isVisible))
                        is State.Default -> state.copy(isAppBarExtended = event.isVisible).noAction()
                    }
                }
                is Event.AdClicked -> {
                    // Clearing shouldResetHeader makes the next deactivation skip the header reset
                    // once; see handleOnActiveChanged.
                    when (state) {
                        is State.Custom -> state.copy(shouldResetHeader = false).noAction()
                        is State.Default -> state.noAction()
                    }
                }
            }
        },
        actionHandler = { action ->
            when (action) {
                is Action.SetCustomHeader -> handleSetCustomHeader(action.isAppBarExtended)
                is Action.ResetHeader -> if (action.shouldResetHeader) handleResetHeader()
                Action.AddOnOffSetListener -> addOnOffsetListener()
                Action.RemoveOnOffSetListener -> removeOnOffsetListener()
                is Action.TrackHeadlinerAdVisibility -> headlinerAdPresenter.trackScrollVisibility(action.isVisible)
            }
        }
    )

    /**
     * The view factory and state machine are always registered, but without the experiment nothing
     * pushes events, so the state stays Default and no action runs.
     */
    init {
        registerViewFactory(viewDelegateFactory)
        registerStateMachine(stateMachine)
        if (headlinerAdsExperiment.isExperimentOnForTopOfFollowing()) {
            registerSubPresenterForLifecycleEvents(headlinerAdPresenter)
            observeOnActive()
            observeHeadlinerAdUpdates()
            observeAppBarState()
            observeAdClick()
        }
    }

    private fun addOnOffsetListener() {
        // Before attach the listener field is still null, so the listener cannot be added yet.
        NullableUtils.ifNotNull(hasCollapsibleActionBar.appBarLayout, onOffsetChangedListener) {
            appBarlayout, offsetChangedListener -> appBarlayout.addOnOffsetChangedListener(offsetChangedListener)
        }
    }

    /**
     * verticalOffset runs from 0 (fully expanded) to -totalScrollRange (fully collapsed). With a
     * range of 200, an offset of -200 emits false and -100 emits nothing.
     */
    private fun createOnOffsetChangedListener() = OnOffsetChangedListener { appBarLayout, verticalOffset ->
            when {
                verticalOffset == 0 -> isAppBarExpandedPublishSubject.onNext(true)
                abs(verticalOffset) == appBarLayout.totalScrollRange -> isAppBarExpandedPublishSubject.onNext(false)
            }
    }

    /**
     * The ad's visibility picks the state type, and the expanded flag carries over. A new Custom
     * state starts with shouldResetHeader true. Header changes run only while active. When
     * inactive, the state is only recorded, and OnActiveChanged(true) applies it later. Showing
     * the ad forces the header expanded, whatever flag was stored.
     */
    private fun handleHeadlinerUpdate(state: State, visible: Boolean): StateAndAction<State, Action> {
        return if (isActive()) {
            when (visible) {
                true -> State.Custom(state.isAppBarExtended).plus(Action.SetCustomHeader(true))
                false -> State.Default(state.isAppBarExtended).plus(Action.ResetHeader())
            }
        } else {
            when (visible) {
                true -> State.Custom(state.isAppBarExtended).noAction()
                false -> State.Default(state.isAppBarExtended).noAction()
            }
        }
    }

    /**
     * On activation, a Custom state re-adds the header with the stored expanded flag. On
     * deactivation, ResetHeader takes the old shouldResetHeader while the new state turns it back
     * to true. So after an ad click, the first deactivation (false) keeps the header and the next
     * one (true) resets it.
     */
    private fun handleOnActiveChanged(state: State, isActive: Boolean): StateAndAction<State, Action> {
        return if (isActive) {
            when (state) {
                is State.Custom -> state.plus(Action.SetCustomHeader(state.isAppBarExtended)).plus(Action.AddOnOffSetListener)
                is State.Default -> state.plus(Action.AddOnOffSetListener)
            }
        } else {
            when (state) {
                is State.Custom -> state.copy(shouldResetHeader = true).plus(Action.ResetHeader(state.shouldResetHeader)).plus(Action.RemoveOnOffSetListener)
                is State.Default -> state.plus(Action.RemoveOnOffSetListener)
            }
        }
    }

    /**
     * Undoes both effects of handleSetCustomHeader: the toolbar color and the header container
     * contents.
     */
    private fun handleResetHeader() {
        hasCollapsibleActionBar.unsetToolbarColor()
        hasCustomizableHeader.resetCustomHeaderContainer()
    }

    /**
     * The toolbar turns opaque even with no view attached. The header is added and the bar is
     * expanded or collapsed only once a view delegate exists.
     */
    private fun handleSetCustomHeader(isAppBarExpanded: Boolean) {
        hasCollapsibleActionBar.setToolbarOpaque()
        followingHeaderViewDelegate?.let {
            hasCustomizableHeader.addToCustomHeaderContainer(it.contentView, true)
            if (isAppBarExpanded.not()) {
                hasCollapsibleActionBar.collapseActionBar(false)
            } else {
                hasCollapsibleActionBar.expandActionBar()
            }
        }
    }

    private fun observeAdClick() {
        headlinerAdPresenter.observeHeadlinerAdClick()
            .directSubscribe {
                stateMachine.pushEvent(Event.AdClicked)
            }
    }

    /**
     * Events pushed here come from the offset listener through the subject.
     */
    private fun observeAppBarState() {
        isAppBarExpandedPublishSubject.flow().distinctUntilChanged()
            .directSubscribe {
                stateMachine.pushEvent(Event.AdVisibilityChanged(it))
            }
    }

    private fun observeHeadlinerAdUpdates() {
        headlinerAdPresenter.observeHeadlinerAdVisibility()
            .directSubscribe {
                stateMachine.pushEvent(Event.HeadlinerAdUpdate(it))
            }
    }

    private fun observeOnActive() {
        onActiveObserver().directSubscribe {
            stateMachine.pushEvent(Event.OnActiveChanged(it))
        }
    }

    private fun removeOnOffsetListener() {
        NullableUtils.ifNotNull(hasCollapsibleActionBar.appBarLayout, onOffsetChangedListener) {
            appBarlayout, offsetChangedListener -> appBarlayout.removeOnOffsetChangedListener(offsetChangedListener)
        }
    }

    override fun attach(viewDelegate: FollowingHeaderViewDelegate) {
        super.attach(viewDelegate)
        followingHeaderViewDelegate = viewDelegate
        // The listener is rebuilt on each attach and is added or removed only by the state
        // machine's actions.
        onOffsetChangedListener = createOnOffsetChangedListener()
        // Gives the ad presenter the container in this view where the ad is placed.
        headlinerAdPresenter.setViewDelegateContainer(viewDelegate.headlinerAdContainer)
    }

    fun show() {
        viewDelegateFactory.inflate()
    }

    sealed class Action : PresenterAction {
        data class SetCustomHeader(val isAppBarExtended: Boolean) : Action()
        /**
         * The default of true means a plain ResetHeader always resets. False makes the action
         * handler do nothing.
         */
        data class ResetHeader(val shouldResetHeader: Boolean = true) : Action()
        object AddOnOffSetListener: Action()
        object RemoveOnOffSetListener: Action()
        data class TrackHeadlinerAdVisibility(val isVisible: Boolean) : Action()
    }

    /**
     * Both variants carry isAppBarExtended, so the bar position survives switching between Custom
     * and Default.
     */
    sealed class State : PresenterState, ViewDelegateState {
        abstract val isAppBarExtended: Boolean

        /**
         * shouldResetHeader is cleared only by an ad click and is restored on the next
         * deactivation.
         */
        data class Custom(override val isAppBarExtended: Boolean, val shouldResetHeader: Boolean = true) : State()
        data class Default(override val isAppBarExtended: Boolean) : State()
    }

    sealed class Event: StateUpdateEvent {
        data class HeadlinerAdUpdate(val isVisible: Boolean): Event()
        data class OnActiveChanged(val isActive: Boolean): Event()
        data class AdVisibilityChanged(val isVisible: Boolean): Event()
        object AdClicked : Event()
    }
}
