/*
 * Runs the cookie-consent settings screen. It fetches the user's current consent once, holds an
 * editable checkbox map and the accordion open flags in a state machine, and sends the edits back
 * to the server. Events from the adapter binder and the save menu item all go through
 * stateUpdater. Its state stream renders the view and binds the adapter. Its side-effect stream
 * turns the save button on or off, opens links and details pages, starts the save and sends
 * tracking events. Back presses are caught only while isConsentStatusChanged is true, and a dialog
 * asks before edits are discarded.
 */
package tv.twitch.android.settings.cookieconsent

import android.view.Menu
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.activities.backpress.BackPressManager
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.presenter.viewStateAndConfigurationChangeObserver
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.models.SettingsExtras
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.settings.editprofile.EditProfileMenuHelper
import tv.twitch.android.settings.personalizedads.PrivacyConsentPresenter
import tv.twitch.android.shared.privacy.ServerSideConsentProvider
import tv.twitch.android.shared.privacy.ServerSideConsentTracker
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog
import tv.twitch.android.util.ToastUtil

/**
 * cookieConsentRouter is a constructor parameter only, not a property; the side-effect lambda in
 * init captures it. A null settingsExtras makes isIabPopupEnabled false everywhere.
 */
class CookieConsentPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val serverSideConsentProvider: ServerSideConsentProvider,
    private val cookieConsentAdapterBinder: CookieConsentAdapterBinder,
    private val settingsRouter: SettingsRouter,
    private val browserRouter: BrowserRouter,
    private val menuHelper: EditProfileMenuHelper,
    private val toastUtil: ToastUtil,
    private val serverSideConsentTracker: ServerSideConsentTracker,
    cookieConsentRouter: CookieConsentRouter,
    private val backPressManager: BackPressManager,
    private val settingsExtras: SettingsExtras?
) : RxPresenter<CookieConsentState, CookieConsentViewDelegate>(), PrivacyConsentPresenter {

    /**
     * The machine starts in PreparingContent. There, only CurrentConsentRetrieved moves it to
     * Active, and every other event returns the state unchanged.
     */
    private val stateUpdater = object : StateUpdater<CookieConsentState, CookieConsentStateUpdateEvent>(CookieConsentState.PreparingContent) {
        override fun processStateUpdate(
            currentState: CookieConsentState,
            updateEvent: CookieConsentStateUpdateEvent
        ): CookieConsentState {
            return when (currentState) {
                is CookieConsentState.PreparingContent -> {
                    when (updateEvent) {
                        is CookieConsentStateUpdateEvent.CurrentConsentRetrieved -> {
                            // isIabPopupEnabled is true only when settingsExtras is non-null and
                            // shouldSkipDmaBanner is true. The render path below computes the same
                            // flag in the same way.
                            CookieConsentState.initializeWithUserDataConsent(
                                userDataConsent = updateEvent.userDataConsent,
                                isIabPopupEnabled = settingsExtras?.shouldSkipDmaBanner == true
                            )
                        }

                        else -> currentState
                    }
                }

                is CookieConsentState.Active -> {
                    // This resets to NoChange on every event handled in Active, so an accordion
                    // animation is reported only for the event that caused it. For example, a
                    // ContentChecked that follows an AccordionClicked clears the earlier Changing
                    // status.
                    var changeStatus: CookieConsentViewDelegate.AccordionChangeStatus = CookieConsentViewDelegate.AccordionChangeStatus.NoChange
                    val newState = when (updateEvent) {
                        is CookieConsentStateUpdateEvent.MasterChecked -> {
                            currentState.copy(
                                currentCheckboxStatus = updateMasterCheckboxChangeStatus(
                                    updateEvent.cookieConsentItem,
                                    currentState.currentCheckboxStatus
                                )
                            )
                        }

                        is CookieConsentStateUpdateEvent.ContentChecked -> {
                            currentState.copy(
                                currentCheckboxStatus = updateContentCheckboxChangeStatus(
                                    updateEvent.cookieConsentItem,
                                    currentState.currentCheckboxStatus
                                )
                            )
                        }

                        is CookieConsentStateUpdateEvent.ChangeSaved -> {
                            // The current map becomes the new baseline. The side effect saves from
                            // the previous state, whose currentCheckboxStatus is this same map, so
                            // the values sent match the ones kept here.
                            currentState.copy(
                                originalCheckboxStatus = currentState.currentCheckboxStatus
                            )
                        }

                        is CookieConsentStateUpdateEvent.AccordionClicked -> {
                            when (updateEvent.accordionInfo.accordionType) {
                                CookieConsentViewDelegate.AccordionType.PURPOSE_CONSENTS -> {
                                    // isExpanding is taken from the flag before the toggle. A
                                    // collapsed section (false) gives isExpanding = true, and the
                                    // copy below flips the flag to true, so the two always agree.
                                    changeStatus = CookieConsentViewDelegate.AccordionChangeStatus.Changing(
                                        accordionInfo = updateEvent.accordionInfo,
                                        isExpanding = !currentState.isPurposeConsentExpanded
                                    )
                                    currentState.copy(
                                        isPurposeConsentExpanded = !currentState.isPurposeConsentExpanded
                                    )
                                }

                                CookieConsentViewDelegate.AccordionType.ANALYTICS_THIRD_PARTY_VENDORS -> {
                                    changeStatus = CookieConsentViewDelegate.AccordionChangeStatus.Changing(
                                        accordionInfo = updateEvent.accordionInfo,
                                        isExpanding = !currentState.isAnalyticsThirdPartiesExpanded
                                    )
                                    currentState.copy(
                                        isAnalyticsThirdPartiesExpanded = !currentState.isAnalyticsThirdPartiesExpanded
                                    )
                                }

                                CookieConsentViewDelegate.AccordionType.ADS_THIRD_PARTY_VENDORS -> {
                                    changeStatus = CookieConsentViewDelegate.AccordionChangeStatus.Changing(
                                        accordionInfo = updateEvent.accordionInfo,
                                        isExpanding = !currentState.isAdvertisingThirdPartiesExpanded
                                    )
                                    currentState.copy(
                                        isAdvertisingThirdPartiesExpanded = !currentState.isAdvertisingThirdPartiesExpanded
                                    )
                                }
                            }
                        }

                        else -> currentState
                    }

                    // This is applied after every Active event, including ones the when ignores,
                    // such as LinkClicked. The resulting state therefore always carries the change
                    // status for this event only.
                    newState.copy(accordionChangeStatus = changeStatus)
                }
            }
        }
    }

    init {
        registerStateUpdater(stateUpdater)

        // Runs on each state or configuration change. Nothing is drawn while the content is still
        // being prepared.
        viewStateAndConfigurationChangeObserver().directSubscribe { (viewDelegate, state) ->
            when (state) {
                is CookieConsentState.Active -> {
                    val viewDelegateState = state.createViewDelegateState(
                        isIabPopupEnabled = settingsExtras?.shouldSkipDmaBanner == true
                    )
                    // The adapter binder and the view receive the same view state object, built
                    // from a single createViewDelegateState call.
                    cookieConsentAdapterBinder.bindState(viewDelegateState)
                    viewDelegate.render(viewDelegateState)
                }
                CookieConsentState.PreparingContent -> Unit
            }
        }

        // Records that the tool was shown at most once, on the first Active state.
        trackConsentToolShownOnFirstActiveState()

        // Receives the previous state, the new state and the triggering event after each pushed
        // update. Side effects are decided from all three.
        stateUpdater.sideEffectObserver.directSubscribe { (prevState, state, event) ->
            if (state is CookieConsentState.Active) {
                // Save is enabled exactly while the edits differ according to
                // isConsentStatusChanged. handleOnBackPressed later reads this same flag to decide
                // whether to warn.
                menuHelper.setSaveEnabled(state.isConsentStatusChanged())
            }

            if (event is CookieConsentStateUpdateEvent.LinkClicked) {
                browserRouter.launchBrowserWithUrl(
                    activity,
                    event.link
                )
            } else if (event is CookieConsentStateUpdateEvent.ChangeSaved && prevState is CookieConsentState.Active) {
                // Uses prevState because the reducer has already copied the current map into the
                // original map. A ChangeSaved that arrives before the content loads (prevState is
                // PreparingContent) saves nothing.
                serverSideConsentTracker.trackConsentToolInteraction("save")
                saveConsentChanges(prevState)
            } else if (event is CookieConsentStateUpdateEvent.DetailsClicked) {
                cookieConsentRouter.navigateToDetailsPage(activity, event.cookieConsentItem)
            } else if (event is CookieConsentStateUpdateEvent.AccordionClicked &&
                prevState is CookieConsentState.Active &&
                event.accordionInfo.accordionType == CookieConsentViewDelegate.AccordionType.PURPOSE_CONSENTS &&
                !prevState.isPurposeConsentExpanded
            ) {
                // Sent only when the purpose accordion opens, meaning it was collapsed before the
                // click. Collapsing it is not tracked.
                serverSideConsentTracker.trackConsentToolInteraction("purpose")
            }
        }

        // take(1) uses only the first emitted consent. Later server-side changes cannot replace
        // the user's unsaved edits.
        serverSideConsentProvider.observeUserDataConsent()
            .take(1)
            .directSubscribe { userDataConsent ->
                stateUpdater.pushStateUpdate(CookieConsentStateUpdateEvent.CurrentConsentRetrieved(userDataConsent))
            }

        // Item events from the adapter are pushed to the state machine unchanged.
        cookieConsentAdapterBinder.itemEventObserver().directSubscribe { stateChange ->
            stateUpdater.pushStateUpdate(stateChange)
        }

        menuHelper.setSaveClickedListener(object : EditProfileMenuHelper.SaveClickedListener {
            override fun saveClicked() {
                stateUpdater.pushStateUpdate(CookieConsentStateUpdateEvent.ChangeSaved)
            }
        })

        updateOnBackPressed()
    }

    /**
     * Unsaved edits show a discard dialog. The primary button tracks "cancel" and leaves the
     * screen. The secondary button only closes the dialog and keeps the edits. With nothing to
     * save, the screen is left at once.
     */
    private fun handleOnBackPressed() {
        if (menuHelper.isSaveEnabled()) {
            TwitchAlertDialog.create(
                activity = activity,
                title = activity.getString(R.string.cookie_consent_discard_dialog_title),
                message = activity.getString(R.string.cookie_consent_discard_dialog_text),
                primaryButtonModel = TwitchAlertDialogButtonModel.Default(
                    text = activity.getString(R.string.cookie_consent_discard_dialog_primary_button_text),
                    clickListener = {
                        it.dismiss()
                        serverSideConsentTracker.trackConsentToolInteraction("cancel")
                        navigateBack()
                    }
                ),
                secondaryButtonModel = TwitchAlertDialogButtonModel.Default(
                    text = activity.getString(R.string.cookie_consent_discard_dialog_secondary_button_text),
                    variant = Button.Variant.TEXT,
                    clickListener = {
                        it.dismiss()
                    }
                ),
                showDismissButton = true
            ).show()
        } else {
            navigateBack()
        }
    }

    private fun navigateBack() {
        settingsRouter.exitCurrentScreen(activity)
    }

    private fun saveConsentChanges(state: CookieConsentState.Active) {
        // The saving indicator is cleared only on success. On failure a network-error toast is
        // shown and the screen is still exited, so the edits are not kept.
        menuHelper.setIsSaving(true)

        // These three payloads are built once and shared by the update request and the tracking
        // call, so both report the same values.
        val userVendorConsent = state.buildUserVendorConsent()
        val gdprUserPreferences = state.buildGdprUserPreferences()
        val dmaUserPreferences = state.buildDmaUserPreferences()

        serverSideConsentProvider.updateTrackingConsentStatus(
            userVendorConsent = userVendorConsent,
            gdprUserPreferences = gdprUserPreferences,
            dmaUserPreferences = dmaUserPreferences
        )
            .asyncSubscribe({
                menuHelper.setIsSaving(false)
                navigateBack()
            }, {
                toastUtil.showToast(R.string.network_error)
                navigateBack()
            })

        // Tracking runs right after the request is subscribed, without waiting for its result. The
        // else branch covers at least one vendor accepted. isConsentMixed is true unless every
        // vendor is accepted.
        if (state.areAllVendorsDenied()) {
            serverSideConsentTracker.trackConsentDenied(
                userVendorConsent = userVendorConsent,
                gdprUserPreferences = gdprUserPreferences,
                dmaUserPreferences = dmaUserPreferences
            )
        } else {
            serverSideConsentTracker.trackConsentGiven(
                isConsentMixed = !state.areAllVendorsAccepted(),
                userVendorConsent = userVendorConsent,
                gdprUserPreferences = gdprUserPreferences,
                dmaUserPreferences = dmaUserPreferences
            )
        }
    }

    private fun trackConsentToolShownOnFirstActiveState() {
        // filter plus take(1) makes trackConsentToolShown fire once per presenter, however many
        // Active states follow.
        stateObserver()
            .filter { it is CookieConsentState.Active }
            .take(1)
            .directSubscribe {
                serverSideConsentTracker.trackConsentToolShown()
            }
    }

    /**
     * Toggles one content item, then recomputes every section header of that item's section from
     * the resulting content checkboxes.
     */
    private fun updateContentCheckboxChangeStatus(
        cookieConsentItem: CookieConsentItem,
        currentMap: Map<CookieConsentItem, CheckboxStatus>
    ): Map<CookieConsentItem, CheckboxStatus> {
        val newMap = currentMap.toMutableMap()
        newMap[cookieConsentItem] = currentMap[cookieConsentItem].toggle()

        val contentItems = currentMap.getFilteredMapBySection(
            cookieConsentItem.section,
            filterByType = true,
            isTcf = null
        )
        val headerItems = currentMap.getFilteredMapBySection(
            cookieConsentItem.section,
            headersOnly = true
        )

        // The section header is unchecked only when none of its content items stay checked
        val areAllContentUnchecked = (contentItems.isEmpty() || contentItems.all { newMap[it.key] == CheckboxStatus.UNCHECKED })

        // Example: a section has two content items and only one is checked. Unchecking that one
        // leaves none checked, so the header turns UNCHECKED. Checking either item turns it
        // CHECKED. A section with no content items gets UNCHECKED headers.
        for (item in headerItems) {
            newMap[item.key] = if (areAllContentUnchecked) CheckboxStatus.UNCHECKED else CheckboxStatus.CHECKED
        }

        return newMap
    }

    /**
     * Flips the header's own status and writes that single new value to every entry
     * getFilteredMapBySection returns for the section. A checked header therefore unchecks the
     * whole section, whatever the items' individual states were.
     */
    private fun updateMasterCheckboxChangeStatus(
        sectionHeader: CookieConsentItem.SectionHeader,
        currentMap: Map<CookieConsentItem, CheckboxStatus>
    ): Map<CookieConsentItem, CheckboxStatus> {
        val newMap = currentMap.toMutableMap()
        val newMasterStatus = currentMap[sectionHeader].toggle()

        val sectionItems = currentMap.getFilteredMapBySection(sectionHeader.section)

        sectionItems.forEach { (item, _) ->
            newMap[item] = newMasterStatus
        }

        return newMap
    }

    /**
     * Re-evaluated after every state update. Back handling is claimed while edits are pending and
     * released otherwise. Updates while still preparing leave the registration untouched.
     */
    private fun updateOnBackPressed() {
        stateUpdater.sideEffectObserver.directSubscribe { (_, state, _) ->
            if (state is CookieConsentState.Active) {
                if (state.isConsentStatusChanged()) {
                    backPressManager.enableBackPressFor(this) {
                        handleOnBackPressed()
                    }
                } else {
                    backPressManager.disableBackPressFor(this@CookieConsentPresenter)
                }
            }
        }
    }

    /**
     * The adapter binder is given to the view before attach, so the view holds it by the time
     * rendering through the attach path begins.
     */
    fun attachViewDelegate(viewDelegate: CookieConsentViewDelegate) {
        viewDelegate.bind(cookieConsentAdapterBinder)
        attach(viewDelegate)
    }

    /**
     * Menu creation and preparation are delegated to menuHelper. menuHelper also owns the
     * save-enabled and saving flags that this presenter sets and reads.
     */
    override fun createOptionsMenu(menu: Menu) {
        menuHelper.createOptionsMenu(menu)
    }

    override fun prepareOptionsMenu(menu: Menu) {
        menuHelper.prepareOptionsMenu(menu)
    }

    companion object
}
