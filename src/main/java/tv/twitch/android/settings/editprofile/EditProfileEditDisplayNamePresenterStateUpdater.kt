/*
 * Drives the edit-display-name screen as a state machine: events reach processStateUpdate, which
 * hands each one to a handler and then derives the save menu's enabled and saving flags from the
 * resulting state. The usual path is Loading, then Loaded/Unedited once the fetch arrives, then
 * Edited/Unattempted as the user types. A save request moves the state to Saving and starts an
 * async API call. A failure pushes an event that moves the state to Edited/Failed, while a success
 * shows a toast and leaves the screen. Events that arrive in an unexpected state are reported
 * through illegalStateHandler and do not crash in production; errorString turns server error codes
 * into localized text.
 */
package tv.twitch.android.settings.editprofile

import android.content.Context
import androidx.fragment.app.FragmentActivity

import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.rxutil.ISubscriptionHelper
import tv.twitch.android.core.user.LoggedInUserInfoUpdater
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.settings.R
import tv.twitch.android.shared.edit.profile.data.UpdateUserDisplayNameResponse
import tv.twitch.android.shared.edit.profile.pub.EditProfileApi
import tv.twitch.android.util.LogArg
import tv.twitch.android.util.LogArg.Safe
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.core.strings.R as CoreStringsR

/**
 * Starts in Loading and delegates ISubscriptionHelper so asyncSubscribe can run the save request.
 * illegalStateHandler defaults to CrashReporterUtil.throwDebugAndLogProd, which takes a message
 * resource and a loggable argument, and it can be replaced.
 */
