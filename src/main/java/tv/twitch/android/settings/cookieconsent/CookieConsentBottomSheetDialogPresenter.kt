/*
 * Drives a privacy consent notification through a state machine whose state is either Hidden or
 * Shown. While the presenter is active, consent data from the provider arrives as
 * ConsentDataUpdated events. View clicks and configuration changes arrive as further events. The
 * state updater turns each event into a next State plus Actions, and the action handler carries
 * those out: routing, dialogs, server-side consent writes and tracking. Under GDPR the cookie
 * consent dialog is routed to, while under CCPA an alert dialog is built here whose buttons push
 * the same click events as the view. The listener set through addDismissListener runs on
 * HideDialog.
 */
package tv.twitch.android.settings.cookieconsent

import android.content.SharedPreferences
import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.SnackbarHelperWrapper
import tv.twitch.android.core.activities.SnackbarViewContainer
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.models.SettingsExtras
import tv.twitch.android.models.dialog.IDismissableView
import tv.twitch.android.models.dialog.TwitchAlertDialogButtonModel
import tv.twitch.android.models.privacy.PrivacyLaw
import tv.twitch.android.models.privacy.UserDataConsent
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.routing.routers.BrowserRouter
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.shared.privacy.PrivacyConsentHolder
import tv.twitch.android.shared.privacy.ServerSideConsentProvider
import tv.twitch.android.shared.privacy.ServerSideConsentTracker
import tv.twitch.android.shared.privacy.ServerSideConsentTracker.NotificationClickAction
import tv.twitch.android.shared.ui.elements.dialog.TwitchAlertDialog
import tv.twitch.android.util.mainThread

/**
 * Constructor dependencies are injected. The debug preferences are read only to suppress the
 * dialog when the build has debug config enabled.
 */
class CookieConsentBottomSheetDialogPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val serverSideConsentProvider: ServerSideConsentProvider,
    private val settingsRouter: SettingsRouter,
    private val serverSideConsentTracker: ServerSideConsentTracker,
    private val privacyConsentHolder: PrivacyConsentHolder,
    private val browserRouter: BrowserRouter,
    private val snackbarHelperWrapper: SnackbarHelperWrapper,
    private val cookieConsentRouter: CookieConsentRouter,
    private val experienceHelper: Experience.Helper,
    private val snackbarViewContainer: SnackbarViewContainer,
    @Named("debugPrefs") private val debugSharedPrefs: SharedPreferences
) :
    RxPresenter<CookieConsentBottomSheetDialogPresenter.State, CookieConsentBottomSheetDialogViewDelegate>() {
    /**
     * Doubles as presenter state and view state, so the same value that drives actions is handed
     * to the view's render.
     */
    sealed class State : PresenterState, ViewDelegateState {
        object Hidden : State()
        /**
         * isLandscape follows configuration changes while shown. shouldSkipDmaBanner is passed on
         * to consent writes and to settings routing. shouldShowDmaCopy comes from the consent data
         * under GDPR and is always false under CCPA.
         */
        data class Shown(
            val isLandscape: Boolean,
            val isDeniedUnderage: Boolean,
            val shouldSkipDmaBanner: Boolean,
            val shouldShowDmaCopy: Boolean
        ) : State()
    }

    /**
     * View subclasses come from the view delegate and from the CCPA dialog buttons; the other
     * events are pushed by this presenter itself.
     */
    sealed class Event : StateUpdateEvent {
        // View Events
        sealed class View : Event(), ViewDelegateEvent {
            object AcceptClicked : View()
            object RejectClicked : View()
            object CustomizeClicked : View()
            data class NoticeLinkClicked(val link: String) : View()
        }
        /**
         * Carries the latest pair from the two provider streams combined in onActive.
         */
        data class ConsentDataUpdated(val userHasSubmittedConsent: Boolean, val userDataConsent: UserDataConsent): Event()
        data class OnConfigurationChanged(val isLandscape: Boolean) : Event()
    }

    /**
     * Every action is emitted by the state updater and executed in the state machine's action
     * handler, so side effects stay out of the state logic.
     */
    sealed class Action : PresenterAction {
        object HideDialog : Action()
        object ShowCookieConsentDialog : Action()
        data class ShowConsentSettings(val shouldSkipDmaBanner: Boolean) : Action()
        object ShowCcpaDialog : Action()
        /**
         * The flag is forwarded as the second argument of setAllTrackingConsent in both the accept
         * and decline paths.
         */
        data class AcceptConsent(val shouldSkipDma: Boolean) : Action()
        data class DeclineConsent(val shouldSkipDma: Boolean) : Action()
        data class OpenNoticeLink(val link: String) : Action()
        data class TrackNotificationClicked(val clickAction: NotificationClickAction) : Action()
        object TrackNotificationShown: Action()
    }

    /**
     * Holds a single listener; each addDismissListener call replaces the previous one, and while
     * it is null HideDialog does nothing.
     */
    private var dismissListener: (() -> Unit)? = null

    /**
     * Starts Hidden, so the first consent update that qualifies moves it to Shown and emits the
     * show and tracking actions.
     */
    val stateMachine: StateMachine<State, Event, Action> = StateMachine(
        State.Hidden,
        actionHandler = { action: Action ->
            with(action) {
                // The when is exhaustive over the sealed Action, so adding an Action subclass
                // forces a branch here.
                when (this) {
                    is Action.HideDialog -> dismissListener?.invoke()
                    is Action.ShowCookieConsentDialog -> {
                        cookieConsentRouter.showCookieConsentDialog(activity)
                    }
                    is Action.ShowConsentSettings -> {
                        settingsRouter.showSettings(
                            activity,
                            SettingsDestination.PersonalizedAds,
                            "privacy_notification",
                            settingsExtras = SettingsExtras(shouldSkipDmaBanner = shouldSkipDmaBanner)
                        )
                    }
                    is Action.AcceptConsent -> setConsentGiven(shouldSkipDma)
                    is Action.DeclineConsent -> setConsentDisabled(shouldSkipDma)
                    is Action.ShowCcpaDialog -> buildAndShowCcpaDialog()
                    is Action.OpenNoticeLink -> browserRouter.launchBrowserWithUrl(activity, link)
                    is Action.TrackNotificationShown -> serverSideConsentTracker.trackNotificationShown()
                    is Action.TrackNotificationClicked -> serverSideConsentTracker.trackNotificationClick(
                        clickAction
                    )
                }
            }
        },
        stateUpdater = { state: State, event: Event ->
            when (event) {
                is Event.ConsentDataUpdated -> updateDialog(
                    state,
                    event.userHasSubmittedConsent,
                    event.userDataConsent
                )
                is Event.OnConfigurationChanged -> when (state) {
                    is State.Shown -> state.copy(isLandscape = event.isLandscape).noAction()
                    is State.Hidden -> state.noAction()
                }
                is Event.View.AcceptClicked -> when (state) {
                    is State.Shown -> State.Hidden +
                        Action.AcceptConsent(shouldSkipDma = state.shouldSkipDmaBanner) +
                        Action.HideDialog +
                        Action.TrackNotificationClicked(NotificationClickAction.ACCEPT_CONSENT)
                    is State.Hidden -> state.noAction()
                }
                is Event.View.CustomizeClicked -> {
                    // Settings are opened from either state; only a shown dialog carries the DMA flag
                    val shouldSkipDmaBanner = when (state) {
                        is State.Hidden -> false
                        is State.Shown -> state.shouldSkipDmaBanner
                    }
                    // Example: from Shown with shouldSkipDmaBanner true this yields Hidden plus
                    // ShowConsentSettings(true), HideDialog and a MANAGE_CONSENT click; from
                    // Hidden the same actions follow with the flag false.
                    State.Hidden +
                        Action.ShowConsentSettings(shouldSkipDmaBanner = shouldSkipDmaBanner) +
                        Action.HideDialog +
                        Action.TrackNotificationClicked(NotificationClickAction.MANAGE_CONSENT)
                }
                is Event.View.RejectClicked -> when (state) {
                    is State.Shown -> State.Hidden +
                        Action.DeclineConsent(shouldSkipDma = state.shouldSkipDmaBanner) +
                        Action.HideDialog +
                        Action.TrackNotificationClicked(NotificationClickAction.CLOSE_NOTIFICATION)
                    is State.Hidden -> state.noAction()
                }
                is Event.View.NoticeLinkClicked -> state + Action.OpenNoticeLink(event.link)
            }
        }
    )

    /**
     * The state machine is registered before any subscription pushes into it. View events are
     * forwarded unchanged, and every view and state pair is rendered.
     */
    init {
        registerStateMachine(stateMachine)
        viewEventObserver().directSubscribe { viewEvent -> stateMachine.pushEvent(viewEvent) }
        observeConfigurationChanges()
        viewAndStateObserver().directSubscribe { (view, state) -> view.render(state) }
    }

    /**
     * Builds the CCPA notice as a non-cancelable alert with no dismiss button, so the user can
     * leave it only through one of its two buttons. Each button dismisses the alert and then
     * pushes a view event. That event is handled by the Shown branch, because this dialog is only
     * requested alongside a Shown state.
     */
    private fun buildAndShowCcpaDialog() {
        val title = activity.getString(R.string.ccpa_dialog_title)
        val body = activity.getString(R.string.ccpa_dialog_message)
        val confirmButtonText = activity.getString(R.string.ccpa_dialog_proceed)
        // Accept pushes AcceptClicked, which leads to AcceptConsent with the shouldSkipDmaBanner
        // held in state; under CCPA that value is false.
        val positiveButton = TwitchAlertDialogButtonModel.Default(confirmButtonText) { dialog: IDismissableView ->
            dialog.dismiss()
            stateMachine.pushEvent(Event.View.AcceptClicked)
        }
        val showPrivacyPreferencesLabel =
            activity.getString(R.string.ccpa_dialog_opt_out_preferences)
        // Despite the name, this handler backs the secondary, text-styled button and pushes
        // CustomizeClicked, which opens the personalized ads settings.
        val negativeButtonClick = { dialog: IDismissableView ->
            dialog.dismiss()
            stateMachine.pushEvent(Event.View.CustomizeClicked)
        }
        val neutralButton = TwitchAlertDialogButtonModel.Default(
            showPrivacyPreferencesLabel,
            Button.Variant.TEXT,
            negativeButtonClick
        )
        TwitchAlertDialog.create(
            activity = activity,
            title = title,
            message = body,
            primaryButtonModel = positiveButton,
            secondaryButtonModel = neutralButton,
            cancelable = false,
            showDismissButton = false
        ).show()
    }

    /**
     * Reads experienceHelper.isLandscape at the moment of each change. The updater applies it only
     * to a Shown state, so a Hidden state ignores rotation.
     */
    private fun observeConfigurationChanges() {
        configurationChangedObserver.directSubscribe {
            stateMachine.pushEvent(
                Event.OnConfigurationChanged(
                    isLandscape = experienceHelper.isLandscape
                )
            )
        }
    }

    /**
     * Writes all tracking consent as false, then tracks a disable reason from the returned
     * consent. If the user is denied as underage, UNDERAGE is tracked and no snackbar appears.
     * Otherwise DISMISS_BUTTON is tracked and a snackbar confirms the dismissal.
     */
    private fun setConsentDisabled(shouldSkipDma: Boolean) {
        serverSideConsentProvider.setAllTrackingConsent(false, shouldSkipDma).asyncSubscribe {
            if (it.consentOptions.isDeniedUnderage) {
                serverSideConsentTracker.trackConsentDisabled(
                    disableReason = ServerSideConsentTracker.DisableReason.UNDERAGE
                )
            } else {
                serverSideConsentTracker.trackConsentDisabled(
                    disableReason = ServerSideConsentTracker.DisableReason.DISMISS_BUTTON
                )
                snackbarHelperWrapper.createDefaultSnackbar(
                    snackbarViewContainer.getViewContainer(),
                    R.string.cookie_consent_dismiss_snackbar_text
                )
            }
        }
    }

    /**
     * Writes all tracking consent as true and tracks the grant with the vendor, GDPR and DMA
     * preferences taken from the write's result, not from the state.
     */
    private fun setConsentGiven(shouldSkipDma: Boolean) {
        serverSideConsentProvider.setAllTrackingConsent(true, shouldSkipDma).asyncSubscribe {
            serverSideConsentTracker.trackConsentGiven(
                false,
                userVendorConsent = it.userVendorConsent,
                gdprUserPreferences = it.gdprUserPreferences,
                dmaUserPreferences = it.dmaUserPreferences
            )
        }
    }

    /**
     * Decides whether a consent update opens the notification. For example, with consent not
     * submitted, shouldShowNotification true, state Hidden and no debug suppression, GDPR yields
     * Shown plus ShowCookieConsentDialog and TrackNotificationShown when shouldUseCookieConsent is
     * true. Otherwise the state is returned with no action.
     */
    private fun updateDialog(
        state: State,
        userHasSubmittedConsent: Boolean,
        userDataConsent: UserDataConsent
    ): StateAndAction<State, Action> {
        val consentOptions = userDataConsent.consentOptions
        // True only if debug config is enabled and the debug preference is set; a missing
        // preference counts as false.
        val isDebugDialogSuppressed = BuildConfigUtil.isDebugConfigEnabled() && debugSharedPrefs.getBoolean(
            "suppress_cookie_consent_dialog",
            false
        )
        // Requiring Hidden means repeated emissions while the notification is already Shown
        // neither reopen it nor track another impression.
        val shouldDisplayDialog =
            !userHasSubmittedConsent && consentOptions.shouldShowNotification && state is State.Hidden && !isDebugDialogSuppressed
        return when (consentOptions.privacyLawName) {
            PrivacyLaw.GDPR -> {
                if (shouldDisplayDialog && privacyConsentHolder.shouldUseCookieConsent()) {
                    State.Shown(
                        experienceHelper.isLandscape,
                        isDeniedUnderage = consentOptions.isDeniedUnderage,
                        shouldSkipDmaBanner = userDataConsent.consentOptions.shouldSkipDmaBanner,
                        shouldShowDmaCopy = userDataConsent.isDmaActiveInDialog
                    ) + Action.ShowCookieConsentDialog + Action.TrackNotificationShown
                } else {
                    state.noAction()
                }
            }
            // CCPA skips the cookie consent check and forces both DMA flags to false.
            PrivacyLaw.CCPA -> {
                if (shouldDisplayDialog) {
                    State.Shown(
                        experienceHelper.isLandscape,
                        isDeniedUnderage = consentOptions.isDeniedUnderage,
                        shouldSkipDmaBanner = false,
                        shouldShowDmaCopy = false
                    ) + Action.ShowCcpaDialog + Action.TrackNotificationShown
                } else {
                    state.noAction()
                }
            }
            // Any other law leaves the state unchanged and shows nothing.
            PrivacyLaw.Row -> state.noAction()
        }
    }

    fun addDismissListener(listener: (() -> Unit)) {
        dismissListener = listener
    }

    /**
     * combineLatest first emits once both provider streams have emitted, then on every emission
     * from either. Results are delivered on the main thread, and the subscription is disposed when
     * the presenter goes inactive. Each reactivation subscribes again and can push a fresh update
     * that reopens the notification if it is still due.
     */
    override fun onActive() {
        super.onActive()
        Flowable.combineLatest(
            serverSideConsentProvider.hasUserSubmittedConsentPreferencesObservable(),
            serverSideConsentProvider.observeUserDataConsent(),
            BiFunction { userHasSubmittedConsent: Boolean, userDataConsent: UserDataConsent ->
                userHasSubmittedConsent to userDataConsent
            }
        ).mainThread().directSubscribe(DisposeOn.INACTIVE) { (userHasSubmittedConsent, userDataConsent): Pair<Boolean, UserDataConsent> ->
            stateMachine.pushEvent(Event.ConsentDataUpdated(userHasSubmittedConsent, userDataConsent))
        }
    }
}
