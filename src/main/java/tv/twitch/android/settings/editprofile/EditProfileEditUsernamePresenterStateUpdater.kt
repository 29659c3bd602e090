/*
 * Runs the edit-username screen as a state machine. processStateUpdate hands each UpdateEvent to
 * one handler, then sets the menu's Save and saving flags from the resulting State. Typed text is
 * checked locally first. An explicit request then starts a network availability check, and a save
 * starts a change-username call. Both results come back as new events through pushStateUpdate, so
 * their handlers check them against the state current at that moment. Transitions that should not
 * occur are reported through illegalStateHandler, and most of those handlers then keep the
 * previous state.
 */
package tv.twitch.android.settings.editprofile

import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.rxutil.ISubscriptionHelper
import tv.twitch.android.core.user.LoggedInUserInfoUpdater
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.settings.R
import tv.twitch.android.shared.edit.profile.data.ChangeUsernameResponse
import tv.twitch.android.shared.edit.profile.pub.EditProfileApi
import tv.twitch.android.shared.login.components.pub.InputValidator
import tv.twitch.android.shared.login.components.pub.InputValidator.UsernameValidity
import tv.twitch.android.util.LogArg
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.settings.editprofile.EditProfileEditUsernamePresenter.State
import tv.twitch.android.settings.editprofile.EditProfileEditUsernamePresenter.UpdateEvent
import tv.twitch.android.settings.editprofile.EditProfileEditUsernamePresenter.State.UsernameState
import tv.twitch.android.settings.editprofile.EditProfileEditUsernamePresenter.State.UsernameState.Validity
import tv.twitch.android.settings.editprofile.EditProfileEditUsernamePresenter.State.UsernameState.Validity.LocalInvalidity
import tv.twitch.android.settings.editprofile.EditProfileEditUsernamePresenter.State.UsernameState.Validity.SaveAttempt
import tv.twitch.android.settings.editprofile.EditProfileEditUsernamePresenter.State.UsernameState.Validity.SaveAttempt.Availability
import tv.twitch.android.core.strings.R as CoreStringsR

/**
 * The initial State keeps the account's current username, or an empty string when there is none,
 * as the reference value for later edits, and starts Unedited. asyncSubscribe calls resolve
 * through the delegated subscriptionHelper. illegalStateHandler receives a message resource and
 * the debug dump of the offending state, and by default forwards both to CrashReporterUtil.
 */
