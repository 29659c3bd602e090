/*
 * Drives the broadcast selection screen by turning view clicks into routing and analytics, and the
 * game broadcast service status into one render state. View events arrive through attach. A games
 * click goes into a subject that, only while the presenter is active, is combined with the next
 * outstanding game broadcast requirement to choose a route. Service status is observed from
 * construction, so IRL is enabled only while that service is not running. Attaching also resets
 * the broadcast experience to Undecided before the view is handed to the base presenter.
 */
package tv.twitch.android.broadcast.onboarding.selection

import androidx.fragment.app.FragmentActivity
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kotlin.Unit
import tv.twitch.android.app.broadcast.BroadcastExperience
import tv.twitch.android.app.broadcast.GameBroadcastServiceState
import tv.twitch.android.app.broadcast.GameBroadcastServiceStatusProvider
import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastRequirement
import tv.twitch.android.broadcast.gamebroadcast.requirements.GameBroadcastRequirementsProvider
import tv.twitch.android.broadcast.routers.GameBroadcastingRouter
import tv.twitch.android.broadcast.routers.InternalBroadcastRouter
import tv.twitch.android.core.data.source.DataUpdater
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.routing.routers.WebViewDialogRouter
import tv.twitch.android.util.flow
import tv.twitch.android.util.mainThread

class BroadcastSelectionPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val gameBroadcastRequirementsProvider: GameBroadcastRequirementsProvider,
    private val broadcastExperienceUpdater: DataUpdater<BroadcastExperience>,
    private val broadcastSelectionTracker: BroadcastSelectionTracker,
    private val broadcastRouter: InternalBroadcastRouter,
    private val gameBroadcastingRouter: GameBroadcastingRouter,
    private val webViewDialogRouter: WebViewDialogRouter,
    gameBroadcastServiceStatusProvider: GameBroadcastServiceStatusProvider
) : RxPresenter<BroadcastSelectionPresenter.State, BroadcastSelectionViewDelegate>() {

    /**
     * Carries games clicks into the combineLatest stream built in onActive. A PublishSubject keeps
     * no value, so clicks made while nothing is subscribed are not replayed later.
     */
    private val gameBroadcastSelectedSubject = PublishSubject.create<Unit>()

    private fun onCommunityGuidelinesClicked() {
        // Opens the guidelines page in a web view dialog, then logs the tap.
        webViewDialogRouter.handleViewUrlIntent(activity, "https://www.twitch.tv/p/legal/community-guidelines/")
        broadcastSelectionTracker.communityGuidelinesTapped()
    }

    private fun onIrlBroadcastClicked() {
        // Starts the IRL flow with a source tag naming this screen, then logs the tap.
        broadcastRouter.routeToIrlBroadcastStart(true, "broadcast_selection")
        broadcastSelectionTracker.streamIrlTapped()
    }

    private fun onViewEventReceived(event: BroadcastSelectionViewDelegate.Event) {
        when (event) {
            is BroadcastSelectionViewDelegate.Event.CommunityGuidelinesClicked -> onCommunityGuidelinesClicked()
            is BroadcastSelectionViewDelegate.Event.StreamIrlClicked -> onIrlBroadcastClicked()
            is BroadcastSelectionViewDelegate.Event.StreamGamesClicked -> gameBroadcastSelectedSubject.onNext(Unit)
        }
    }

    private fun routeToGameBroadcast(requirement: GameBroadcastRequirement) {
        // Stream controls are closed before the requirement screen is shown under this fragment's
        // tag.
        gameBroadcastingRouter.closeStreamControls()
        broadcastRouter.routeToRequirement("BroadcastSelectionFragmentTag", requirement)
    }

    private fun toPresenterState(state: GameBroadcastServiceState): State {
        // Any status other than NotRunning disables IRL. For example, a running service yields
        // State(false).
        return State(isIrlBroadcastingEnabled = state is GameBroadcastServiceState.NotRunning)
    }

    init {
        // Renders each pushed State on the attached view.
        renderViewOnStateChange()

        // Subscribed at construction rather than in onActive, so state is pushed even before the
        // presenter becomes active or a view is attached.
        directSubscribe(gameBroadcastServiceStatusProvider.observeStatus()) {
            pushState(toPresenterState(it))
        }
    }

    override fun onActive() {
        super.onActive()

        // combineLatest emits only once both sources have emitted, then again on each new click or
        // requirement. For example, a click followed by a first requirement routes once. A later
        // requirement change alone routes again, because the last click is still held, and it logs
        // another games tap. The page view is logged on each subscribe, which happens every time
        // the presenter becomes active. Disposal on INACTIVE drops the held click, so a fresh
        // click is needed after reactivation.
        directSubscribe(
            Flowable.combineLatest(
                gameBroadcastSelectedSubject.flow(),
                gameBroadcastRequirementsProvider.observeNextRequirement()
            ) { _: Unit, requirement: GameBroadcastRequirement ->
                requirement
            }
                .mainThread()
                .doOnSubscribe { broadcastSelectionTracker.trackBroadcastSelectionPageView() }
                .doOnNext { broadcastSelectionTracker.streamGamesTapped() },
            DisposeOn.INACTIVE
        ) { routeToGameBroadcast(it) }
    }

    override fun attach(viewDelegate: BroadcastSelectionViewDelegate) {
        // Events are subscribed and the experience is reset to Undecided before the base attach
        // takes the view.
        directSubscribe(viewDelegate.eventObserver()) { onViewEventReceived(it) }
        broadcastExperienceUpdater.pushUpdate(BroadcastExperience.Undecided)
        super.attach(viewDelegate)
    }

    /**
     * The single render state. True enables the IRL button and uses the enabled description.
     */
    data class State(val isIrlBroadcastingEnabled: Boolean): PresenterState, ViewDelegateState
}
