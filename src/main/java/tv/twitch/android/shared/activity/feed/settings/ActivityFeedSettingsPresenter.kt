/*
 * Loads the activity feed filter categories for the current account's user id, shows them as
 * toggle rows in a list, and saves each toggle to preferences. The fetch result and each adapter
 * toggle become update events pushed into one state machine. processStateUpdates turns each event
 * into a new State and sometimes an Event, and handleActions carries that Event out by filling the
 * adapter or writing a preference. A separate observer maps every State to a list view state for
 * rendering. A failed load shows the empty view, and its no-results listener runs the fetch again.
 */
package tv.twitch.android.shared.activity.feed.settings

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.activityfeed.pub.ActivityFeedApi
import tv.twitch.android.shared.activityfeed.pub.ActivityFeedPreferences
import tv.twitch.android.shared.activityfeed.pub.data.ActivityFeedFilterCategory
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate
import tv.twitch.android.shared.ui.elements.list.ListViewState
import tv.twitch.android.shared.ui.menus.togglemenu.ToggleRowValueToggled
import tv.twitch.android.util.mainThread

class ActivityFeedSettingsPresenter @Inject constructor(
    private val accountManager: TwitchAccountManager,
    private val activityFeedApi: ActivityFeedApi,
    private val activityFeedPreferences: ActivityFeedPreferences,
    private val adapterBinder: ActivityFeedSettingsAdapterBinder,
    private val experimentHelper: ExperimentHelper
) : RxPresenter<ActivityFeedSettingsPresenter.State, ContentListViewDelegate>() {

    /**
     * Only Loaded carries the settings list; rendering looks only at which variant is current.
     */
    sealed class State : PresenterState {
        object Loading : State()
        data class Loaded(val activityFeedSettings: List<ActivityFeedSettingsValue>) : State()
        object LoadSettingsFailed : State()
    }

    /**
     * Inputs to processStateUpdates, pushed by the fetch chain and the adapter toggle
     * subscription.
     */
    sealed class UpdateEvent : StateUpdateEvent {
        object FetchActivityFeedSettingsStarted : UpdateEvent()
        data class FilterCategoriesFetched(val filterCategories: List<ActivityFeedFilterCategory>) : UpdateEvent()
        object FilterCategoriesFetchFailed : UpdateEvent()
        data class FilterCategoryToggleUpdated(val filterCategory: ActivityFeedFilterCategory, val isChecked: Boolean) : UpdateEvent()
    }

    /**
     * Side effects returned alongside a new state and run by handleActions.
     */
    sealed class Event : PresenterAction {
        data class InitializeActivityFeedSettings(val settings: List<ActivityFeedSettingsValue>) : Event()
        data class UpdateActivityFeedSetting(val filterCategoryId: String, val isChecked: Boolean) : Event()
    }

    private val stateMachine: StateMachine<State, UpdateEvent, Event> = StateMachine(
        initialState = State.Loading,
        actionHandler = ::handleActions,
        stateUpdater = ::processStateUpdates
    )

    init {
        registerStateMachine(stateMachine)

        // The fetch starts at construction, before any view is attached, so the state can already
        // be Loaded or failed by the time attach runs.
        fetchFilterCategories()

        // Toggles from adapter rows go through the state machine rather than straight to
        // preferences, so a toggle that arrives while no list is loaded is dropped.
        adapterBinder.eventObserver().directSubscribe { event: ToggleRowValueToggled<ActivityFeedFilterCategory> ->
            stateMachine.pushEvent(UpdateEvent.FilterCategoryToggleUpdated(event.model, event.isEnabled))
        }

        viewAndStateObserver().mainThread().directSubscribe {
            val (view, state) = it
            // LoadSettingsFailed renders as Empty, which is the view state whose no-results
            // listener, set in attach, retries the fetch.
            val viewState = when (state) {
                is State.Loading -> ListViewState.Loading
                is State.Loaded -> ListViewState.Loaded
                is State.LoadSettingsFailed -> ListViewState.Empty
            }
            view.render(viewState)
        }
    }

    private fun fetchFilterCategories() {
        // doOnSubscribe pushes the start event on every call, so a retry first moves the state
        // back to Loading.
        activityFeedApi.getActivityFeedFilterCategories(accountManager.getUserId().toString())
            .doOnSubscribe { stateMachine.pushEvent(UpdateEvent.FetchActivityFeedSettingsStarted) }
            .map { filterCategories ->
                // remove third party events category if experiment is not active
                filterCategories.filterNot {
                    // A category is dropped only when its id is in this set and the user is not in
                    // the on group; with the experiment off, a fetched list of four categories
                    // that includes one of these ids comes out with three.
                    setOf("THRONE", "STREAMLABS", "STREAMELEMENTS", "CROWD_CONTROL").contains(it.id) &&
                            !experimentHelper.isInOnGroupForBinaryExperiment(Experiment.THIRD_PARTY_EVENTS)
                }
            }
            .asyncSubscribe(
                onSuccess = { stateMachine.pushEvent(UpdateEvent.FilterCategoriesFetched(it)) },
                onError = { stateMachine.pushEvent(UpdateEvent.FilterCategoriesFetchFailed) })
    }

    private fun processStateUpdates(
        currentState: State,
        updateEvent: UpdateEvent
    ): StateAndAction<State, Event> {
        return when (updateEvent) {
            UpdateEvent.FetchActivityFeedSettingsStarted -> {
                noAction(State.Loading)
            }
            is UpdateEvent.FilterCategoriesFetched -> {
                // Each row's initial checked value is read from stored preferences by category id.
                val settingsList = updateEvent.filterCategories.map {
                    ActivityFeedSettingsValue(
                        it,
                        activityFeedPreferences.isFilterCategoryEnabled(it.id)
                    )
                }
                // The same list goes into the state and, through InitializeActivityFeedSettings,
                // into the adapter, so both start in agreement.
                State.Loaded(settingsList) + Event.InitializeActivityFeedSettings(settingsList)
            }
            UpdateEvent.FilterCategoriesFetchFailed -> {
                noAction(State.LoadSettingsFailed)
            }
            is UpdateEvent.FilterCategoryToggleUpdated -> {
                // Before a successful load, or after a failure, a toggle changes nothing and
                // writes no preference.
                when (currentState) {
                    is State.Loading, is State.LoadSettingsFailed -> noAction(
                        currentState
                    )
                    is State.Loaded -> {
                        // Only the row whose id matches the toggled category is copied with the
                        // new value. If no id matches, the list stays the same but the preference
                        // is still written.
                        val newFilterCategoriesList = currentState.activityFeedSettings.map {
                            when (it.filterCategory.id) {
                                updateEvent.filterCategory.id -> it.copy(isChecked = updateEvent.isChecked)
                                else -> it
                            }
                        }

                        // The new state and the persisting event come out together, so stored
                        // preferences follow every toggle applied while Loaded.
                        State.Loaded(newFilterCategoriesList) + Event.UpdateActivityFeedSetting(
                            updateEvent.filterCategory.id,
                            updateEvent.isChecked
                        )
                    }
                }
            }
        }
    }

    private fun handleActions(event: Event) {
        when (event) {
            is Event.InitializeActivityFeedSettings -> {
                // Gives the adapter the full list built when the fetch succeeded.
                adapterBinder.setActivityFeedSettings(event.settings)
            }
            is Event.UpdateActivityFeedSetting -> {
                // Persists a single category's on/off value under its id.
                activityFeedPreferences.setFilterCategoryEnabled(
                    event.filterCategoryId,
                    event.isChecked
                )
            }
        }
    }

    override fun attach(viewDelegate: ContentListViewDelegate) {
        super.attach(viewDelegate)
        // The adapter is set on every attach, so a newly attached view shows the rows the binder
        // already holds.
        viewDelegate.setAdapter(adapterBinder.adapter)
        // Retrying goes through fetchFilterCategories again, including the experiment filter.
        viewDelegate.setNoResultsListener {
            fetchFilterCategories()
        }
    }
}
