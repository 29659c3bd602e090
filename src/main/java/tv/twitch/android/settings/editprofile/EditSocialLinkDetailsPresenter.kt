/*
 * Drives the screen for adding a profile social media link or for editing or deleting an existing
 * one. Text, delete and menu-save input become events in a state machine. processStateUpdate turns
 * each event into a new State plus an optional Action, and handleAction then runs that action
 * against the view delegate. Actions enable or disable the save menu item, call the social links
 * API, or show an error snackbar. API results are tracked, then either close the screen with a
 * toast or push ErrorOccurred back into the machine, and the save item's enabled flag decides
 * whether back press opens a discard dialog.
 */
package tv.twitch.android.settings.editprofile

import android.view.Menu

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity

import javax.inject.Inject

import tv.twitch.android.app.core.SnackbarHelperWrapper
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.profile.SocialMediaLink
import tv.twitch.android.network.InjectableUrlUtils
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.settings.DiscardDialogRouter
import tv.twitch.android.shared.socialmedia.pub.SocialLinkResponse
import tv.twitch.android.shared.socialmedia.pub.SocialLinksApi
import tv.twitch.android.shared.socialmedia.pub.getStringRes
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.toMaybe

/**
 * editLinkRequest stays the same for the presenter's life and picks add mode or edit mode in every
 * branch below.
 */
