/*
 * Runs the edit-display-name settings screen. View text changes, the fetched language tag and
 * display name, and save clicks are all pushed as UpdateEvents into a separate state updater, and
 * the resulting states are rendered to the view. The save menu comes from EditProfileMenuHelper,
 * and its save-enabled stream decides whether back presses are intercepted to show a discard
 * dialog. A text watcher on the view is added or removed as the presenter's active status and view
 * presence change.
 */
package tv.twitch.android.settings.editprofile

import android.view.Menu
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.user.LoggedInUserInfoUpdater
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.settings.DiscardDialogRouter
import tv.twitch.android.shared.edit.profile.data.PreferredLanguageTagAndDisplayNameResponse
import tv.twitch.android.shared.edit.profile.pub.EditProfileApi
import tv.twitch.android.util.Optional
import tv.twitch.android.util.ToastUtil

class EditProfileEditDisplayNamePresenter @Inject constructor(
    private val fragmentActivity: FragmentActivity,
    private val accountManager: TwitchAccountManager,
    loggedInUserInfoUpdater: LoggedInUserInfoUpdater,
    private val editProfileTracker: EditProfileTracker,
    private val menuHelper: EditProfileMenuHelper,
    private val editProfileApi: EditProfileApi,
    private val settingsRouter: SettingsRouter,
    toastUtil: ToastUtil,
    private val dialogRouter: DiscardDialogRouter,
    private val backPressManager: BackPressManager
) : RxPresenter<EditProfileEditDisplayNamePresenter.State, EditProfileEditDisplayNameViewDelegate>() {

    /**
     * Loaded holds the instruction state, the current display name and the edit state, and the
     * edit state nests its own saving state.
     */
    sealed class State : PresenterState, ViewDelegateState, DebugStructurable {

        sealed class InstructionState : DebugStructurable {

            /**
             * Cached is built from the response's language tag via isCJK(). Failure is pushed when
             * the fetch in attach errors.
             */
            data class Cached(val isCJK: Boolean) : InstructionState()
            object Failure : InstructionState()
        }

        sealed class DisplayNameEditState : DebugStructurable {

            object Unedited : DisplayNameEditState()
            data class Edited(val newDisplayName: String, val displayNameSavingState: DisplayNameSavingState) :
                DisplayNameEditState() {

                /**
                 * The debug string shows only the saving state and leaves out the typed name.
                 */
                override fun toDebugStructureString(): String {
                    return "${Edited::class.java.simpleName}{ displayNameSavingState: " +
                        "${displayNameSavingState.toDebugStructureString()}, }"
                }
            }

            sealed class DisplayNameSavingState : DebugStructurable {

                object Unattempted : DisplayNameSavingState()
                object Saving : DisplayNameSavingState()
                data class Failed(val errorString: String) : DisplayNameSavingState()
            }
        }

        object Loading : State()
        data class Loaded(
            val instructionState: InstructionState,
            val displayName: String,
            val displayNameEditState: DisplayNameEditState
        ) : State() {

            /**
             * The debug string leaves out displayName and shows only the two nested states.
             */
            override fun toDebugStructureString(): String {
                return "${Loaded::class.java.simpleName}{ instructionState: " +
                    "${instructionState.toDebugStructureString()}, displayNameEditState: " +
                    "${displayNameEditState.toDebugStructureString()}, }"
            }
        }
    }

    /**
     * Events this presenter pushes: UpdateProfile on a save click, FetchedLanguageAndDisplayName
     * from the fetch in attach, and UpdatedDisplayName on each text change.
     */
    sealed class UpdateEvent : StateUpdateEvent {

        object UpdateProfile : UpdateEvent()
        data class FetchedLanguageAndDisplayName(
            val displayName: String,
            val instructionState: State.InstructionState
        ) : UpdateEvent()

        data class UpdatedDisplayName(val newDisplayName: String) : UpdateEvent()
        data class DisplayNameUpdateFailed(
            val displayName: String,
            val newDisplayName: String,
            val errorString: String
        ) : UpdateEvent()
    }

    /**
     * The updater is built during property initialization, which runs before the init block below.
     * So it already exists when the save listener and registerStateUpdater use it.
     */
    private val stateUpdater: EditProfileEditDisplayNamePresenterStateUpdater =
        EditProfileEditDisplayNamePresenterStateUpdater(
            this,
            fragmentActivity,
            accountManager,
            loggedInUserInfoUpdater,
            editProfileTracker,
            menuHelper,
            editProfileApi,
            settingsRouter,
            toastUtil
        )

    /**
     * This is assigned once in init, so the listener object handed to the menu helper stays the
     * same for the presenter's lifetime.
     */
    private val saveClickedListener: EditProfileMenuHelper.SaveClickedListener

    /**
     * While save is enabled, back presses are captured for this presenter and open the discard
     * dialog. Once save is disabled again, the capture is released and back behaves normally.
     */
    private fun handleBackPressForSaveState() {
        directSubscribe(flowable = menuHelper.isSaveEnabledObserver()) {
            if (it) {
                backPressManager.enableBackPressFor(this) {
                    showDiscardDialog()
                }
            } else {
                backPressManager.disableBackPressFor(this)
            }
        }
    }

    /**
     * Only a confirmed discard is handled here. It records the discard against the DisplayName
     * target and then leaves the screen.
     */
    internal fun showDiscardDialog() {
        dialogRouter.showDiscardDialog(
            activity = fragmentActivity,
            discardListener = object : DiscardChangesAlertDialog.DiscardListener {
                override fun onDiscarded() {
                    editProfileTracker.trackDiscardEvent(saveTarget = EditProfileTracker.SaveTarget.DisplayName)
                    settingsRouter.exitCurrentScreen(activity = fragmentActivity)
                }
            }
        )
    }

    init {
        saveClickedListener = object : EditProfileMenuHelper.SaveClickedListener {
            override fun saveClicked() {
                editProfileTracker.trackUiInteraction(itemName = "save_button")
                stateUpdater.pushStateUpdate(UpdateEvent.UpdateProfile)
            }
        }
        // Dependency inject SaveClickListener
        menuHelper.setSaveClickedListener(saveClickedListener = saveClickedListener)
        // The updater is registered before renderViewOnStateChange, so the states it produces
        // reach the renderer.
        registerStateUpdater(updater = stateUpdater)
        renderViewOnStateChange()
        handleBackPressForSaveState()
        // switchMap pairs the latest view Optional with every active change. When a new view
        // arrives, the active stream is restarted for that view.
        val viewActiveObservable = viewObserver()
            .switchMap { view: Optional<EditProfileEditDisplayNameViewDelegate> ->
                onActiveObserver().map { active: Boolean ->
                    view to active
                }
            }
        directSubscribe(flowable = viewActiveObservable, disposeOn = DisposeOn.DESTROY) { (viewOpt, active) ->
            viewOpt.ifPresent {
                if (active) {
                    it.addTextWatcher()
                } else {
                    it.removeTextWatcher()
                }
            }
        }
    }

    fun createOptionsMenu(menu: Menu) {
        menuHelper.createOptionsMenu(menu = menu)
    }

    fun prepareOptionsMenu(menu: Menu) {
        menuHelper.prepareOptionsMenu(menu = menu)
    }

    override fun attach(viewDelegate: EditProfileEditDisplayNameViewDelegate) {
        // The event subscription is disposed on view detach, so each attach creates a fresh one.
        // Events other than text changes are ignored.
        directSubscribe(
            flowable = viewDelegate.eventObserver(),
            disposeOn = DisposeOn.VIEW_DETACHED
        ) { event: EditProfileEditDisplayNameViewDelegate.Event ->
            if (event is EditProfileEditDisplayNameViewDelegate.Event.DisplayNameTextChanged) {
                stateUpdater.pushStateUpdate(
                    UpdateEvent.UpdatedDisplayName(
                        newDisplayName = event.text
                    )
                )
            }
        }
        // The fetch runs on every attach, with the account's userId string passed as userName. On
        // success, the response's display name and CJK flag become a Cached instruction state.
        asyncSubscribe(
            single = editProfileApi.getPreferredLanguageTagAndDisplayName(userName = accountManager.userId.toString()),
            onSuccess = { response: PreferredLanguageTagAndDisplayNameResponse ->
                val displayName: String = response.displayName
                val isCJK: Boolean = response.preferredLanguageTag.isCJK()
                stateUpdater.pushStateUpdate(
                    UpdateEvent.FetchedLanguageAndDisplayName(
                        displayName = displayName,
                        instructionState = State.InstructionState.Cached(isCJK = isCJK)
                    )
                )
            },
            onError = {
                stateUpdater.pushStateUpdate(
                    UpdateEvent.FetchedLanguageAndDisplayName(
                        displayName = accountManager.displayName ?: accountManager.username ?: "",
                        instructionState = State.InstructionState.Failure
                    )
                )
            },
            disposeOn = DisposeOn.VIEW_DETACHED
        )
        // The parent attach runs only after the event and fetch subscriptions are in place.
        super.attach(viewDelegate = viewDelegate)
    }
}
