/*
 * Runs a settings screen where the user turns personalized-ads consent on or off and saves the
 * choice to the server. The first consent value from the provider becomes a State that records
 * both the current and the initial choice. Subscriptions set up in init then keep the save menu,
 * the rendered view and back-press handling in step with that State. attachViewDelegate must be
 * called for the view to be bound and for its save, back and toggle events to reach the presenter.
 * Each event is paired with the latest State. Saving runs the tracker call first, then the
 * provider update, and then leaves the screen.
 */
package tv.twitch.android.settings.personalizedads

import android.view.Menu
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.privacy.UserConsentStatus
import tv.twitch.android.models.privacy.UserDataConsent
import tv.twitch.android.models.privacy.UserVendorConsent
import tv.twitch.android.network.retrofit.ApiCallback
import tv.twitch.android.network.retrofit.ErrorResponse
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.settings.editprofile.DiscardChangesAlertDialog
import tv.twitch.android.settings.editprofile.EditProfileMenuHelper
import tv.twitch.android.shared.privacy.ServerSideConsentProvider
import tv.twitch.android.shared.privacy.ServerSideConsentTracker
import tv.twitch.android.shared.settings.SettingsBackStack
import tv.twitch.android.shared.settings.SettingsTracker
import tv.twitch.android.shared.ui.menus.core.MenuAdapterBinder
import tv.twitch.android.util.HtmlUtil
import tv.twitch.android.util.IntentExtras
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.mainThread

class PersonalizedAdsPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val adapterBinder: MenuAdapterBinder,
    private val settingsTracker: SettingsTracker,
    @Named(IntentExtras.BooleanSettingsLaunchedDirectly) private val launchedDirectly: Boolean,
    private val toastUtil: ToastUtil,
    private val serverSideConsentTracker: ServerSideConsentTracker,
    private val menuHelper: EditProfileMenuHelper,
    private val serverSideConsentProvider: ServerSideConsentProvider,
    private val fragmentRouter: IFragmentRouter,
    private val htmlUtil: HtmlUtil,
    private val backPressManager: BackPressManager
) : RxPresenter<PersonalizedAdsPresenter.State, PersonalizedAdsViewDelegate>(), PrivacyConsentPresenter {
    /**
     * These subscriptions are made at construction, so state-driven work waits until the first
     * consent emission pushes a State.
     */
    init {
        // Filtering on true tracks a page view on every activation, not only the first.
        directSubscribe(
            onActiveObserver().filter { it },
            onNext = { settingsTracker.trackPageView() })

        // take(1) means the consent-tool-shown event is tracked once per presenter, even when the
        // screen is activated again.
        directSubscribe(
            onActiveObserver().filter { it }.take(1),
            onNext = { serverSideConsentTracker.trackConsentToolShown() })

        // Only the first consent emission is used, so a later server update cannot overwrite what
        // the user is editing.
        directSubscribe(
            serverSideConsentProvider.observeUserDataConsent().take(1),
            onNext = { pushState(initializeState(it)) })

        // Save is enabled only while the toggle differs from its initial value.
        directSubscribe(
            stateObserver(), onNext = { state ->
                menuHelper.setSaveEnabled(state.toggleHasChanged())
                menuHelper.setIsSaving(state.isSaving)
            }
        )

        // Rendering is moved to the main thread because state can be pushed from network
        // callbacks.
        directSubscribe(
            viewAndStateObserver().mainThread(), onNext = { (viewDelegate, state) ->
                viewDelegate.render(createCcpaViewState(state))
            }
        )
        updateOnBackPressed()
    }

    /**
     * Stays null until attachViewDelegate runs, so a back-press callback fired before then does
     * nothing.
     */
    private var viewDelegate: PersonalizedAdsViewDelegate? = null

    private fun createCcpaViewState(state: State): PersonalizedAdsViewDelegate.ViewState {
        val ccpaToggleText = activity.getString(R.string.ccpa_switch_label)
        // The switch is inverted: it is on when consent is not given.
        val toggleValue = !state.isConsentGiven
        val information =
            listOf(
                htmlUtil.toHtmlSpanned(activity.getString(R.string.ccpa_consent_1)),
                activity.getString(R.string.ccpa_consent_2)
            )
        // This is true only for the State built by initializeState. Save and failure states set it
        // to false, so those renders do not rebuild the cells.
        val shouldCellsUpdate = state.shouldUpdateCells
        val isSaving = state.isSaving

        return PersonalizedAdsViewDelegate.ViewState(
            ccpaToggleText,
            toggleValue,
            information,
            shouldCellsUpdate,
            isSaving
        )
    }

    /**
     * When the screen is opened directly, no save menu is created. Saving then relies on the
     * loading button passed to attachViewDelegate.
     */
    override fun createOptionsMenu(menu: Menu) {
        if (!launchedDirectly) {
            menuHelper.createOptionsMenu(menu)
        }
    }

    override fun prepareOptionsMenu(menu: Menu) {
        if (!launchedDirectly) {
            menuHelper.prepareOptionsMenu(menu)
        }
    }

    /**
     * Every vendor setting gets the same status. For example, three vendors with mixed statuses
     * and isConsentGiven false all become Denied.
     */
    private fun getUserVendorConsent(state: State): UserVendorConsent {
        val vendorConsentSettingsUpdatedStatuses =
            state.userDataConsent.userVendorConsent.vendorConsentSettings.map {
                it.updateConsentStatus(
                    if (state.isConsentGiven) {
                        UserConsentStatus.Given
                    } else {
                        UserConsentStatus.Denied
                    }
                )
            }
        return UserVendorConsent(vendorConsentSettingsUpdatedStatuses)
    }

    private fun handleBackPressed(state: State) {
        // The discard dialog appears only for unsaved changes. With no changes, back press
        // navigates away unless a save is in progress, in which case it is ignored.
        if (menuHelper.isSaveEnabled() && state.toggleHasChanged()) {
            DiscardChangesAlertDialog.show(
                activity,
                object : DiscardChangesAlertDialog.DiscardListener {
                    override fun onDiscarded() {
                        serverSideConsentTracker.trackConsentToolInteraction("cancel")
                        navigateBack()
                    }
                })
        } else if (!state.isSaving) {
            navigateBack()
        }
    }

    private fun initializeState(userDataConsent: UserDataConsent): State {
        // Consent counts as given when any visible vendor already has it; opening the screen
        // directly also starts with consent given while no vendor status has been stored yet.
        val times = userDataConsent.anyVisibleAndConsentGiven() || (launchedDirectly &&
            userDataConsent.userVendorConsent.vendorConsentSettings.all { it.consentStatus == UserConsentStatus.Unknown })
        return State(
            userDataConsent = userDataConsent,
            isConsentGiven = times,
            initialConsent = times,
            shouldUpdateCells = true,
            isSaving = false
        )
    }

    /**
     * An activity that manages its own settings stack handles the navigation itself. Otherwise the
     * fragment back stack is popped.
     */
    internal fun navigateBack() {
        if (activity is SettingsBackStack) {
            activity.navigateSettingsBack()
            return
        }
        val fragmentManager = activity.supportFragmentManager
        fragmentRouter.popBackStackIgnoringIllegalStateException(fragmentManager)
    }

    /**
     * The tracker request carries the new vendor statuses. Only when it succeeds does the provider
     * update run, and the screen closes once that update emits.
     */
    private fun saveConsentStatus(state: State) {
        val userVendorConsent = getUserVendorConsent(state)
        val apiCallback = object : ApiCallback<Void>() {
            override fun onRequestSucceeded(response: Void?) {
                asyncSubscribe(serverSideConsentProvider.updateTrackingConsentStatus(userVendorConsent, null, null),
                    onNext = {
                        navigateBack()
                    })
            }

            // Clearing isSaving while keeping isConsentGiven leaves the user's choice in place so
            // that Save can be pressed again.
            override fun onRequestFailed(errorResponse: ErrorResponse) {
                pushState(
                    state.copy(
                        shouldUpdateCells = false,
                        isSaving = false
                    )
                )
                toastUtil.showToast(R.string.network_error)
            }
        }
        if (state.isConsentGiven) {
            serverSideConsentTracker.trackConsentGiven(
                false,
                apiCallback,
                userVendorConsent,
                null,
                null
            )
        } else {
            serverSideConsentTracker.trackConsentDenied(apiCallback, userVendorConsent, null, null)
        }
        // Setting isSaving makes the menu show progress and makes back presses without changes do
        // nothing until the callback resolves.
        pushState(
            state.copy(
                shouldUpdateCells = false,
                isSaving = true
            )
        )
    }

    /**
     * Back presses are intercepted only while a change is pending. They are routed to the view
     * delegate, which turns them into BackPressed events.
     */
    private fun updateOnBackPressed() {
        directSubscribe(
            stateObserver(), onNext = { state ->
                if (state.toggleHasChanged()) {
                    backPressManager.enableBackPressFor(this) {
                        viewDelegate?.handleBackPress()
                    }
                } else {
                    backPressManager.disableBackPressFor(this)
                }
            }
        )
    }

    /**
     * Binding happens before attach so the view is ready when viewAndStateObserver starts
     * rendering.
     */
    fun attachViewDelegate(
        viewDelegate: PersonalizedAdsViewDelegate,
        loadingButtonViewDelegate: LoadingButtonViewDelegate?
    ) {
        this.viewDelegate = viewDelegate
        viewDelegate.bind(adapterBinder, menuHelper, loadingButtonViewDelegate)
        this.attach(viewDelegate)
        // switchMap subscribes to the view's events again for each new State, so each event is
        // handled with the State current at that moment.
        directSubscribe(
            stateObserver().switchMap { state ->
                viewDelegate.eventObserver().map {
                    it to state
                }
            }, onNext = { (event, state) ->
                when (event) {
                    is PersonalizedAdsViewDelegate.ViewEvent.SaveClick -> {
                        serverSideConsentTracker.trackConsentToolInteraction("save")
                        saveConsentStatus(state)
                    }

                    is PersonalizedAdsViewDelegate.ViewEvent.BackPressed -> {
                        handleBackPressed(state)
                    }

                    is PersonalizedAdsViewDelegate.ViewEvent.ConsentToggled -> {
                        // Inverted: the toggle being on means consent is not given
                        serverSideConsentTracker.trackConsentToolInteraction("toggle_all_vendors")
                        // The copy keeps initialConsent, so flipping the switch back to its
                        // starting position disables Save again.
                        pushState(state.copy(isConsentGiven = !event.isToggledOn))
                    }
                }
            }
        )
    }

    /**
     * initialConsent is private and set only in initializeState. Every copy carries it forward
     * unchanged, and it serves as the baseline for detecting changes.
     */
    data class State(
        val userDataConsent: UserDataConsent,
        val isConsentGiven: Boolean,
        private val initialConsent: Boolean,
        val shouldUpdateCells: Boolean,
        val isSaving: Boolean
    ) : PresenterState {
        // Detect if the isConsentGiven has been changed (different from the initial value)
        fun toggleHasChanged() = isConsentGiven != initialConsent
    }
}