class EditProfileEditDisplayNamePresenterStateUpdater(
    private val subscriptionHelper: ISubscriptionHelper,
    private val fragmentActivity: FragmentActivity,
    private val accountManager: TwitchAccountManager,
    private val loggedInUserInfoUpdater: LoggedInUserInfoUpdater,
    private val editProfileTracker: EditProfileTracker,
    private val menuHelper: EditProfileMenuHelper,
    private val editProfileApi: EditProfileApi,
    private val settingsRouter: SettingsRouter,
    private val toastUtil: ToastUtil,
    private val illegalStateHandler: (Int, LogArg) -> Unit = { res, arg ->
        CrashReporterUtil.throwDebugAndLogProd(res, arg)
    }
) : StateUpdater<EditProfileEditDisplayNamePresenter.State, EditProfileEditDisplayNamePresenter.UpdateEvent>(
    EditProfileEditDisplayNamePresenter.State.Loading
), ISubscriptionHelper by subscriptionHelper {
    // After every event the menu flags are recomputed from the new state only, so they cannot
    // drift from it. For example, Edited/Unattempted gives save enabled and not saving;
    // Edited/Saving gives save disabled and saving; Edited/Failed and Unedited give both false.
    override fun processStateUpdate(
        currentState: EditProfileEditDisplayNamePresenter.State,
        updateEvent: EditProfileEditDisplayNamePresenter.UpdateEvent
    ): EditProfileEditDisplayNamePresenter.State {
        val updatedState = when (updateEvent) {
            is EditProfileEditDisplayNamePresenter.UpdateEvent.FetchedLanguageAndDisplayName -> {
                handleFetchedLanguageAndDisplayName(currentState, updateEvent)
            }
            is EditProfileEditDisplayNamePresenter.UpdateEvent.UpdateProfile -> {
                handleUpdateProfile(currentState)
            }
            is EditProfileEditDisplayNamePresenter.UpdateEvent.UpdatedDisplayName -> {
                handleUpdatedDisplayName(currentState, updateEvent)
            }
            is EditProfileEditDisplayNamePresenter.UpdateEvent.DisplayNameUpdateFailed -> {
                handleDisplayNameUpdateFailed(currentState, updateEvent)
            }
        }

        // Save is offered only for an edited name that has not been submitted yet. A Failed result
        // must be edited again, which resets it to Unattempted, before save turns back on.
        val isSaveEnabled =
            updatedState is EditProfileEditDisplayNamePresenter.State.Loaded
                && updatedState.displayNameEditState is EditProfileEditDisplayNamePresenter.State.DisplayNameEditState.Edited
                    && (updatedState.displayNameEditState as EditProfileEditDisplayNamePresenter.State.DisplayNameEditState.Edited)
                .displayNameSavingState is EditProfileEditDisplayNamePresenter.State.DisplayNameEditState.DisplayNameSavingState.Unattempted

        menuHelper.setSaveEnabled(isSaveEnabled)

        // Drives the menu's progress indicator; it is true only while a request started by
        // handleUpdateProfile is still pending.
        val isSaving =
            updatedState is EditProfileEditDisplayNamePresenter.State.Loaded
                && updatedState.displayNameEditState is EditProfileEditDisplayNamePresenter.State.DisplayNameEditState.Edited
                    && (updatedState.displayNameEditState as EditProfileEditDisplayNamePresenter.State.DisplayNameEditState.Edited)
                .displayNameSavingState is EditProfileEditDisplayNamePresenter.State.DisplayNameEditState.DisplayNameSavingState.Saving

        menuHelper.setIsSaving(isSaving)

        return updatedState
    }

    // Restores displayName from the event, which carries the name captured when the save began,
    // and keeps the attempted name together with the error so the user can correct it. In Loading
    // there is nothing to attach the error to, so the state is reported and returned unchanged.
    private fun handleDisplayNameUpdateFailed(
        state: EditProfileEditDisplayNamePresenter.State,
        failed: EditProfileEditDisplayNamePresenter.UpdateEvent.DisplayNameUpdateFailed
    ): EditProfileEditDisplayNamePresenter.State {
        return when (state) {
            is EditProfileEditDisplayNamePresenter.State.Loaded -> state.copy(
                displayName = failed.displayName,
                displayNameEditState = EditProfileEditDisplayNamePresenter.State.DisplayNameEditState.Edited(
                    newDisplayName = failed.newDisplayName,
                    displayNameSavingState = EditProfileEditDisplayNamePresenter.State.DisplayNameEditState.DisplayNameSavingState.Failed(
                        failed.errorString
                    )
                )
            )
            is EditProfileEditDisplayNamePresenter.State.Loading -> {
                illegalStateHandler(
                    R.string.edit_profile_edit_display_name_expected_loading_x,
                    Safe(state.toDebugStructureString())
                )
                state
            }
        }
    }

    private fun handleUpdatedDisplayName(
        state: EditProfileEditDisplayNamePresenter.State,
        event: EditProfileEditDisplayNamePresenter.UpdateEvent.UpdatedDisplayName
    ): EditProfileEditDisplayNamePresenter.State {
        // Typing is accepted when Loaded and either Unedited or Edited with Unattempted or Failed.
        // It is rejected while Saving, so the pending request's name cannot change under it.
        // Editing after a failure clears the error by going back to Unattempted.
        return when {
            state is EditProfileEditDisplayNamePresenter.State.Loaded &&
                    (state.displayNameEditState is EditProfileEditDisplayNamePresenter.State.DisplayNameEditState.Unedited ||
                            (state.displayNameEditState is EditProfileEditDisplayNamePresenter.State.DisplayNameEditState.Edited &&
                                    (
                                            state.displayNameEditState.displayNameSavingState is EditProfileEditDisplayNamePresenter.State.DisplayNameEditState.DisplayNameSavingState.Unattempted
                                                    || state.displayNameEditState.displayNameSavingState is EditProfileEditDisplayNamePresenter.State.DisplayNameEditState.DisplayNameSavingState.Failed
                                            )
                                    )
                            ) -> {
                // The comparison is a case-sensitive String comparison. With displayName "Alice",
                // typing "alice" gives Edited/Unattempted, and typing "Alice" again returns to
                // Unedited, which turns save off.
                if (state.displayName != event.newDisplayName) {
                    state.copy(
                        displayNameEditState = EditProfileEditDisplayNamePresenter.State.DisplayNameEditState.Edited(
                            newDisplayName = event.newDisplayName,
                            displayNameSavingState = EditProfileEditDisplayNamePresenter.State.DisplayNameEditState.DisplayNameSavingState.Unattempted
                        )
                    )
                } else {
                    state.copy(displayNameEditState = EditProfileEditDisplayNamePresenter.State.DisplayNameEditState.Unedited)
                }
            }
            else -> {
                illegalStateHandler(
                    R.string.edit_profile_edit_display_name_expected_loaded_unedited_or_edited_unattempted_failed_x,
                    Safe(state.toDebugStructureString())
                )
                state
            }
        }
    }

    // Only Loaded/Edited/Unattempted can submit, which matches the state where isSaveEnabled is
    // true. The attempt is tracked and the request started before the Saving state is returned;
    // the result comes back later as a pushed event or a screen exit.
    private fun handleUpdateProfile(state: EditProfileEditDisplayNamePresenter.State): EditProfileEditDisplayNamePresenter.State {
        return if (state is EditProfileEditDisplayNamePresenter.State.Loaded && state.displayNameEditState is EditProfileEditDisplayNamePresenter.State.DisplayNameEditState.Edited && state.displayNameEditState.displayNameSavingState is EditProfileEditDisplayNamePresenter.State.DisplayNameEditState.DisplayNameSavingState.Unattempted) {
            editProfileTracker.trackSaveAttempted(EditProfileTracker.SaveTarget.DisplayName)
            updateDisplayName(state.displayName, state.displayNameEditState.newDisplayName)
            state.copy(
                displayNameEditState = state.displayNameEditState.copy(
                    displayNameSavingState = EditProfileEditDisplayNamePresenter.State.DisplayNameEditState.DisplayNameSavingState.Saving
                )
            )
        } else {
            illegalStateHandler(
                R.string.edit_profile_edit_display_name_expected_loaded_edited_and_unattempted_x,
                Safe(state.toDebugStructureString())
            )
            state
        }
    }

    // The first fetch replaces Loading with Loaded/Unedited. If a fetch arrives in any other
    // state, it is reported and still replaces the state with a fresh Loaded, so any edit in
    // progress is discarded.
    private fun handleFetchedLanguageAndDisplayName(
        state: EditProfileEditDisplayNamePresenter.State,
        event: EditProfileEditDisplayNamePresenter.UpdateEvent.FetchedLanguageAndDisplayName
    ): EditProfileEditDisplayNamePresenter.State {
        return when (state) {
            is EditProfileEditDisplayNamePresenter.State.Loading -> {
                EditProfileEditDisplayNamePresenter.State.Loaded(
                    instructionState = event.instructionState,
                    displayName = event.displayName,
                    displayNameEditState = EditProfileEditDisplayNamePresenter.State.DisplayNameEditState.Unedited
                )
            }
            else -> {
                illegalStateHandler(
                    R.string.edit_profile_edit_display_name_expected_loading_x,
                    Safe(state.toDebugStructureString())
                )
                EditProfileEditDisplayNamePresenter.State.Loaded(
                    instructionState = event.instructionState,
                    displayName = event.displayName,
                    displayNameEditState = EditProfileEditDisplayNamePresenter.State.DisplayNameEditState.Unedited
                )
            }
        }
    }

    // displayName is passed along only so the failure event can restore it; the API receives the
    // account's userId as a string and the new name. The three outcomes are server success, a
    // server-reported failure and a stream error.
    private fun updateDisplayName(displayName: String, newDisplayName: String) {
        asyncSubscribe(
            editProfileApi.updateDisplayName(accountManager.userId.toString(), newDisplayName),
            {
                when (it) {
                    is UpdateUserDisplayNameResponse.Success -> {
                        editProfileTracker.trackSaveResult(
                            EditProfileTracker.SaveTarget.DisplayName,
                            EditProfileTracker.SaveResult.Success
                        )
                        loggedInUserInfoUpdater.updateWithUserModel(it.userModel)
                        showSaveSuccessAndNavBack()
                    }
                    is UpdateUserDisplayNameResponse.Failure -> {
                        // The raw error string goes to tracking, while the user sees the localized
                        // message from errorString.
                        editProfileTracker.trackSaveResult(
                            EditProfileTracker.SaveTarget.DisplayName,
                            EditProfileTracker.SaveResult.Failure(it.errorCode.errorString)
                        )
                        pushStateUpdate(
                            EditProfileEditDisplayNamePresenter.UpdateEvent.DisplayNameUpdateFailed(
                                displayName = displayName,
                                newDisplayName = newDisplayName,
                                errorString = errorString(it, fragmentActivity)
                            )
                        )
                    }
                }
            },
            {
                // A stream error has no error code, so the throwable's message is tracked and the
                // generic network error string is used both inline and in the toast below.
                editProfileTracker.trackSaveResult(
                    EditProfileTracker.SaveTarget.DisplayName,
                    EditProfileTracker.SaveResult.Failure(it.message)
                )
                // The error callback moves the state to Edited/Failed, so the state leaves Saving
                // and a later UpdatedDisplayName event moves it back to Unattempted.
                pushStateUpdate(
                    EditProfileEditDisplayNamePresenter.UpdateEvent.DisplayNameUpdateFailed(
                        displayName = displayName,
                        newDisplayName = newDisplayName,
                        errorString = fragmentActivity.getString(CoreStringsR.string.network_error)
                    )
                )
                menuHelper.setIsSaving(false)
                toastUtil.showToast(CoreStringsR.string.network_error)
            }
        )
    }

    // The success toast is shown before exitCurrentScreen, and the router pops the screen using
    // the activity held by this class.
    private fun showSaveSuccessAndNavBack() {
        toastUtil.showToast(CoreStringsR.string.edit_profile_edit_display_name_saved)
        settingsRouter.exitCurrentScreen(fragmentActivity)
    }
}

