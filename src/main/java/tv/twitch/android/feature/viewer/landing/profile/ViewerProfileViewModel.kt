/*
 * Backs the viewer profile menu. The view sends a ViewEvent to pushEvent, which records analytics
 * for it and then does one of three things: emits a ViewAction for the view to navigate, pushes a
 * tab change to the bottom navigation dispatcher, or rewrites an experiment override. Which
 * optional menu entries appear is decided once, at construction, from experiment checks and the
 * account's Turbo status, and published as a read-only ViewState flow. Nothing here updates that
 * state afterward, so later changes to experiments or subscription status only show up in a newly
 * built view model.
 */
package tv.twitch.android.feature.viewer.landing.profile

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.mvp.viewmodel.BaseViewModel
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.navigator.BottomNavDestinationType
import tv.twitch.android.provider.experiments.AnnualRecapExperiment
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.helpers.CreatorSettingsMenuExperiment
import tv.twitch.android.provider.experiments.helpers.ScheduleManagementExperiment
import tv.twitch.android.shared.experiments.ExperimentHelperImpl
import tv.twitch.android.util.ToastUtil

/**
 * Dependencies are injected. The class only pushes to requestBottomNavChangeEvents and never reads
 * from it; it is used solely for the creator dashboard click.
 */
internal class ViewerProfileViewModel @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val annualRecapExperiment: AnnualRecapExperiment,
    private val scheduleManagementExperiment: ScheduleManagementExperiment,
    private val settingsMenuExperiment: CreatorSettingsMenuExperiment,
    private val experimentHelper: ExperimentHelperImpl,
    private val toastUtil: ToastUtil,
    private val requestBottomNavChangeEvents: SharedEventDispatcher<BottomNavDestinationType>,
    private val analytics: ViewerProfileAnalytics
) : BaseViewModel<ViewerProfileViewModel.ViewEvent, ViewerProfileViewModel.ViewAction>() {
    /**
     * Flags for which optional menu entries the view shows. The false defaults are never used
     * as-is, because _viewState builds this with values read at construction.
     */
    data class ViewState(
        val recapsEnabled: Boolean = false,
        val scheduleManagementEnabled: Boolean = false,
        val channelSettingsEnabled: Boolean = false,
        val showTurboUpsell: Boolean = false
    )

    /**
     * Inputs from the view. Each one is handled by its own branch in pushEvent.
     */
    sealed class ViewEvent {
        object PageView : ViewEvent()
        object SelfProfileClicked : ViewEvent()
        object RecapsClicked : ViewEvent()
        object ManageScheduleClicked : ViewEvent()
        object CreatorDashboardClicked : ViewEvent()
        object StreamManagerClicked : ViewEvent()
        object ChannelPrefsClicked : ViewEvent()
        object SubscriptionsClicked : ViewEvent()
        object InventoryClicked : ViewEvent()
        object TurboShown : ViewEvent()
        object TurboClicked : ViewEvent()
        object AccountSettingsClicked : ViewEvent()
        object EditProfileClicked : ViewEvent()

        /**
         * Unlike every other event, this one records no analytics and only changes experiment
         * state.
         */
        object ExitFirefly : ViewEvent()
    }

    /**
     * Navigation requests emitted through pushAction. None exists for the creator dashboard, which
     * switches tabs through the dispatcher instead.
     */
    sealed interface ViewAction {
        object NavigateToSelfProfile : ViewAction
        object NavigateToRecaps : ViewAction
        object NavigateToScheduleManagement : ViewAction
        object NavigateToStreamManager : ViewAction
        object NavigateToChannelPrefs : ViewAction
        object NavigateToSubscriptions : ViewAction
        object NavigateToInventory : ViewAction
        object NavigateToTurbo : ViewAction
        object NavigateToAccountSettings : ViewAction
        object NavigateToEditProfile : ViewAction
    }

    /**
     * Each flag is read once, here. showTurboUpsell negates getHasTurbo, so an account that
     * already has Turbo (true) gets false and sees no upsell.
     */
    private val _viewState = MutableStateFlow(
        ViewState(
            recapsEnabled = annualRecapExperiment.isIngressEnabled(),
            scheduleManagementEnabled = scheduleManagementExperiment.isActive(),
            channelSettingsEnabled = settingsMenuExperiment.isChannelPreferencesEnabled(),
            showTurboUpsell = !accountManager.getHasTurbo()
        )
    )

    /**
     * Exposed only as a read-only Flow, so only this class can replace the state.
     */
    val viewState: Flow<ViewState> = _viewState.asStateFlow()

    /**
     * Forces FIREFLY_KILLSWITCH into a fixed override group, then forces an update of that same
     * experiment, in that order. The toast tells the user that restarting the app is still needed
     * to fully leave the redesign.
     */
    private fun exitFirefly() {
        experimentHelper.overrideGroupForExperiment(Experiment.FIREFLY_KILLSWITCH, "disabled_21.0")
        experimentHelper.forceUpdateExperimentByDebug(Experiment.FIREFLY_KILLSWITCH)
        toastUtil.showToast("Force quit and re-open the app to fully exit the Firefly Redesign")
    }

    /**
     * In every branch that does more than track, the analytics call runs before the action or tab
     * change is pushed.
     */
    override fun pushEvent(event: ViewEvent) {
        when (event) {
            is ViewEvent.PageView -> analytics.trackPageView()
            is ViewEvent.SelfProfileClicked -> {
                analytics.trackClick(ViewerProfileAnalytics.ClickItem.MyChannel)
                pushAction(ViewAction.NavigateToSelfProfile)
            }
            is ViewEvent.RecapsClicked -> {
                analytics.trackClick(ViewerProfileAnalytics.ClickItem.Recaps)
                pushAction(ViewAction.NavigateToRecaps)
            }
            is ViewEvent.ManageScheduleClicked -> {
                analytics.trackClick(ViewerProfileAnalytics.ClickItem.ManageSchedule)
                pushAction(ViewAction.NavigateToScheduleManagement)
            }
            is ViewEvent.CreatorDashboardClicked -> {
                analytics.trackClick(ViewerProfileAnalytics.ClickItem.CreatorDashboard)
                // The only branch that leaves this screen by switching the bottom navigation tab
                // rather than emitting a ViewAction.
                requestBottomNavChangeEvents.pushUpdate(BottomNavDestinationType.Creator)
            }
            is ViewEvent.StreamManagerClicked -> {
                analytics.trackClick(ViewerProfileAnalytics.ClickItem.StreamManager)
                pushAction(ViewAction.NavigateToStreamManager)
            }
            is ViewEvent.ChannelPrefsClicked -> {
                analytics.trackClick(ViewerProfileAnalytics.ClickItem.ChannelPreferences)
                pushAction(ViewAction.NavigateToChannelPrefs)
            }
            is ViewEvent.SubscriptionsClicked -> {
                analytics.trackClick(ViewerProfileAnalytics.ClickItem.Subscriptions)
                pushAction(ViewAction.NavigateToSubscriptions)
            }
            is ViewEvent.InventoryClicked -> {
                // Inventory clicks are tracked under the Drops item, not a separate inventory
                // item.
                analytics.trackClick(ViewerProfileAnalytics.ClickItem.Drops)
                pushAction(ViewAction.NavigateToInventory)
            }
            is ViewEvent.TurboShown -> analytics.trackTurboMenuView()
            is ViewEvent.TurboClicked -> {
                // A Turbo click is logged twice: once as a Turbo menu interaction and once as a
                // generic menu click.
                analytics.trackTurboMenuInteraction()
                analytics.trackClick(ViewerProfileAnalytics.ClickItem.Turbo)
                pushAction(ViewAction.NavigateToTurbo)
            }
            is ViewEvent.AccountSettingsClicked -> {
                analytics.trackClick(ViewerProfileAnalytics.ClickItem.AccountSettings)
                pushAction(ViewAction.NavigateToAccountSettings)
            }
            is ViewEvent.EditProfileClicked -> {
                analytics.trackClick(ViewerProfileAnalytics.ClickItem.EditProfile)
                pushAction(ViewAction.NavigateToEditProfile)
            }
            is ViewEvent.ExitFirefly -> exitFirefly()
        }
    }
}
