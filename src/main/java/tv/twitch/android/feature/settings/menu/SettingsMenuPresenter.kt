/*
 * Builds the settings menu shown in a dismissible dialog and routes taps on its items to other
 * screens. Which item groups appear depends on login status, the current creator or viewer mode,
 * and experiment flags. Each mode emission becomes a ModeUpdated event. processState stores the
 * mode and returns InitializeMenu, whose handler rebuilds the groups and pushes MenuGroupsUpdated
 * so the view renders them. View events are subscribed on attach, and the nested profile presenter
 * is attached, receives lifecycle events and is told whether to show its go-live button.
 */
package tv.twitch.android.feature.settings.menu

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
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
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.annual.recaps.pub.RecapIngressLocation
import tv.twitch.android.feature.annual.recaps.pub.RecapPortalParams
import tv.twitch.android.feature.annual.recaps.pub.RecapsRouter
import tv.twitch.android.feature.settings.menu.profile.MenuProfilePresenter
import tv.twitch.android.models.Me
import tv.twitch.android.models.UserModel
import tv.twitch.android.models.settings.SettingsDestination
import tv.twitch.android.provider.experiments.AnnualRecapExperiment
import tv.twitch.android.provider.experiments.helpers.CreatorSettingsMenuExperiment
import tv.twitch.android.provider.experiments.helpers.ScheduleManagementExperiment
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.IChannelPreferencesRouter
import tv.twitch.android.routing.routers.InventoryRouter
import tv.twitch.android.routing.routers.ProfileRouter
import tv.twitch.android.routing.routers.SettingsRouter
import tv.twitch.android.routing.routers.StreamManagerRouter
import tv.twitch.android.shared.viewer.mode.navigation.CreatorOrViewerModeObserver

class SettingsMenuPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val accountManager: TwitchAccountManager,
    private val creatorSettingsMenuRouter: CreatorSettingsMenuRouter,
    private val channelPrefsRouter: IChannelPreferencesRouter,
    private val dialogDismissDelegate: DialogDismissDelegate,
    private val menuProfilePresenter: MenuProfilePresenter,
    private val settingsRouter: SettingsRouter,
    private val inventoryRouter: InventoryRouter,
    private val profileRouter: ProfileRouter,
    private val streamManagerRouter: StreamManagerRouter,
    private val userModel: UserModel,
    private val settingsMenuTracker: SettingsMenuTracker,
    private val settingsMenuExperiment: CreatorSettingsMenuExperiment,
    private val scheduleManagementExperiment: ScheduleManagementExperiment,
    private val creatorOrViewerModeObserver: CreatorOrViewerModeObserver,
    private val annualRecapExperiment: AnnualRecapExperiment,
    private val recapRouter: RecapsRouter,
) : RxPresenter<SettingsMenuPresenter.State, SettingsMenuViewDelegate>() {

    /**
     * Used for logged-in users in Creator mode and yields two or three groups. The outer
     * listOfNotNull drops only the Recaps group when ingress is disabled. The first and last
     * groups are never empty because Channel and Account are unconditional. Example: schedule
     * experiment off, recaps off, channel preferences on gives [Channel], [Account,
     * ChannelPreferences].
     */
    private fun getCreatorModeSettingsGroups(): List<SettingsMenuGroup> {
        return listOfNotNull(
            SettingsMenuGroup(
                settingsMenuItems = listOfNotNull(
                    SettingsMenuItem.Channel,
                    SettingsMenuItem.ScheduleManagement.takeIf { scheduleManagementExperiment.isActive() },
                ),
            ),
            SettingsMenuGroup(listOf(SettingsMenuItem.Recaps)).takeIf { annualRecapExperiment.isIngressEnabled() },
            SettingsMenuGroup(
                settingsMenuItems = listOfNotNull(
                    SettingsMenuItem.Account,
                    SettingsMenuItem.ChannelPreferences.takeIf { settingsMenuExperiment.isChannelPreferencesEnabled() },
                ),
            ),
        )
    }

    /**
     * Used whenever the user is logged out, whatever the mode. It always yields exactly two
     * groups: a fixed Subscriptions/Drops/Account group, then Channel and StreamManager with the
     * two experiment-gated items placed between and after them.
     */
    private fun getDefaultSettingsGroups(): List<SettingsMenuGroup> {
        return listOfNotNull(
            SettingsMenuGroup(
                settingsMenuItems = listOf(
                    SettingsMenuItem.Subscriptions,
                    SettingsMenuItem.Drops,
                    SettingsMenuItem.Account,
                ),
            ),
            SettingsMenuGroup(
                settingsMenuItems = listOfNotNull(
                    SettingsMenuItem.Channel,
                    SettingsMenuItem.ScheduleManagement.takeIf { scheduleManagementExperiment.isActive() },
                    SettingsMenuItem.StreamManager,
                    SettingsMenuItem.ChannelPreferences.takeIf { settingsMenuExperiment.isChannelPreferencesEnabled() },
                ),
            ),
        )
    }

    /**
     * Viewer-mode layout with three or four groups; Recaps, when its ingress is enabled, is placed
     * first, ahead of Channel. Unlike the creator and default layouts, no item here depends on the
     * schedule or channel-preferences experiments.
     */
    private fun getViewerModeSettingsGroups(): List<SettingsMenuGroup> {
        return listOfNotNull(
            SettingsMenuGroup(listOf(SettingsMenuItem.Recaps)).takeIf { annualRecapExperiment.isIngressEnabled() },
            SettingsMenuGroup(listOf(SettingsMenuItem.Channel)),
            SettingsMenuGroup(
                settingsMenuItems = listOf(
                    SettingsMenuItem.Subscriptions,
                    SettingsMenuItem.Drops,
                ),
            ),
            SettingsMenuGroup(listOf(SettingsMenuItem.Account)),
        )
    }

    /**
     * Rendered as a whole on each change; mode is kept alongside groups, but the groups list alone
     * decides which rows exist.
     */
    data class State(
        val groups: List<SettingsMenuGroup>,
        val mode: CreatorOrViewerModeObserver.Mode,
    ) : PresenterState, ViewDelegateState

    /**
     * ModeUpdated comes from the mode observer and MenuGroupsUpdated from initializeMenuGroups;
     * the second is the result of handling the first.
     */
    sealed class Event : StateUpdateEvent {
        data class MenuGroupsUpdated(val groups: List<SettingsMenuGroup>) : Event()
        data class ModeUpdated(val mode: CreatorOrViewerModeObserver.Mode) : Event()
    }

    sealed class Action : PresenterAction {
        data class InitializeMenu(val mode: CreatorOrViewerModeObserver.Mode) : Action()
    }

    /**
     * Starts with no groups, so the menu has no rows until the mode observer emits. Only a
     * ModeUpdated event leads to InitializeMenu, so the initial Viewer mode alone never builds any
     * groups.
     */
    private val stateMachine = StateMachine(
        State(
            groups = emptyList(),
            mode = CreatorOrViewerModeObserver.Mode.Viewer(Destinations.Following),
        ),
        actionHandler = ::handleAction,
        stateUpdater = ::processState,
    )

    init {
        renderViewOnStateChange()
        registerStateMachine(stateMachine)
        registerSubPresenterForLifecycleEvents(menuProfilePresenter)
        // Called after the state machine is created and registered, so each emitted mode is pushed
        // into a machine already wired to the view.
        observeCurrentMode()
    }

    private fun handleAction(action: Action) {
        when (action) {
            is Action.InitializeMenu -> initializeMenuGroups(action.mode)
        }
    }

    /**
     * Login status is read here on every rebuild, not cached. Example: logged out in Creator mode
     * gives the default groups, no page-view tracking, and a visible go-live button; logged in in
     * Viewer mode gives the viewer groups and hides the button.
     */
    private fun initializeMenuGroups(mode: CreatorOrViewerModeObserver.Mode) {
        val isUserLoggedIn = accountManager.isLoggedIn()

        val groups = if (isUserLoggedIn) {
            when (mode) {
                is CreatorOrViewerModeObserver.Mode.Viewer -> getViewerModeSettingsGroups()
                is CreatorOrViewerModeObserver.Mode.Creator -> getCreatorModeSettingsGroups()
            }
        } else {
            getDefaultSettingsGroups()
        }

        // Fires on every rebuild, so each Creator-mode emission while logged in records another
        // page view.
        if (isUserLoggedIn && mode is CreatorOrViewerModeObserver.Mode.Creator) {
            settingsMenuTracker.trackCreatorModeSettingsMenuPageView()
        }

        stateMachine.pushEvent(Event.MenuGroupsUpdated(groups))
        // The go-live button shows for logged-out users and for creators, the same cases that see
        // either the default or the creator layout.
        menuProfilePresenter.updateGoLiveButtonVisibility(!isUserLoggedIn || mode is CreatorOrViewerModeObserver.Mode.Creator)
    }

    private fun observeCurrentMode() {
        // Every emission, including a repeat of the current mode, triggers a full menu rebuild.
        directSubscribe(creatorOrViewerModeObserver.dataObserver()) {
            stateMachine.pushEvent(
                Event.ModeUpdated(it),
            )
        }
    }

    private fun onViewEventReceived(event: SettingsMenuViewDelegate.Event) {
        // A dismiss is tracked before the dialog closes. A destination tap closes the dialog
        // first, then tracks and routes.
        if (event == SettingsMenuViewDelegate.Event.OnDismissClicked) {
            settingsMenuTracker.trackSettingsMenuDismiss()
            dialogDismissDelegate.dismiss()
        } else if (event is SettingsMenuViewDelegate.Event.DestinationClicked) {
            dialogDismissDelegate.dismiss()
            settingsMenuTracker.trackSettingsMenuTap(event.destination)
            when (event.destination) {
                SettingsMenuItem.Subscriptions ->
                    settingsRouter.showSettings(activity, SettingsDestination.Subscriptions)
                SettingsMenuItem.Drops -> inventoryRouter.showInventory(activity)
                SettingsMenuItem.Account -> settingsRouter.showSettings(activity)
                SettingsMenuItem.Channel ->
                    profileRouter.showProfile(activity, userModel.id, userModel.displayName, Me)
                // The fixed label passed here is the only context StreamManager receives from this
                // menu.
                SettingsMenuItem.StreamManager ->
                    streamManagerRouter.showStreamManager(
                        activity,
                        userModel,
                        "creator_dashboard",
                    )
                SettingsMenuItem.ChannelPreferences -> channelPrefsRouter.launchChannelPreferences(activity)
                SettingsMenuItem.ScheduleManagement -> {
                    creatorSettingsMenuRouter.goToScheduleManagement()
                }
                SettingsMenuItem.Recaps -> {
                    recapRouter.launchRecaps(
                        activity = activity,
                        params = RecapPortalParams(location = RecapIngressLocation.USER_MENU),
                    )
                }

                else -> {// Nothing to do
                }
            }
        }
    }

    /**
     * The reducer stays free of side effects. ModeUpdated stores the mode and hands off to
     * handleAction via InitializeMenu, and MenuGroupsUpdated just swaps the groups with no action,
     * which ends the cycle.
     */
    private fun processState(state: State, event: Event): StateAndAction<State, Action> = when (event) {
        is Event.MenuGroupsUpdated -> state.copy(groups = event.groups).noAction()
        is Event.ModeUpdated -> {
            state.copy(
                mode = event.mode,
            ) + Action.InitializeMenu(event.mode)
        }
    }

    override fun attach(viewDelegate: SettingsMenuViewDelegate) {
        super.attach(viewDelegate)
        // Tied to VIEW_DETACHED, so a later attach of a new view delegate does not stack a second
        // listener on the old one.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) {
            onViewEventReceived(it)
        }
        // The profile sub-presenter is bound to the child delegate exposed by this view, so both
        // attach together.
        menuProfilePresenter.attach(viewDelegate.menuProfileViewDelegate)
    }
}