class EditProfileEditUsernamePresenterStateUpdater(
    private val subscriptionHelper: ISubscriptionHelper,
    private val accountManager: TwitchAccountManager,
    private val loggedInUserInfoUpdater: LoggedInUserInfoUpdater,
    private val editProfileTracker: EditProfileTracker,
    private val menuHelper: EditProfileMenuHelper,
    private val inputValidator: InputValidator,
    private val editProfileApi: EditProfileApi,
    private val toastUtil: ToastUtil,
    private val illegalStateHandler: (Int, LogArg) -> Unit = { stringRes, arg ->
        CrashReporterUtil.throwDebugAndLogProd(stringRes, arg)
    }
) :
    StateUpdater<State, UpdateEvent>(initialState = State(username = accountManager.username ?: "", usernameState = UsernameState.Unedited)),
    ISubscriptionHelper by subscriptionHelper {

    // Converts the shared validator's verdict into the screen's Validity. Only VALID yields
    // LocallyValid, and it starts as Unattempted with Unchecked availability, so a separate
    // RequestUsernameAvailability event is needed before Save can be enabled.
    private fun checkUsernameValidity(username: String): UsernameState.Validity {
        return when (inputValidator.checkUsernameValidity(username)) {
            UsernameValidity.EMPTY -> Validity.LocallyInvalid(LocalInvalidity.EMPTY)
            UsernameValidity.INVALID -> Validity.LocallyInvalid(LocalInvalidity.INVALID)
            UsernameValidity.INVALID_LEN -> Validity.LocallyInvalid(LocalInvalidity.INVALID_LEN)
            UsernameValidity.STARTS_WITH_UNDERSCORE -> Validity.LocallyInvalid(LocalInvalidity.STARTS_WITH_UNDERSCORE)
            UsernameValidity.VALID -> Validity.LocallyValid(SaveAttempt.Unattempted(Availability.Unchecked))
        }
    }

    // Starts a save only from two states: a locally valid Edited username that is Unattempted and
    // Available, or one marked NeedsReauth, which resubmits the same name. Every other combination
    // is reported and returns oldState, so no request is sent.
    private fun handleAttemptSaveNewUsername(oldState: State): State {
        val inputState = oldState.usernameState
        return when (inputState) {
            is UsernameState.Edited -> {
                val validity = inputState.validity
                when (validity) {
                    is Validity.LocallyValid -> {
                        val saveAttempt = validity.saveAttempt
                        when (saveAttempt) {
                            is SaveAttempt.Unattempted -> {
                                when (saveAttempt.availability) {
                                    Availability.Available -> saveNewUsername(oldState)
                                    // processStateUpdate enables Save only for Available, so an
                                    // attempt here means the event arrived without the menu
                                    // allowing it; it is reported instead of acted on.
                                    Availability.Unchecked,
                                    is Availability.Checking,
                                    Availability.Unavailable -> {
                                        illegalStateHandler(
                                            R.string.edit_profile_edit_username_attempt_save_while_unchecked_checking_or_unavailable_x,
                                            LogArg.Safe(oldState.toDebugStructureString())
                                        )
                                        oldState
                                    }
                                }
                            }
                            is SaveAttempt.Saving -> {
                                illegalStateHandler(
                                    R.string.edit_profile_edit_username_attempt_save_while_saving_x,
                                    LogArg.Safe(oldState.toDebugStructureString())
                                )
                                oldState
                            }
                            // Saved and Invalid both need a new edit first;
                            // handleUpdatedNewUsername re-validates and resets the attempt to
                            // Unattempted.
                            SaveAttempt.Saved,
                            is SaveAttempt.Invalid -> {
                                illegalStateHandler(
                                    R.string.edit_profile_edit_username_attempt_save_while_saved_or_invalid_x,
                                    LogArg.Safe(oldState.toDebugStructureString())
                                )
                                oldState
                            }
                            is SaveAttempt.NeedsReauth -> saveNewUsername(oldState)
                        }
                    }
                    is Validity.LocallyInvalid -> {
                        illegalStateHandler(
                            R.string.edit_profile_edit_username_attempt_save_while_unedited_or_locally_invalid_x,
                            LogArg.Safe(oldState.toDebugStructureString())
                        )
                        oldState
                    }
                }
            }
            UsernameState.Unedited -> {
                illegalStateHandler(
                    R.string.edit_profile_edit_username_attempt_save_while_unedited_or_locally_invalid_x,
                    LogArg.Safe(oldState.toDebugStructureString())
                )
                oldState
            }
        }
    }

    // The casts rely on handleAttemptSaveNewUsername, the only caller, having already matched
    // Edited and LocallyValid. The request is started before the Saving state is returned. Its
    // response arrives later as NewUsernameSaved or SaveNewUsernameFailed, and
    // handleSaveNewUsernameFailed treats Saving as the expected state.
    private fun saveNewUsername(oldState: State): State {
        // Kick off save: on success we receive updated info, on failure we receive a server error reason
        editProfileTracker.trackUiInteraction("save_button")
        editProfileTracker.trackSaveAttempted(EditProfileTracker.SaveTarget.Username)
        performChangeUsernameMutation((oldState.usernameState as UsernameState.Edited).newUsername)
        // Mark this save attempt as "Saving"
        return oldState.copy(
            usernameState = (oldState.usernameState as UsernameState.Edited).copy(
                validity = (oldState.usernameState.validity as Validity.LocallyValid).copy(
                    saveAttempt = SaveAttempt.Saving
                )
            )
        )
    }

    // Pushes the returned user model to the logged-in user info and shows the name as the server
    // returned it. State.username still holds the reference username from construction. While the
    // attempt is Saved, further edits are rejected by handleUpdatedNewUsername.
    private fun handleNewUsernameSaved(oldState: State, updateEvent: UpdateEvent.NewUsernameSaved): State {
        loggedInUserInfoUpdater.updateWithUserModel(updateEvent.userModel)
        return oldState.copy(
            usernameState = UsernameState.Edited(
                newUsername = updateEvent.userModel.name,
                validity = Validity.LocallyValid(SaveAttempt.Saved)
            )
        )
    }

    // Acts only on a locally valid, Unattempted Edited username. Unchecked starts a network check
    // and records Checking with the name being checked. Checking starts a new request only when
    // the current name differs from the checked one: Checking("abc") with newUsername "abcd"
    // checks "abcd", while Checking("abc") with "abc" sends nothing. Available and Unavailable
    // keep the state, as do all other states.
    private fun handleRequestUsernameAvailability(oldState: State): State {
        var newState = oldState
        if (oldState.usernameState is UsernameState.Edited) {
            if (oldState.usernameState.validity is Validity.LocallyValid) {
                val saveAttempt = oldState.usernameState.validity.saveAttempt
                if (saveAttempt is SaveAttempt.Unattempted) {
                    when (val availability = saveAttempt.availability) {
                        is Availability.Available -> return oldState
                        Availability.Unchecked -> {
                            val newUsername = oldState.usernameState.newUsername
                            // The same name is captured in Checking, so the matching
                            // UsernameAvailabilityComplete can be compared against it.
                            checkAvailability(oldState.usernameState.newUsername)
                            newState = oldState.copy(
                                usernameState =
                                    oldState.usernameState.copy(
                                        validity = oldState.usernameState.validity.copy(
                                            saveAttempt = SaveAttempt.Unattempted(Availability.Checking(newUsername))
                                        )
                                    )
                            )
                        }
                        is Availability.Checking -> {
                            // If the username has changed, issue a new request
                            val newUsername = oldState.usernameState.newUsername
                            if (newUsername != availability.checkedUsername) {
                                checkAvailability(newUsername)
                                newState = oldState.copy(
                                    usernameState =
                                        oldState.usernameState.copy(
                                            validity = oldState.usernameState.validity.copy(
                                                saveAttempt = SaveAttempt.Unattempted(Availability.Checking(newUsername))
                                            )
                                        )
                                )
                            }
                        }
                        is Availability.Unavailable -> return oldState
                    }
                }
            }
        }
        return newState
    }

    // The username is captured per request, so each completion event names what was actually
    // checked. A failed request reports the name as available. That enables Save, and the
    // change-username call remains the check that decides.
    private fun checkAvailability(checkedUsername: String) {
        editProfileApi
            .checkUsernameAvailable(checkedUsername)
            .asyncSubscribe(
                onSuccess = {
                    pushStateUpdate(UpdateEvent.UsernameAvailabilityComplete(checkedUsername, it))
                },
                onError = {
                    // On error, treat the username as available
                    pushStateUpdate(UpdateEvent.UsernameAvailabilityComplete(checkedUsername, true))
                }
            )
    }

    // Expects the attempt to be Saving. Any other LocallyValid attempt is reported, but the error
    // code is still applied. ReauthNeeded becomes NeedsReauth, which handleAttemptSaveNewUsername
    // lets resubmit. Any other code becomes Invalid, which keeps Save disabled until the user
    // edits the name. A failure that arrives while Unedited or LocallyInvalid is reported and
    // ignored.
    private fun handleSaveNewUsernameFailed(oldState: State, updateEvent: UpdateEvent.SaveNewUsernameFailed): State {
        val inputState = oldState.usernameState
        return when (inputState) {
            is UsernameState.Edited -> {
                val validity = inputState.validity
                when (validity) {
                    is Validity.LocallyValid -> {
                        val saveResult = when (validity.saveAttempt) {
                            is SaveAttempt.Saving -> updateEvent.changeUsernameErrorCode
                            else -> {
                                illegalStateHandler(
                                    R.string.edit_profile_edit_username_save_new_username_while_unattempted_saved_invalid_or_needs_reauth_x,
                                    LogArg.Safe(oldState.toDebugStructureString())
                                )
                                updateEvent.changeUsernameErrorCode
                            }
                        }
                        when (saveResult) {
                            is ChangeUsernameResponse.ChangeUsernameErrorCode.ReauthNeeded ->
                                oldState.copy(
                                    usernameState = inputState.copy(
                                        validity = Validity.LocallyValid(SaveAttempt.NeedsReauth)
                                    )
                                )
                            else -> {
                                // Any other error marks the attempt as invalid with its error code
                                oldState.copy(
                                    usernameState = inputState.copy(
                                        validity = Validity.LocallyValid(SaveAttempt.Invalid(saveResult))
                                    )
                                )
                            }
                        }
                    }
                    is Validity.LocallyInvalid -> {
                        illegalStateHandler(
                            R.string.edit_profile_edit_username_save_new_username_failed_while_unedited_or_locally_invalid_x,
                            LogArg.Safe(oldState.toDebugStructureString())
                        )
                        oldState
                    }
                }
            }
            UsernameState.Unedited -> {
                illegalStateHandler(
                    R.string.edit_profile_edit_username_save_new_username_failed_while_unedited_or_locally_invalid_x,
                    LogArg.Safe(oldState.toDebugStructureString())
                )
                oldState
            }
        }
    }

    // Text changes are re-evaluated from every state except Saving and Saved. In those two states
    // the typed value is reported and dropped, so the name being saved or shown as saved is not
    // replaced.
    private fun handleUpdatedNewUsername(oldState: State, updateEvent: UpdateEvent.UpdatedNewUsername): State {
        return when (oldState.usernameState) {
            UsernameState.Unedited -> checkForOldUsernameThenLocalValidity(updateEvent, oldState)
            is UsernameState.Edited -> {
                when (oldState.usernameState.validity) {
                    is Validity.LocallyInvalid -> checkForOldUsernameThenLocalValidity(updateEvent, oldState)
                    is Validity.LocallyValid -> {
                        when (oldState.usernameState.validity.saveAttempt) {
                            is SaveAttempt.Unattempted,
                            is SaveAttempt.Invalid,
                            is SaveAttempt.NeedsReauth ->
                                checkForOldUsernameThenLocalValidity(
                                    updateEvent,
                                    oldState
                                )
                            is SaveAttempt.Saving -> {
                                illegalStateHandler(
                                    R.string.edit_profile_edit_username_update_new_username_while_saving_x,
                                    LogArg.Safe(oldState.toDebugStructureString())
                                )
                                oldState
                            }
                            SaveAttempt.Saved -> {
                                illegalStateHandler(
                                    R.string.edit_profile_edit_username_update_new_username_while_saved_x,
                                    LogArg.Safe(oldState.toDebugStructureString())
                                )
                                oldState
                            }
                        }
                    }
                }
            }
        }
    }

    // Compares against the reference username ignoring case. If the original is "Streamer", typing
    // "streamer" returns to Unedited and leaves Save disabled. Any other text builds a fresh
    // Edited state from local validation alone, discarding any earlier availability result, error
    // code or reauth mark.
    private fun checkForOldUsernameThenLocalValidity(updateEvent: UpdateEvent.UpdatedNewUsername, oldState: State) =
        if (updateEvent.newUsername.equals(oldState.username, ignoreCase = true)) {
            oldState.copy(usernameState = UsernameState.Unedited)
        } else {
            val validity = checkUsernameValidity(updateEvent.newUsername)
            oldState.copy(usernameState = UsernameState.Edited(newUsername = updateEvent.newUsername, validity = validity))
        }

    // Applies a result only while the attempt is still Unattempted and the checked name equals the
    // current newUsername. If a check for "abc" completes after the user has typed "abcd", the
    // result is ignored. The answer is written whether the availability was Checking or already
    // reset to Unchecked.
    private fun handleUsernameAvailabilityComplete(
        oldState: State,
        updateEvent: UpdateEvent.UsernameAvailabilityComplete
    ): State {
        var newState = oldState
        if (oldState.usernameState is UsernameState.Edited) {
            if (oldState.usernameState.validity is Validity.LocallyValid) {
                val saveAttempt = oldState.usernameState.validity.saveAttempt
                if (saveAttempt is SaveAttempt.Unattempted) {
                    // Make sure that this update is for the current username
                    if (updateEvent.checkedUsername == oldState.usernameState.newUsername) {
                        newState = oldState.copy(
                            usernameState =
                                oldState.usernameState.copy(
                                    validity = oldState.usernameState.validity.copy(
                                        saveAttempt = saveAttempt.copy(
                                            availability = when (updateEvent.usernameAvailable) {
                                                // Available is the only availability for which
                                                // processStateUpdate enables Save.
                                                true -> Availability.Available
                                                false -> Availability.Unavailable
                                            }
                                        )
                                    )
                                )
                        )
                    }
                }
            }
        }
        return newState
    }

    // Sends the account's user id as a string together with the new name. A server response of
    // either kind is tracked and turned into an event. A thrown error is tracked with its message
    // and mapped to an Unknown error code, and only in that case is a network-error toast shown.
    private fun performChangeUsernameMutation(
        newUsername: String
    ) {
        editProfileApi.changeUsername(
            accountManager.userId.toString(),
            newUsername
        ).asyncSubscribe(
            onSuccess = { changeUsernameResponse ->
                val updateEvent = when (changeUsernameResponse) {
                    is ChangeUsernameResponse.Failure -> {
                        // The tracker receives the server's error string, while the state keeps
                        // the full error code for handleSaveNewUsernameFailed.
                        editProfileTracker.trackSaveResult(EditProfileTracker.SaveTarget.Username, EditProfileTracker.SaveResult.Failure(changeUsernameResponse.changeUsernameErrorCode.errorString))
                        UpdateEvent.SaveNewUsernameFailed(changeUsernameResponse.changeUsernameErrorCode)
                    }
                    is ChangeUsernameResponse.Success -> {
                        editProfileTracker.trackSaveResult(EditProfileTracker.SaveTarget.Username, EditProfileTracker.SaveResult.Success)
                        UpdateEvent.NewUsernameSaved(
                            changeUsernameResponse.userModel
                        )
                    }
                }
                pushStateUpdate(updateEvent)
            },
            onError = { throwable ->
                editProfileTracker.trackSaveResult(EditProfileTracker.SaveTarget.Username, EditProfileTracker.SaveResult.Failure(throwable.message))
                pushStateUpdate(UpdateEvent.SaveNewUsernameFailed(ChangeUsernameResponse.ChangeUsernameErrorCode.Unknown(throwable.message)))
                toastUtil.showToast(CoreStringsR.string.network_error)
            }
        )

    }

    // Both menu flags are recomputed from the new state after every event, so the menu always
    // reflects the latest transition. Save is enabled only for an Edited, locally valid,
    // Unattempted attempt whose availability is Available. The saving flag is set only while the
    // attempt is Saving, so the two flags never hold at the same time.
    override fun processStateUpdate(currentState: State, updateEvent: UpdateEvent): State {
        var newState = handleUpdateEvent(updateEvent, currentState)
        // Enable Save only once the new username is locally valid and available
        menuHelper.setSaveEnabled(
            newState.usernameState is UsernameState.Edited &&
                newState.usernameState.validity is Validity.LocallyValid &&
                newState.usernameState.validity.saveAttempt is SaveAttempt.Unattempted &&
                newState.usernameState.validity.saveAttempt.availability is Availability.Available
        )

        menuHelper.setIsSaving(
            newState.usernameState is UsernameState.Edited &&
                newState.usernameState.validity is Validity.LocallyValid &&
                newState.usernameState.validity.saveAttempt is SaveAttempt.Saving
        )
        return newState
    }

    // Routes each event to its handler. ChangesDiscarded is only tracked and returns currentState
    // unchanged.
    private fun handleUpdateEvent(
        updateEvent: UpdateEvent,
        currentState: State
    ): State {
        var newState = currentState
        when (updateEvent) {
            is UpdateEvent.UpdatedNewUsername -> {
                newState = handleUpdatedNewUsername(currentState, updateEvent)
            }
            is UpdateEvent.RequestUsernameAvailability -> {
                newState = handleRequestUsernameAvailability(currentState)
            }
            is UpdateEvent.UsernameAvailabilityComplete -> {
                newState = handleUsernameAvailabilityComplete(currentState, updateEvent)
            }
            is UpdateEvent.AttemptSaveNewUsername -> {
                newState = handleAttemptSaveNewUsername(currentState)
            }
            is UpdateEvent.NewUsernameSaved -> {
                newState = handleNewUsernameSaved(currentState, updateEvent)
            }
            is UpdateEvent.SaveNewUsernameFailed -> {
                newState = handleSaveNewUsernameFailed(currentState, updateEvent)
            }
            is UpdateEvent.ChangesDiscarded -> {
                editProfileTracker.trackDiscardEvent(EditProfileTracker.SaveTarget.Username)
            }
        }
        return newState
    }
}