/**
 * A when expression over the error code with no else branch. Each known code maps to its own
 * string resource. Unknown formats its server-supplied errorString into the generic message, and a
 * missing string becomes the literal text "null" rather than failing.
 */
internal fun errorString(
        error: UpdateUserDisplayNameResponse.Failure,
        context: Context
): String {
    return when (val errorCode = error.errorCode) {
        UpdateUserDisplayNameResponse.UpdateUserDisplayNameErrorCode.DisplayNameNotAvailable -> { context.getString(CoreStringsR.string.edit_user_error_display_name_not_available) }
        UpdateUserDisplayNameResponse.UpdateUserDisplayNameErrorCode.DisplayNameTooShort -> { context.getString(CoreStringsR.string.edit_user_error_display_name_too_short) }
        UpdateUserDisplayNameResponse.UpdateUserDisplayNameErrorCode.DisplayNameTooLong -> { context.getString(CoreStringsR.string.edit_user_error_display_name_too_long) }
        UpdateUserDisplayNameResponse.UpdateUserDisplayNameErrorCode.InvalidCharsInDisplayName -> { context.getString(CoreStringsR.string.edit_user_error_display_name_invalid_chars) }
        UpdateUserDisplayNameResponse.UpdateUserDisplayNameErrorCode.DisplayNameChangeAgain -> { context.getString(CoreStringsR.string.edit_user_error_display_name_again) }
        UpdateUserDisplayNameResponse.UpdateUserDisplayNameErrorCode.DisplayNameOnlyCap -> { context.getString(CoreStringsR.string.edit_user_error_display_name_only_cap) }
        is UpdateUserDisplayNameResponse.UpdateUserDisplayNameErrorCode.Unknown -> { context.getString(CoreStringsR.string.edit_user_error_unknown, errorCode.errorString ?: "null") }
    }
}
