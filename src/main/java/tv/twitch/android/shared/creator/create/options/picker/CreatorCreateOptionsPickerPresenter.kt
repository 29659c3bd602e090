/*
 * Drives a picker of creation options. It turns the current user's live status and the injected
 * flags into a State saying which options to show. It also turns each view event into a tracking
 * call, a router navigation and then a dismiss callback. All wiring happens in init: pushed states
 * render the view, view events are handled, and every live-status update pushes a fresh State. The
 * page view is tracked on attach, and the single dismiss listener set by addDismissListener is
 * read after each handled event.
 */
package tv.twitch.android.shared.creator.create.options.picker

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.app.broadcast.LiveStatus
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.shared.broadcast.CurrentUserLiveStatusProvider
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider

class CreatorCreateOptionsPickerPresenter @Inject constructor(
    private val router: CreatorCreateOptionsPickerRouter,
    private val tracker: CreatorCreateOptionsPickerTracker,
    private val storiesEligibilityProvider: CreatorBriefsEligibilityProvider,
    private val currentUserLiveStatusProvider: CurrentUserLiveStatusProvider,
    private val accountManager: TwitchAccountManager,
    @Named("isCreatorDashboard") private val isCreatorDashboard: Boolean,
    @Named("showStreamManagerShortcut") private val showStreamManagerShortcut: Boolean,
    @Named("showSwitchModesShortcut") private val showSwitchModesShortcut: Boolean,
) : RxPresenter<CreatorCreateOptionsPickerPresenter.State, CreatorCreateOptionsPickerViewDelegate>() {

    /**
     * Only one listener is held, so a later addDismissListener replaces an earlier one; while it
     * is null, events are still tracked and routed but nothing is dismissed.
     */
    private var dismissListener: (() -> Unit)? = null

    /**
     * Each flag decides one option's visibility; the stream games and IRL options have no flag
     * here, so this State does not hide them.
     */
    data class State(
        val showOptionStory: Boolean,
        val showOptionStreamManager: Boolean,
        val showOptionEnterCreatorDashboard: Boolean,
        val showOptionExitCreatorDashboard: Boolean,
    ) : PresenterState, ViewDelegateState

    init {
        // Registered before observeInitialState so that states pushed by the live-status
        // subscription reach the view.
        renderViewOnStateChange()

        viewEventObserver().directSubscribe { handleViewEvent(event = it) }

        observeInitialState()
    }

    private fun handleViewEvent(event: CreatorCreateOptionsPickerViewDelegate.ViewEvent) {
        // Tracking runs before the when, so every event is recorded, even when the Meta VR check
        // below skips navigation.
        trackUiInteraction(event)
        when (event) {
            is CreatorCreateOptionsPickerViewDelegate.ViewEvent.StreamGamesOptionSelected -> if (!BuildConfigUtil.isMetaVrBuild()) {
                router.goToOptionStreamGames()
            }
            is CreatorCreateOptionsPickerViewDelegate.ViewEvent.StreamIrlOptionSelected -> if (!BuildConfigUtil.isMetaVrBuild()) {
                router.goToOptionStreamIrl()
            }
            is CreatorCreateOptionsPickerViewDelegate.ViewEvent.StoryOptionSelected -> router.goToOptionStory()
            is CreatorCreateOptionsPickerViewDelegate.ViewEvent.StreamManagerOptionSelected -> {
                // The account manager's user model is what gets passed as the ChannelInfo for the
                // stream manager screen.
                router.goToOptionStreamManager(accountManager.getUserModel())
            }
            is CreatorCreateOptionsPickerViewDelegate.ViewEvent.ShowCreatorDashboardOptionSelected -> {
                router.enterCreatorDashboard()
            }
            is CreatorCreateOptionsPickerViewDelegate.ViewEvent.ExitCreatorDashboardOptionSelected -> {
                router.exitCreatorDashboard()
            }
        }
        // Runs after every branch, including the skipped VR ones, so any choice ends with the
        // dismiss callback.
        dismissListener?.invoke()
    }

    private fun observeInitialState() {
        // Each status update maps to true only for LiveStatus.Online and rebuilds the whole State,
        // so despite the name this runs on every status change, not once.
        currentUserLiveStatusProvider.currentUserStatusUpdates
            .map { it is LiveStatus.Online }
            .directSubscribe {
                pushInitialState(isLive = it)
            }
    }

    private fun pushInitialState(isLive: Boolean) {
        val isInCreatorDashboard = isCreatorDashboard

        // Example: live, showStreamManagerShortcut true, isCreatorDashboard false,
        // showSwitchModesShortcut true gives stream manager true, enter true, exit false; enter
        // and exit can never both be true.
        pushState(
            state = State(
                showOptionStory = storiesEligibilityProvider.canCreateBriefs(),
                showOptionStreamManager = isLive && showStreamManagerShortcut,
                showOptionEnterCreatorDashboard = !isInCreatorDashboard && showSwitchModesShortcut,
                showOptionExitCreatorDashboard = isInCreatorDashboard && showSwitchModesShortcut
            )
        )
    }

    /**
     * Because this is an expression body, the when must cover every ViewEvent subtype, so a new
     * event won't compile until a tracker call is added here.
     */
    private fun trackUiInteraction(event: CreatorCreateOptionsPickerViewDelegate.ViewEvent) =
        when (event) {
            is CreatorCreateOptionsPickerViewDelegate.ViewEvent.StreamGamesOptionSelected -> tracker.trackStreamGamesOptionSelected()
            is CreatorCreateOptionsPickerViewDelegate.ViewEvent.StreamIrlOptionSelected -> tracker.trackStreamIrlOptionSelected()
            is CreatorCreateOptionsPickerViewDelegate.ViewEvent.StoryOptionSelected -> tracker.trackStoryOptionSelected()
            is CreatorCreateOptionsPickerViewDelegate.ViewEvent.StreamManagerOptionSelected -> tracker.trackStreamManagerOptionSelected()
            is CreatorCreateOptionsPickerViewDelegate.ViewEvent.ShowCreatorDashboardOptionSelected -> tracker.trackShowCreatorDashboardOptionSelected()
            is CreatorCreateOptionsPickerViewDelegate.ViewEvent.ExitCreatorDashboardOptionSelected -> tracker.trackExitCreatorDashboardOptionSelected()
        }

    internal fun addDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }

    override fun attach(viewDelegate: CreatorCreateOptionsPickerViewDelegate) {
        super.attach(viewDelegate = viewDelegate)
        // Runs after super.attach, once per attach, so re-attaching records another page view.
        tracker.trackPageView()
    }
}
