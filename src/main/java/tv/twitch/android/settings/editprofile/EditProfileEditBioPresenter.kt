/*
 * Runs a screen for editing the account bio. Each text change from the view becomes an UpdatedBio
 * event, which enables the save menu item only when the text differs from the bio read at
 * construction. A save click becomes an UpdateProfile event: it marks the menu as saving, sends
 * the current text to the profile API and moves the state to SavingBio. On success the logged-in
 * user info is refreshed, a toast is shown and the screen closes; on failure the saving flag is
 * cleared and an error toast is shown. While save is enabled, a back press opens a discard dialog.
 */
package tv.twitch.android.settings.editprofile

import android.view.Menu
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.LoggedInUserInfoUpdater
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.settings.DiscardDialogRouter
import tv.twitch.android.settings.editprofile.EditProfileTracker.SaveResult
import tv.twitch.android.settings.editprofile.EditProfileTracker.SaveTarget.Description
import tv.twitch.android.shared.edit.profile.data.UpdateUserDescriptionResponse
import tv.twitch.android.shared.edit.profile.pub.EditProfileApi
import tv.twitch.android.util.ToastUtil

class EditProfileEditBioPresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    private val accountManager: TwitchAccountManager,
    private val loggedInUserInfoUpdater: LoggedInUserInfoUpdater,
    private val editProfileTracker: EditProfileTracker,
    private val menuHelper: EditProfileMenuHelper,
    private val editProfileApi: EditProfileApi,
    private val settingsRouter: SettingsRouter,
    private val toastUtil: ToastUtil,
    private val dialogRouter: DiscardDialogRouter,
    private val backPressManager: BackPressManager
) :
    RxPresenter<EditProfileEditBioPresenter.EditProfileEditBioState, EditBioViewDelegate>() {
    /**
     * The bio is captured once and is the baseline for enabling save. When the account has no bio
     * it stays null, so any text, even an empty string, compares unequal and enables save.
     */
    private val cachedAccountBio: String? = accountManager.bio

    private val saveClickedListener = object : EditProfileMenuHelper.SaveClickedListener {
        override fun saveClicked() {
            editProfileTracker.trackUiInteraction("save_button")
            // The callback reads stateUpdater, which is declared below this property, only when it
            // runs. By then construction is complete, so the field is already set.
            stateUpdater.pushStateUpdate(UpdateEvent.UpdateProfile)
        }
    }

    /**
     * The starting state uses the account bio, or an empty string when that bio is null.
     */
    private val stateUpdater =
        object : StateUpdater<EditProfileEditBioState, UpdateEvent>(EditProfileEditBioState.CachedBio(accountManager.bio ?: "")) {
            override fun processStateUpdate(currentState: EditProfileEditBioState, updateEvent: UpdateEvent): EditProfileEditBioState {
                return when (updateEvent) {
                    is UpdateEvent.UpdateProfile -> {
                        menuHelper.setIsSaving(true)
                        editProfileTracker.trackSaveAttempted(Description)
                        // The call subscribes asynchronously and returns at once. Neither result
                        // callback pushes a new state, so the state stays SavingBio until the
                        // screen exits or the text changes again.
                        updateBio(currentState.bio)
                        EditProfileEditBioState.SavingBio(currentState.bio)
                    }
                    is UpdateEvent.UpdatedBio -> {
                        // For example, with a cached "hi", typing "hi!" enables save, and deleting
                        // back to "hi" disables it again.
                        menuHelper.setSaveEnabled(updateEvent.text != cachedAccountBio)
                        EditProfileEditBioState.UpdatedBio(updateEvent.text)
                    }
                }
            }
        }

    init {
        menuHelper.setSaveClickedListener(saveClickedListener)
        registerStateUpdater(stateUpdater)
        renderViewOnStateChange()
        // The back-press subscription is made here, so it follows the save-enabled flag for the
        // presenter's whole life, not only while a view is attached.
        handleBackPressForSaveState()
    }

    private fun handleBackPressForSaveState() {
        directSubscribe(menuHelper.isSaveEnabledObserver()) { isSaveEnabled ->
            if (isSaveEnabled) {
                // Back-press handling is keyed by this presenter. While edits are pending, a back
                // press shows the discard dialog instead of leaving.
                backPressManager.enableBackPressFor(this) { showDiscardDialog() }
            } else {
                backPressManager.disableBackPressFor(this)
            }
        }
    }

    /**
     * Every state carries the bio text, so the view can render any of them the same way. The
     * subclass only records which phase the edit is in.
     */
    sealed class EditProfileEditBioState : PresenterState, ViewDelegateState {
        data class CachedBio(override val bio: String) : EditProfileEditBioState()
        data class UpdatedBio(override val bio: String) : EditProfileEditBioState()
        data class SavingBio(override val bio: String) : EditProfileEditBioState()

        abstract val bio: String
    }

    sealed class UpdateEvent : StateUpdateEvent {
        data class UpdatedBio(val text: String) : UpdateEvent()
        object UpdateProfile : UpdateEvent()
    }

    override fun attach(viewDelegate: EditBioViewDelegate) {
        // Only BioTextChanged events are acted on; any other view event is ignored. The
        // subscription is made before super.attach.
        directSubscribe(viewDelegate.eventObserver()) { event ->
            if (event is EditBioViewDelegate.Event.BioTextChanged) {
                stateUpdater.pushStateUpdate(UpdateEvent.UpdatedBio(event.text))
            }
        }
        super.attach(viewDelegate)
    }

    internal fun showDiscardDialog() {
        dialogRouter.showDiscardDialog(fragmentActivity, object : DiscardChangesAlertDialog.DiscardListener {
            // Only a confirmed discard records the event and leaves the screen. Dismissing the
            // dialog leaves the edit and its state untouched.
            override fun onDiscarded() {
                editProfileTracker.trackDiscardEvent(Description)
                settingsRouter.exitCurrentScreen(fragmentActivity)
            }
        })
    }

    private fun showEditProfileSuccess() {
        toastUtil.showToast(R.string.saved)
    }

    /**
     * With no argument, the generic network error string is shown.
     */
    private fun showError(@StringRes messageResId: Int? = null) {
        toastUtil.showToast(messageResId ?: R.string.network_error)
    }

    private fun showError(message: String) {
        toastUtil.showToast(message)
    }

    /**
     * The toast is shown first, then the saving flag is cleared, and only then does the screen
     * close.
     */
    private fun showSaveSuccessAndNavBack() {
        showEditProfileSuccess()
        menuHelper.setIsSaving(false)
        settingsRouter.exitCurrentScreen(fragmentActivity)
    }

    private fun updateBio(bio: String) {
        // The numeric user id is sent as a string, along with the text exactly as held in the
        // state.
        editProfileApi.updateDescription(accountManager.userId.toString(), bio).asyncSubscribe({ response ->
            when (response) {
                is UpdateUserDescriptionResponse.Success -> {
                    editProfileTracker.trackSaveResult(Description, SaveResult.Success)
                    // The stored user info is replaced with the server's returned model before
                    // navigating away, so other screens see the new bio.
                    loggedInUserInfoUpdater.updateWithUserModel(response.userModel)
                    showSaveSuccessAndNavBack()
                }
                is UpdateUserDescriptionResponse.Failure -> {
                    editProfileTracker.trackSaveResult(Description, SaveResult.Failure(response.errorCode.errorString))
                    // On a Failure response the menu saving flag is reset here, as on the
                    // throwable path.
                    menuHelper.setIsSaving(false)
                    // The error code is turned into a localized message by the errorString
                    // extension.
                    showError(response.errorString(fragmentActivity))
                }
            }
        },
                { throwable ->
                    editProfileTracker.trackSaveResult(Description, SaveResult.Failure(throwable.message))
                    menuHelper.setIsSaving(false)
                    // Exceptions get the generic network error text, not a server-specific
                    // message.
                    showError()
                })
    }

    /**
     * Menu creation and preparation go to the menu helper, which owns the save item and its
     * enabled and saving states.
     */
    fun createOptionsMenu(menu: Menu) {
        menuHelper.createOptionsMenu(menu)
    }

    fun prepareOptionsMenu(menu: Menu) {
        menuHelper.prepareOptionsMenu(menu)
    }
}
