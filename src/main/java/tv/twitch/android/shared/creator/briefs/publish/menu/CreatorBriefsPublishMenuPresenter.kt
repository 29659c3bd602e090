/*
 * Drives the publish menu for a brief. It turns the two publish clicks into tracking calls, a
 * Publishing state, a target audience update and a shared publish-request event. It falls back to
 * Idle when the shared publish-failed event fires. Each Idle value is rebuilt from the eligibility
 * provider and the aggregate state's composition type rather than cached. When video creation is
 * enabled it also follows flattening events and composition type changes, and hosts the save
 * button sub-presenter, whose Compose view is bound in attach. View events are observed only from
 * attach until the view detaches, and subscribing to them pushes the first Idle state.
 */
package tv.twitch.android.shared.creator.briefs.publish.menu

import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefTargetAudience
import tv.twitch.android.shared.creator.briefs.data.models.StoryFlatteningEvent
import tv.twitch.android.shared.creator.briefs.data.repositories.CreatorBriefAggregateStateRepository
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider
import tv.twitch.android.shared.creator.briefs.publish.menu.savebutton.SaveButtonPresenter

class CreatorBriefsPublishMenuPresenter @Inject constructor(
    private val viewFactory: CreatorBriefsPublishMenuViewDelegateFactory,
    private val targetAudienceRepository: StateObserverRepository<CreatorBriefTargetAudience>,
    private val tracker: CreatorBriefsPublishMenuTracker,
    @param:Named("creatorBriefsPublishRequest") private val publishRequestedDispatcher: SharedEventDispatcher<Unit>,
    @param:Named("creatorBriefsPublishRequestFailed") private val publishRequestFailedDispatcher: SharedEventDispatcher<Unit>,
    private val creatorBriefsEligibilityProvider: CreatorBriefsEligibilityProvider,
    private val aggregateStateRepository: CreatorBriefAggregateStateRepository,
    private val saveButtonPresenter: SaveButtonPresenter,
    @param:Named("storyFlatteningEvent") private val storyFlatteningEventDispatcher: SharedEventDispatcher<StoryFlatteningEvent>,
    private val compositionTypeProvider: DataProvider<CreatorBriefCompositionType>,
) : RxPresenter<CreatorBriefsPublishMenuPresenter.State, CreatorBriefsPublishMenuViewDelegate>() {

    /**
     * Idle is the only state with data. The other states are left when the publish-failed event
     * fires, when flattening completes or fails, or when a new view subscription pushes Idle.
     */
    sealed class State : PresenterState, ViewDelegateState {
        data class Idle(val canUseSubOnly: Boolean, val showSaveButton: Boolean) : State()
        object PublishingToPublic : State()
        object PublishingToSubscribers : State()
        object Flattening : State()
    }

    init {
        registerWithContainer(viewFactory)
        renderViewOnStateChange()

        // Wired regardless of the video flag, so publish failures reset the menu to Idle in every
        // configuration.
        observePublishEvents()

        // Flattening, composition tracking and the save button are wired only when video creation
        // is enabled; otherwise the state never becomes Flattening.
        if (creatorBriefsEligibilityProvider.createVideoEnabled()) {
            registerSubPresenterForLifecycleEvents(saveButtonPresenter)
            observeFlatteningEvents()
            observeCompositionType()
        }
    }

    private fun handleViewEvent(viewEvent: CreatorBriefsPublishMenuViewDelegate.ViewEvent) {
        when (viewEvent) {
            CreatorBriefsPublishMenuViewDelegate.ViewEvent.PublishToPublicClicked -> {
                publishToPublic()
            }

            CreatorBriefsPublishMenuViewDelegate.ViewEvent.PublishToSubscriberClicked -> {
                publishToSubscribers()
            }
        }
    }

    /**
     * Records a base layer interaction, with the current composition type, only when the aggregate
     * repository reports the base layer was manipulated. Both publish paths call it before their
     * own send tracking.
     */
    private fun maybeTrackManipulatedBaseLayer() {
        val hasManipulatedBaseLayer = aggregateStateRepository.hasManipulatedBaseLayer()
        if (hasManipulatedBaseLayer) {
            val compositionType = aggregateStateRepository.state.compositionType
            tracker.trackManipulatedBaseLayer(compositionType)
        }
    }

    /**
     * Each composition type emission is paired with the latest presenter state. Only an Idle state
     * is rebuilt, so the recomputed flags never replace a Publishing or Flattening state.
     */
    private fun observeCompositionType() {
        compositionTypeProvider.dataObserver()
            .withLatestFromStateObserver()
            .directSubscribe { (_, state) ->
                if (state is State.Idle) {
                    pushIdleState()
                }
            }
    }

    private fun observeFlatteningEvents() {
        storyFlatteningEventDispatcher
            .dataObserver()
            .directSubscribe {
                // FlatteningStarted switches to Flattening, and completion or failure rebuilds
                // Idle from current data. Clip downloads and progress updates leave the state
                // unchanged.
                when (it) {
                    StoryFlatteningEvent.FlatteningStarted -> {
                        pushState(State.Flattening)
                    }
                    is StoryFlatteningEvent.FlatteningComplete,
                    is StoryFlatteningEvent.FlatteningFailed -> {
                        pushState(createIdleState())
                    }
                    is StoryFlatteningEvent.ClipDownloaded,
                    is StoryFlatteningEvent.FlatteningProgress -> {
                        // NO-OP
                    }
                }
            }
    }

    private fun observePublishEvents() {
        publishRequestFailedDispatcher
            .dataObserver()
            .directSubscribe { onPublishingError() }
    }

    /**
     * Called from attach, so each attach makes a fresh subscription, which is disposed when the
     * view detaches.
     */
    private fun observeViewEvents() {
        viewEventObserver()
            .doOnSubscribe {
                pushIdleState()
            }
            .directSubscribe(
                disposeOn = DisposeOn.VIEW_DETACHED,
                onNext = ::handleViewEvent
            )
    }

    private fun onPublishingError() {
        pushIdleState()
    }

    /**
     * Tracking runs before the state change. The audience is pushed before the publish request is
     * dispatched, so the audience is already set when the request goes out.
     */
    private fun publishToPublic() {
        maybeTrackManipulatedBaseLayer()
        tracker.trackPublishToPublic()
        pushState(State.PublishingToPublic)
        targetAudienceRepository.pushUpdate(CreatorBriefTargetAudience.Public)
        publishRequestedDispatcher.pushUpdate(Unit)
    }

    /**
     * Mirrors publishToPublic, but with subscriber tracking and the SubscribersOnly audience.
     */
    private fun publishToSubscribers() {
        maybeTrackManipulatedBaseLayer()
        tracker.trackPublishToSubscribers()
        pushState(State.PublishingToSubscribers)
        targetAudienceRepository.pushUpdate(CreatorBriefTargetAudience.SubscribersOnly)
        publishRequestedDispatcher.pushUpdate(Unit)
    }

    private fun createIdleState() = State.Idle(showSubOnly(), showSaveButton())

    private fun pushIdleState() {
        pushState(createIdleState())
    }

    /**
     * True only when the eligibility provider allows sub-only and the current composition is not a
     * Reshare. For example, an eligible creator resharing gets false.
     */
    private fun showSubOnly(): Boolean {
        return creatorBriefsEligibilityProvider.canUseSubOnly() &&
                aggregateStateRepository.state.compositionType !is CreatorBriefCompositionType.Reshare
    }

    /**
     * Yields true for each of the four listed composition types. Because the when has no else
     * branch, any new subtype must be listed here before this compiles.
     */
    private fun showSaveButton(): Boolean {
        return when (aggregateStateRepository.state.compositionType) {
            is CreatorBriefCompositionType.Camera,
            is CreatorBriefCompositionType.Clip,
            is CreatorBriefCompositionType.Reshare,
            is CreatorBriefCompositionType.Text,
            -> true
        }
    }

    /**
     * The view event subscription and the save button binding both run after super.attach, using
     * the delegate just attached.
     */
    override fun attach(viewDelegate: CreatorBriefsPublishMenuViewDelegate) {
        super.attach(viewDelegate)
        observeViewEvents()
        saveButtonPresenter.attachToComposeView(viewDelegate.saveButtonComposeView)
    }

    fun show() {
        viewFactory.inflate()
    }

    /**
     * show and hide only drive the view factory and leave the presenter state unchanged; the next
     * attach pushes Idle again.
     */
    fun hide() {
        viewFactory.detach()
    }
}
