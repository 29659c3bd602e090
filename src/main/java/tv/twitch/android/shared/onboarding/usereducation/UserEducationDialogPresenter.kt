/*
 * Drives a user education dialog through a small state machine. View clicks and dialog lifecycle
 * callbacks become StateEvents, which are pushed into a UserEducationDialogStateUpdater that emits
 * Init, Shown or Completed states. The view re-renders on every state change. A subscription on
 * Completed states marks the education type as completed in OnboardingManager and dismisses the
 * dialog, unless the user already cancelled it. Skip and CTA clicks also push an event to
 * UserEducationEventDispatcher, carrying the config's type and that button's text resource.
 */
package tv.twitch.android.shared.onboarding.usereducation

import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.onboarding.UserEducationDialogConfig
import tv.twitch.android.shared.onboarding.OnboardingManager
import tv.twitch.android.shared.onboarding.usereducation.UserEducationDialogViewDelegate.Event
import tv.twitch.android.shared.onboarding.usereducation.UserEducationEvent.OnUserEducationCtaClicked
import tv.twitch.android.shared.onboarding.usereducation.UserEducationEvent.OnUserEducationSkipClicked

class UserEducationDialogPresenter @Inject constructor(
    dialogConfig: UserEducationDialogConfig,
    private val onboardingManager: OnboardingManager,
    private val dismissDelegate: DialogDismissDelegate,
    private val eventDispatcher: UserEducationEventDispatcher
) : RxPresenter<UserEducationDialogPresenter.State, UserEducationDialogViewDelegate>() {

    /**
     * Starts in Init with the injected config, and every later state copies that config forward,
     * so dialogConfig stays the same across transitions.
     */
    private val stateUpdater = UserEducationDialogStateUpdater(State.Init(dialogConfig))

    init {
        renderViewOnStateChange()
        registerStateUpdater(stateUpdater)

        stateObserver()
            .ofType(State.Completed::class.java)
            .directSubscribe { state ->
                onboardingManager.markUserEducationAsCompleted(state.dialogConfig.type)
                // A cancel yields Completed with isDismissed true because the dialog is already
                // closing, so dismissing again is skipped. Every click yields isDismissed false,
                // so the presenter closes the dialog here.
                if (!state.isDismissed) {
                    dismissDelegate.dismiss()
                }
            }
    }

    fun onDialogCancel() = stateUpdater.pushStateUpdate(StateEvent.DialogCancelled)

    fun onDialogShow() = stateUpdater.pushStateUpdate(StateEvent.DialogShown)

    /**
     * Dismisses whenever the presenter goes inactive, whatever the current state is.
     */
    override fun onInactive() {
        super.onInactive()
        dismissDelegate.dismiss()
    }

    override fun attach(viewDelegate: UserEducationDialogViewDelegate) {
        super.attach(viewDelegate)

        viewDelegate.eventObserver().directSubscribe { event ->
            when (event) {
                Event.ContinueClicked -> {
                    stateUpdater.pushStateUpdate(StateEvent.ContinueClicked)
                }
                Event.SkipClicked -> {
                    // Takes a single state from the observer to build the dispatched event. The
                    // SkipClicked update that follows then moves the state to Completed.
                    stateObserver()
                        .firstOrError()
                        .directSubscribe { state ->
                            eventDispatcher.pushEvent(
                                OnUserEducationSkipClicked(
                                    userEducationType = state.dialogConfig.type,
                                    skipTextResId = state.dialogConfig.skipTextResId
                                )
                            )
                        }
                    stateUpdater.pushStateUpdate(StateEvent.SkipClicked)
                }
                Event.CtaClicked -> {
                    // Same pattern as skip, but the event carries ctaTextResId instead.
                    stateObserver()
                        .firstOrError()
                        .directSubscribe { state ->
                            eventDispatcher.pushEvent(
                                OnUserEducationCtaClicked(
                                    userEducationType = state.dialogConfig.type,
                                    ctaTextResId = state.dialogConfig.ctaTextResId
                                )
                            )
                        }
                    stateUpdater.pushStateUpdate(StateEvent.CtaClicked)
                }
            }
        }
    }

    sealed class State : PresenterState, ViewDelegateState {
        abstract val dialogConfig: UserEducationDialogConfig

        data class Init(override val dialogConfig: UserEducationDialogConfig) : State()
        data class Shown(override val dialogConfig: UserEducationDialogConfig) : State()
        /**
         * isDismissed tells the Completed subscriber whether the dialog is already closing on its
         * own.
         */
        data class Completed(
            override val dialogConfig: UserEducationDialogConfig,
            val isDismissed: Boolean
        ) : State()
    }

    sealed class StateEvent : StateUpdateEvent {
        object DialogShown : StateEvent()
        object DialogCancelled : StateEvent()
        object ContinueClicked : StateEvent()
        object SkipClicked : StateEvent()
        object CtaClicked : StateEvent()
    }
}