class EditSocialLinkDetailsPresenter @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val editLinkRequest: EditLinkRequest,
    private val editProfileTracker: EditProfileTracker,
    private val dialogRouter: DiscardDialogRouter,
    private val fragmentActivity: FragmentActivity,
    private val menuHelper: EditProfileMenuHelper,
    private val settingsRouter: SettingsRouter,
    private val snackbarHelperWrapper: SnackbarHelperWrapper,
    private val socialLinksApi: SocialLinksApi,
    private val toastUtil: ToastUtil,
    private val urlUtils: InjectableUrlUtils,
    private val backPressManager: BackPressManager
) : RxPresenter<EditSocialLinkDetailsPresenter.State, EditSocialLinkDetailsViewDelegate>() {

    /**
     * processStateUpdate sets this to Changed on any title or URL change and to Saving on save or
     * delete; it reaches the view only through State, and no branch here reads it.
     */
    enum class EditorViewState {
        Initial,
        Changed,
        Saving
    }

    /**
     * Stays Initial until the first URL change, because validateUrl runs only from the URL-change
     * action; title changes never update it.
     */
    enum class UrlInputState {
        Initial,
        Invalid,
        Valid
    }

    /**
     * title and url mirror the two text fields; in edit mode they start from the stored link.
     */
    data class State(
        val title: String,
        val url: String,
        val editLinkRequest: EditLinkRequest,
        val editorViewState: EditorViewState,
        val urlInputState: UrlInputState
    ) : PresenterState, ViewDelegateState

    /**
     * Events under View come from the view delegate through attach; the others are pushed by the
     * presenter itself from the save menu, URL validation or failed requests.
     */
    sealed class Event : StateUpdateEvent {

        data class UrlValidated(val isValid: Boolean) : Event()

        object SaveButtonPressed : Event()

        data class ErrorOccurred(@StringRes val messageResId: Int) : Event()

        sealed class View : Event(), ViewDelegateEvent {

            object DeleteButtonPressed : View()

            data class TitleChanged(val title: String) : View()

            data class UrlChanged(val url: String) : View()
        }
    }

    /**
     * Side effects produced by processStateUpdate, run by handleAction only once they are paired
     * with a view delegate.
     */
    sealed class Action : PresenterAction {

        object DeleteRequested : Action()

        data class ProcessTitleChange(val title: String, val url: String) : Action()

        data class ProcessUrlChange(val title: String, val url: String) : Action()

        data class SaveNewLink(val title: String, val url: String) : Action()

        data class SaveUpdatedLink(val linkId: String, val title: String, val url: String) : Action()

        data class ShowSnackbarError(@StringRes private val messageResId: Int) : Action()
    }

    /**
     * Built in a property initializer that runs before init, so getInitialState already sees the
     * constructor's editLinkRequest.
     */
    private val stateMachine = StateMachine(
        initialState = getInitialState(),
        stateUpdater = ::processStateUpdate
    )

    /**
     * Routes the options-menu save tap into the state machine, so saving goes through the same
     * reducer as view input.
     */
    private val saveClickedListener = object : EditProfileMenuHelper.SaveClickedListener {
        override fun saveClicked() {
            stateMachine.pushEvent(Event.SaveButtonPressed)
        }
    }

    /**
     * Action handling is subscribed before the first render, and the back-press hook follows
     * menuHelper's save-enabled stream from here on.
     */
    init {
        registerStateMachine(stateMachine)
        observeStateMachineActions()
        menuHelper.setSaveClickedListener(saveClickedListener)
        renderViewOnStateChange()
        handleBackPressForSaveState()
    }

    /**
     * The URL is passed on to the success handler because a new link has no id yet, and tracking
     * finds it in the returned list by URL.
     */
    private fun addLink(title: String, url: String) {
        asyncSubscribe(socialLinksApi.createSocialLink(accountManager.getUserId().toString(), title, url),
            { onSocialLinkMutationSuccess(it, url) },
            ::onSocialLinkMutationFailure)
    }

    private fun deleteLink(linkId: String) {
        asyncSubscribe(socialLinksApi.deleteSocialLink(accountManager.getUserId().toString(), linkId),
            { onSocialLinkMutationSuccess(it) },
            ::onSocialLinkMutationFailure)
    }

    /**
     * In add mode any non-empty field counts as a change; in edit mode only a difference from the
     * stored link counts. For example, editing a link titled "A" and typing the title back to "A"
     * gives false, which keeps save disabled.
     */
    private fun didDataChange(title: String, url: String) = when (editLinkRequest) {
        is EditLinkRequest.AddNewLinkRequest -> title.isNotEmpty() || url.isNotEmpty()
        is EditLinkRequest.EditExistingLinkRequest -> {
            editLinkRequest.socialLink.text != title || editLinkRequest.socialLink.url != url
        }
    }

    private fun getInitialState() = when (editLinkRequest) {
        is EditLinkRequest.AddNewLinkRequest -> {
            State(
                title = "",
                url = "",
                editLinkRequest = editLinkRequest,
                editorViewState = EditorViewState.Initial,
                urlInputState = UrlInputState.Initial
            )
        }
        is EditLinkRequest.EditExistingLinkRequest -> {
            State(
                title = editLinkRequest.socialLink.text,
                url = editLinkRequest.socialLink.url,
                editLinkRequest = editLinkRequest,
                editorViewState = EditorViewState.Initial,
                urlInputState = UrlInputState.Initial
            )
        }
    }

    /**
     * In edit mode the link is looked up by id in the returned list, falling back to the stored
     * link's media name. In add mode it is matched by URL and yields null without a list or a
     * match. Failure and discard paths pass null, so they get the stored name in edit mode and
     * null in add mode.
     */
    private fun getMediaNameForTracking(updatedSocialLinks: List<SocialMediaLink>?, url: String?) =
        when (editLinkRequest) {
            is EditLinkRequest.EditExistingLinkRequest ->
                updatedSocialLinks?.find { it.id == editLinkRequest.socialLink.id }?.type?.mediaName
                    ?: editLinkRequest.socialLink.type.mediaName
            is EditLinkRequest.AddNewLinkRequest ->
                updatedSocialLinks?.find { it.url == url }?.type?.mediaName
        }

    /**
     * Save is enabled only when the data differs from the start, the URL is valid and neither
     * field is empty.
     */
    private fun handleAction(action: Action, viewDelegate: EditSocialLinkDetailsViewDelegate) {
        when (action) {
            is Action.ProcessTitleChange ->
                menuHelper.setSaveEnabled(
                    didDataChange(action.title, action.url) &&
                            urlUtils.isUrlValid(action.url) &&
                            !hasEmptyField(action.title, action.url)
                )
            is Action.ProcessUrlChange -> {
                // Unlike the title branch, this goes through validateUrl, which also pushes
                // UrlValidated so urlInputState follows the URL field.
                menuHelper.setSaveEnabled(
                    didDataChange(action.title, action.url) &&
                            validateUrl(action.url) &&
                            !hasEmptyField(action.title, action.url)
                )
            }
            is Action.SaveNewLink -> addLink(action.title, action.url)
            is Action.SaveUpdatedLink -> updateLink(action.linkId, action.title, action.url)
            is Action.DeleteRequested -> {
                // Add mode has no stored link, so no request is sent.
                when (editLinkRequest) {
                    is EditLinkRequest.AddNewLinkRequest -> {
                    }
                    is EditLinkRequest.EditExistingLinkRequest ->
                        deleteLink(editLinkRequest.socialLink.id)
                }
            }
            is Action.ShowSnackbarError -> {
                snackbarHelperWrapper.createErrorSnackbar(viewDelegate.contentView,
                    R.string.network_error)
            }
        }
    }

    /**
     * While save is enabled, back press is intercepted and shows the discard dialog; once it is
     * disabled, normal back handling returns.
     */
    private fun handleBackPressForSaveState() {
        directSubscribe(menuHelper.isSaveEnabledObserver()) { isSaveEnabled ->
            if (isSaveEnabled) {
                backPressManager.enableBackPressFor(this) {
                    showDiscardDialog()
                }
            } else {
                backPressManager.disableBackPressFor(this)
            }
        }
    }

    private fun hasEmptyField(title: String, url: String) = title.isEmpty() || url.isEmpty()

    /**
     * Pairs each action with the view delegate from viewObserver; switchMap drops the pending
     * pairing of an earlier action as soon as a newer action arrives.
     */
    private fun observeStateMachineActions() {
        directSubscribe(stateMachine
            .observeActions()
            .switchMap { action ->
                viewObserver()
                    .flatMapMaybe { view -> view.toMaybe() }
                    .map { viewDelegate ->
                        action to viewDelegate
                    }
            }
        ) { (action, presenter) ->
            handleAction(action, presenter)
        }
    }

    /**
     * Thrown errors are tracked with their message, the menu's saving indicator is cleared, and
     * ErrorOccurred is sent through the machine to show the snackbar.
     */
    private fun onSocialLinkMutationFailure(e: Throwable) {
        editProfileTracker.trackSaveResult(
            EditProfileTracker.SaveTarget.SocialLinks,
            EditProfileTracker.SaveResult.Failure(e.message),
            getMediaNameForTracking(null, null)
        )
        menuHelper.setIsSaving(false)
        stateMachine.pushEvent(Event.ErrorOccurred(R.string.network_error))
    }

    /**
     * url is only given for new links; update and delete leave it null because tracking then
     * matches by link id.
     */
    private fun onSocialLinkMutationSuccess(response: SocialLinkResponse, url: String? = null) {
        when (response) {
            is SocialLinkResponse.Success -> {
                editProfileTracker.trackSaveResult(
                    EditProfileTracker.SaveTarget.SocialLinks,
                    EditProfileTracker.SaveResult.Success,
                    getMediaNameForTracking(response.socialMediaLinks, url)
                )
                showSaveSuccessAndNavBack()
            }
            is SocialLinkResponse.Failure -> {
                editProfileTracker.trackSaveResult(
                    EditProfileTracker.SaveTarget.SocialLinks,
                    EditProfileTracker.SaveResult.Failure(response.errorCode.errorString),
                    getMediaNameForTracking(null, null)
                )
                menuHelper.setIsSaving(false)
                // The response's error code is mapped to a string resource before reaching the
                // machine.
                stateMachine.pushEvent(Event.ErrorOccurred(response.errorCode.getStringRes()))
            }
        }
    }

    /**
     * The reducer is not pure: the delete and save branches also set the menu's saving indicator
     * directly before returning the action.
     */
    private fun processStateUpdate(state: State, event: Event): StateAndAction<State, Action> = when (event) {
        is Event.View.TitleChanged -> {
            val updatedState = state.copy(title = event.title, editorViewState = EditorViewState.Changed)
            updatedState + Action.ProcessTitleChange(updatedState.title, updatedState.url)
        }
        is Event.View.UrlChanged -> {
            val updatedState = state.copy(url = event.url, editorViewState = EditorViewState.Changed)
            updatedState + Action.ProcessUrlChange(updatedState.title, updatedState.url)
        }
        is Event.View.DeleteButtonPressed -> {
            // The Saving state and indicator are set here in both modes, before handleAction
            // decides whether a request is sent.
            menuHelper.setIsSaving(true)
            state.copy(editorViewState = EditorViewState.Saving) + Action.DeleteRequested
        }
        is Event.UrlValidated -> {
            if (event.isValid) {
                state.copy(urlInputState = UrlInputState.Valid).noAction()
            } else {
                state.copy(urlInputState = UrlInputState.Invalid).noAction()
            }
        }
        is Event.SaveButtonPressed -> {
            menuHelper.setIsSaving(true)
            // Save always uses the current state's fields; edit mode adds the stored link's id so
            // the existing link is updated rather than a new one created.
            when (editLinkRequest) {
                is EditLinkRequest.AddNewLinkRequest ->
                    state.copy(editorViewState = EditorViewState.Saving) +
                        Action.SaveNewLink(state.title, state.url)
                is EditLinkRequest.EditExistingLinkRequest ->
                    state.copy(editorViewState = EditorViewState.Saving) +
                        Action.SaveUpdatedLink(editLinkRequest.socialLink.id, state.title,
                            state.url)
            }
        }
        is Event.ErrorOccurred -> {
            // The state is returned unchanged; only the snackbar action is emitted.
            state + Action.ShowSnackbarError(event.messageResId)
        }
    }

    /**
     * Only the discard choice has a listener here: it records a discard event and leaves the
     * screen without saving.
     */
    private fun showDiscardDialog() {
        dialogRouter.showDiscardDialog(fragmentActivity, object : DiscardChangesAlertDialog.DiscardListener {
            override fun onDiscarded() {
                editProfileTracker.trackDiscardEvent(EditProfileTracker.SaveTarget.SocialLinks,
                    getMediaNameForTracking(null, null))
                settingsRouter.exitCurrentScreen(fragmentActivity)
            }
        })
    }

    /**
     * Clears the saving indicator before leaving the screen after a successful mutation.
     */
    private fun showSaveSuccessAndNavBack() {
        toastUtil.showToast(R.string.saved)
        menuHelper.setIsSaving(false)
        settingsRouter.exitCurrentScreen(fragmentActivity)
    }

    /**
     * No URL is forwarded, so tracking finds the link by its id.
     */
    private fun updateLink(linkId: String, title: String, url: String) {
        asyncSubscribe(socialLinksApi.updateSocialLink(accountManager.getUserId().toString(),
            linkId, title, url),
            { onSocialLinkMutationSuccess(it) },
            ::onSocialLinkMutationFailure)
    }

    /**
     * Both records the result in state through UrlValidated and returns it for the save-enabled
     * check, so one call serves both.
     */
    private fun validateUrl(url: String): Boolean {
        val isUrlValid = urlUtils.isUrlValid(url)
        stateMachine.pushEvent(Event.UrlValidated(isUrlValid))
        return isUrlValid
    }

    /**
     * Menu creation and preparation are delegated to menuHelper, which also owns the save item's
     * enabled and saving states.
     */
    fun createOptionsMenu(menu: Menu) {
        menuHelper.createOptionsMenu(menu)
    }

    fun prepareOptionsMenu(menu: Menu) {
        menuHelper.prepareOptionsMenu(menu)
    }

    /**
     * Each view delegate event is turned into the matching View event, one to one, so all input
     * passes through processStateUpdate.
     */
    override fun attach(viewDelegate: EditSocialLinkDetailsViewDelegate) {
        super.attach(viewDelegate)
        directSubscribe(viewDelegate.eventObserver()) { event ->
            when (event) {
                is EditSocialLinkDetailsViewDelegate.Event.TitleChanged -> {
                    stateMachine.pushEvent(Event.View.TitleChanged(event.title))
                }
                is EditSocialLinkDetailsViewDelegate.Event.UrlChanged -> {
                    stateMachine.pushEvent(Event.View.UrlChanged(event.url))
                }
                is EditSocialLinkDetailsViewDelegate.Event.DeleteButtonPressed -> {
                    stateMachine.pushEvent(Event.View.DeleteButtonPressed)
                }
            }
        }
    }
}
