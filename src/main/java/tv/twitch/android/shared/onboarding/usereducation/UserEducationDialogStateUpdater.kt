/*
 * Maps each presenter StateEvent to the next State. The result depends only on the event, not on
 * the kind of current state, and the current state's dialogConfig is carried forward unchanged.
 * DialogShown yields Shown, any of the three button clicks yields Completed with isDismissed
 * false, and a cancel yields Completed with isDismissed true.
 */
package tv.twitch.android.shared.onboarding.usereducation

import tv.twitch.android.core.mvp.presenter.StateUpdater

class UserEducationDialogStateUpdater internal constructor(
    init: UserEducationDialogPresenter.State.Init
) : StateUpdater<UserEducationDialogPresenter.State, UserEducationDialogPresenter.StateEvent>(init) {
    override fun processStateUpdate(
        currentState: UserEducationDialogPresenter.State,
        updateEvent: UserEducationDialogPresenter.StateEvent
    ) = when (updateEvent) {
        UserEducationDialogPresenter.StateEvent.DialogShown -> {
            UserEducationDialogPresenter.State.Shown(currentState.dialogConfig)
        }
        UserEducationDialogPresenter.StateEvent.CtaClicked,
        UserEducationDialogPresenter.StateEvent.SkipClicked,
        UserEducationDialogPresenter.StateEvent.ContinueClicked -> {
            UserEducationDialogPresenter.State.Completed(currentState.dialogConfig, isDismissed = false)
        }
        UserEducationDialogPresenter.StateEvent.DialogCancelled -> {
            UserEducationDialogPresenter.State.Completed(currentState.dialogConfig, isDismissed = true)
        }
    }
}
