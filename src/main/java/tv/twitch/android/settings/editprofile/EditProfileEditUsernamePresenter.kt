/*
 * Runs the edit-username screen by turning view text changes and menu save clicks into update
 * events pushed to a state updater, which carries them back out on a side-effect stream. The
 * presenter listens to that stream to debounce availability requests, open a completion fragment
 * after a save, and route to password confirmation when the server asks for reauth. While the menu
 * reports save as enabled, back presses open a discard dialog instead of leaving. A state left in
 * NeedsReauth is pushed to save again each time the presenter becomes active, so the save resumes
 * after the password step.
 */
package tv.twitch.android.settings.editprofile

import android.view.Menu

import androidx.fragment.app.FragmentActivity

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.LoggedInUserInfoUpdater
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.UserModel
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.settings.DiscardDialogRouter
import tv.twitch.android.settings.editprofile.EditProfileEditUsernamePresenter.State
import tv.twitch.android.settings.editprofile.EditProfileEditUsernamePresenter.State.UsernameState
import tv.twitch.android.settings.editprofile.EditProfileEditUsernamePresenter.State.UsernameState.Validity
import tv.twitch.android.settings.editprofile.EditProfileEditUsernameViewDelegate.Event
import tv.twitch.android.shared.edit.profile.data.ChangeUsernameResponse.ChangeUsernameErrorCode
import tv.twitch.android.shared.edit.profile.pub.EditProfileApi
import tv.twitch.android.shared.login.components.pub.InputValidator
import tv.twitch.android.util.ToastUtil

/**
 * Only the collaborators used directly here are kept as properties; the rest are passed straight
 * into the state updater.
 */
class EditProfileEditUsernamePresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    accountManager: TwitchAccountManager,
    loggedInUserInfoUpdater: LoggedInUserInfoUpdater,
    editProfileTracker: EditProfileTracker,
    private val menuHelper: EditProfileMenuHelper,
    editProfileApi: EditProfileApi,
    private val settingsRouter: SettingsRouter,
    toastUtil: ToastUtil,
    private val dialogRouter: DiscardDialogRouter,
    inputValidator: InputValidator,
    private val fragmentRouter: IFragmentRouter,
    private val backPressManager: BackPressManager
) : RxPresenter<State, EditProfileEditUsernameViewDelegate>() {

    /**
     * The debug string prints usernameState but leaves out the raw username text.
     */
    data class State(
        val username: String,
        val usernameState: UsernameState
    ) : PresenterState, ViewDelegateState, DebugStructurable {
        override fun toDebugStructureString() = "${State::class.java.simpleName}{" +
                " usernameState: ${usernameState.toDebugStructureString()}," +
                " }"

        /**
         * Unedited means no new name has been entered; Edited pairs the typed name with the result
         * of checking it.
         */
        sealed class UsernameState : DebugStructurable {

            data class Edited(
                    val newUsername: String,
                    val validity: Validity
            ) : UsernameState() {
                override fun toDebugStructureString() = "${Edited::class.java.simpleName}{" +
                        " validity: ${validity.toDebugStructureString()}," +
                        " }"
            }

            object Unedited : UsernameState()

            /**
             * A name either fails the local rules in LocalInvalidity or passes them and then moves
             * through the SaveAttempt stages.
             */
            sealed class Validity : DebugStructurable {
                abstract override fun toDebugStructureString(): String

                data class LocallyValid(val saveAttempt: SaveAttempt) : Validity() {
                    override fun toDebugStructureString() = "${LocallyValid::class.java.simpleName}{" +
                            " saveAttempt: ${saveAttempt.toDebugStructureString()}," +
                            " }"
                }

                /**
                 * Unattempted holds the availability check result before any save; Invalid,
                 * NeedsReauth, Saving and Saved follow a save request.
                 */
                sealed class SaveAttempt : DebugStructurable {
                    data class Unattempted(val availability: Availability) : SaveAttempt() {
                        override fun toDebugStructureString() = "${Unattempted::class.java.simpleName}{" +
                                " availability: ${availability.toDebugStructureString()}," +
                                " }"
                    }

                    /**
                     * Checking records which username the pending availability request was sent
                     * for, and UsernameAvailabilityComplete carries a checkedUsername as well.
                     */
                    sealed class Availability : DebugStructurable {
                        data class Checking(val checkedUsername: String) : Availability()
                        object Available : Availability()
                        object Unavailable : Availability()

                        object Unchecked : Availability()
                    }

                    data class Invalid(val changeUsernameErrorCode: ChangeUsernameErrorCode) : SaveAttempt() {
                        override fun toDebugStructureString() = "${Invalid::class.java.simpleName}{" +
                                " changeUsernameErrorCode: ${changeUsernameErrorCode::class.java.simpleName}," +
                                " }"
                    }
                    object NeedsReauth: SaveAttempt()
                    object Saving : SaveAttempt()
                    object Saved : SaveAttempt()
                }

                data class LocallyInvalid(val localInvalidity: LocalInvalidity) : Validity() {
                    override fun toDebugStructureString() = "${LocallyInvalid::class.java.simpleName}{" +
                            " localInvalidity: ${localInvalidity.toDebugStructureString()}," +
                            " }"
                }

                /**
                 * Each local rule carries the string resource used as its error message.
                 */
                enum class LocalInvalidity(val errorStringRes: Int) : DebugStructurable {
                    EMPTY(R.string.username_error_required),
                    INVALID_LEN(R.string.username_error_length),
                    STARTS_WITH_UNDERSCORE(R.string.username_error_underscore),
                    INVALID(R.string.username_error_alphanumeric)
                }
            }
        }
    }

    sealed class UpdateEvent : StateUpdateEvent {
        object ChangesDiscarded : UpdateEvent()
        data class UpdatedNewUsername(val newUsername: String) : UpdateEvent()
        object RequestUsernameAvailability : UpdateEvent()
        data class UsernameAvailabilityComplete(
            val checkedUsername: String,
            val usernameAvailable: Boolean
        ) : UpdateEvent()

        object AttemptSaveNewUsername : UpdateEvent()
        data class NewUsernameSaved(val userModel: UserModel) : UpdateEvent()
        data class SaveNewUsernameFailed(val changeUsernameErrorCode: ChangeUsernameErrorCode) : UpdateEvent()
    }

    /**
     * Property initializers and init blocks run in textual order, so this updater and the listener
     * below exist before init uses them.
     */
    private val stateUpdater = EditProfileEditUsernamePresenterStateUpdater(
            this,
            accountManager,
            loggedInUserInfoUpdater,
            editProfileTracker,
            menuHelper,
            inputValidator,
            editProfileApi,
            toastUtil
    )

    private val saveClickedListener = object : EditProfileMenuHelper.SaveClickedListener {
        override fun saveClicked() {
            stateUpdater.pushStateUpdate(UpdateEvent.AttemptSaveNewUsername)
        }
    }

    init {
        // The save listener, updater registration and render hook are set up before any
        // subscription so that early events reach a registered updater.
        menuHelper.setSaveClickedListener(saveClickedListener)
        registerStateUpdater(stateUpdater)
        renderViewOnStateChange()
        handleBackPressForSaveState()

        // switchMap pairs each new view with that view's active flag, dropping the previous view's
        // stream, so the text watcher is attached only while the presenter is active.
        viewObserver().switchMap { view ->
            onActiveObserver()
                    .map { view to it }
        }.directSubscribe(DisposeOn.DESTROY) { (viewOptional, active) ->
            viewOptional.ifPresent { view ->
                if (active) {
                    view.addTextWatcher()
                } else {
                    view.removeTextWatcher()
                }
            }
        }

        // Every side effect is cast to UpdateEvent; an event of any other type would throw a
        // ClassCastException here.
        stateUpdater.sideEffectObserver.map {
            it.updateEvent as UpdateEvent
        }.let {
            handleRequestUsernameAvailabilitySideEffects(it)
            handleNewUsernameSavedSideEffects(it)
            handleSaveNewUsernameFailedSideEffects(it)
            // This handler reads the state stream rather than the side-effect stream, so it takes
            // no argument.
            handleNeedsReauthSideEffects()
        }
    }

    /**
     * The back-press hook is keyed on this presenter, so disabling it removes only the discard
     * interception registered here.
     */
    private fun handleBackPressForSaveState() {
        menuHelper.isSaveEnabledObserver().directSubscribe { isEnabled ->
            if (isEnabled) {
                backPressManager.enableBackPressFor(this) { showDiscardDialog() }
            } else {
                backPressManager.disableBackPressFor(this)
            }
        }
    }

    private fun handleNeedsReauthSideEffects() {
        // Retries the save while a reauth is pending and the presenter is active
        stateObserver()
            .switchMap { state ->
                onActiveObserver()
                    .switchMapMaybe { active ->
                        if (active) {
                            Maybe.just(state)
                        } else {
                            Maybe.empty()
                        }
                    }
            }.directSubscribe { state ->
                (state.usernameState as? UsernameState.Edited)?.let { usernameState ->
                    (usernameState.validity as? Validity.LocallyValid)?.let { validity ->
                        if (validity.saveAttempt is Validity.SaveAttempt.NeedsReauth) {
                            stateUpdater.pushStateUpdate(UpdateEvent.AttemptSaveNewUsername)
                        }
                    }
                }
            }
    }

    private fun handleNewUsernameSavedSideEffects(sideEffectObserver: Flowable<UpdateEvent>) {
        // After a successful save, the screen is replaced by the completion fragment using the two
        // string tags passed here.
        sideEffectObserver.ofType(UpdateEvent.NewUsernameSaved::class.java).directSubscribe {
            fragmentRouter.replaceOrRecreateFragment(
                fragmentActivity,
                EditProfileEditUsernameCompleteFragment(),
                "EditProfileUsernameInstruction",
                "EditProfileEditUsernameComplete",
                null
            )
        }
    }

    private fun handleRequestUsernameAvailabilitySideEffects(sideEffectObserver: Flowable<UpdateEvent>) {
        // Debounce waits until 200 ms pass with no new text on the main thread; typing "a", "ab",
        // "abc" quickly produces a single RequestUsernameAvailability after the last keystroke.
        sideEffectObserver.ofType(UpdateEvent.UpdatedNewUsername::class.java)
                .debounce(
                        200L,
                        TimeUnit.MILLISECONDS,
                        AndroidSchedulers.mainThread()
                )
                .directSubscribe {
                    stateUpdater.pushStateUpdate(UpdateEvent.RequestUsernameAvailability)
                }
    }

    private fun handleSaveNewUsernameFailedSideEffects(sideEffectObserver: Flowable<UpdateEvent>) {
        // Only the ReauthNeeded error code opens password confirmation; other failure codes pass
        // through without routing.
        sideEffectObserver.ofType(UpdateEvent.SaveNewUsernameFailed::class.java).map {
            it.changeUsernameErrorCode
        }.ofType(ChangeUsernameErrorCode.ReauthNeeded::class.java).directSubscribe {
            settingsRouter.showPasswordConfirmation(fragmentActivity)
        }
    }

    /**
     * Called through the back-press hook while save is enabled.
     */
    internal fun showDiscardDialog() {
        dialogRouter.showDiscardDialog(fragmentActivity, object : DiscardChangesAlertDialog.DiscardListener {
            override fun onDiscarded() {
                // ChangesDiscarded is pushed before the exit so the state is reset before the
                // screen is left.
                stateUpdater.pushStateUpdate(UpdateEvent.ChangesDiscarded)
                settingsRouter.exitCurrentScreen(fragmentActivity)
            }

        })
    }

    /**
     * Menu creation and preparation are delegated to the helper that also owns the save button and
     * its enabled state.
     */
    fun createOptionsMenu(menu: Menu) {
        menuHelper.createOptionsMenu(menu)
    }

    fun prepareOptionsMenu(menu: Menu) {
        menuHelper.prepareOptionsMenu(menu)
    }

    override fun attach(viewDelegate: EditProfileEditUsernameViewDelegate) {
        // The subscription ends on VIEW_DETACHED, so attaching a view again does not stack
        // duplicate text listeners; only UsernameTextChanged events are mapped here.
        viewDelegate.eventObserver().directSubscribe(DisposeOn.VIEW_DETACHED) {
            when (it) {
                is Event.UsernameTextChanged -> stateUpdater.pushStateUpdate(
                        UpdateEvent.UpdatedNewUsername(it.text)
                )
            }
        }

        // Event wiring is done before handing the delegate to the base class.
        super.attach(viewDelegate)
    }
}
