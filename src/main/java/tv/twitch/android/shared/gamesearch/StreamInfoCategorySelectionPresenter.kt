/*
 * Drives the stream-info category picker: it renders a chosen or empty category, sends view clicks
 * to a router and publishes selection changes to outside observers. Picking a category from the
 * search feeds updateSelectedCategory. That method binds the category's tags, hands the category
 * to the content-classification provider and, for the DJ category with the experiment on, asks a
 * network API whether to show a program callout before pushing the new state. Closing clears the
 * selection back to NoCategoryChosen. View events and tag rendering only reach this presenter once
 * attach has run.
 */
package tv.twitch.android.shared.gamesearch

import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.models.ContentCategory
import tv.twitch.android.models.GameModel
import tv.twitch.android.provider.experiments.Experiment
import tv.twitch.android.provider.experiments.ExperimentHelper
import tv.twitch.android.shared.dj.network.DjCalloutEligibilityApi
import tv.twitch.android.shared.mature.content.streaminfo.ContentClassificationLabelDataProvider
import tv.twitch.android.shared.mature.content.tracking.CreatorContentClassificationLabelTracker
import tv.twitch.android.shared.tags.TagStyle
import tv.twitch.android.shared.tags.TagsListPresenter

class StreamInfoCategorySelectionPresenter @Inject constructor(
    private val viewDelegateFactory: StreamInfoCategorySelectionViewDelegateFactory,
    private val tagsListPresenter: TagsListPresenter,
    private val categoryRouter: CategorySearchRouter,
    private val djCalloutEligibilityApi: DjCalloutEligibilityApi,
    private val tracker: CreatorContentClassificationLabelTracker,
    private val contentClassificationLabelDataProvider: ContentClassificationLabelDataProvider,
    private val experimentHelper: ExperimentHelper
) : ICategorySelector,
    RxPresenter<StreamInfoCategorySelectionPresenter.State, StreamInfoCategorySelectionViewDelegate>() {
    /**
     * Selection and removal events go out through this dispatcher, which observeCategoryEvents
     * exposes to callers.
     */
    private val eventDispatcher = EventDispatcher<CategoryViewEvent>()

    companion object {
        // Compared against GameModel.id to recognise the DJ category.
        private const val DJ_CATEGORY_ID = 1669431183L
    }

    init {
        registerSubPresenterForLifecycleEvents(tagsListPresenter)
        registerWithContainer(viewDelegateFactory)
        renderViewOnStateChange()
        // Starts empty, so the view shows no category until one is picked or set from outside.
        pushState(State.NoCategoryChosen)
    }

    private fun onViewEvent(event: Event) {
        when (event) {
            Event.CategoryClicked -> {
                // The search result is applied first and then announced, so observers hear of a
                // selection after the state update has begun.
                categoryRouter.showCclCategorySearch { model -> updateSelectedCategory(model.gameModel, model.isMature)
                    eventDispatcher.pushEvent(CategoryViewEvent.CategorySelected(model.gameModel))}
            }
            Event.CloseClicked -> {
                eventDispatcher.pushEvent(CategoryViewEvent.CategoryRemoved)
                // Calls with the interface's default isMature, which takes the null branch below.
                updateSelectedCategory(null)
            }
            Event.DisabledVodsAndClipsLearnMoreClicked -> {
                categoryRouter.openDjProgramFaqArticle()
            }
            Event.DjCalloutJoinProgramClicked -> {
                categoryRouter.openDjSignupPage()
            }
            Event.DjCalloutLearnMoreClicked -> {
                categoryRouter.openDjProgramMarketingPage()
            }
        }
    }

    override fun observeCategoryEvents(): Flowable<CategoryViewEvent> = eventDispatcher.eventObserver()

    override fun show() {
        viewDelegateFactory.inflate()
    }

    override fun updateSelectedCategory(gameModel: GameModel?, isMature: Boolean) {
        gameModel?.let { model ->
            tagsListPresenter.bindFetchedTags(model.tags, TagStyle.NONE)
            contentClassificationLabelDataProvider.setCategory(ContentCategory(model, isMature))
            // The state push waits on the eligibility Single and is disposed when the view
            // detaches, so a result that arrives after detach never changes state.
            asyncSubscribe(
                fetchIsEligibleForDjCallout(model),
                DisposeOn.VIEW_DETACHED
            ) {
                // For the DJ category with the experiment on and an API answer of false, this
                // gives a hidden callout but a visible VODs-and-clips warning. For any other
                // category both flags are false, because the Single is just(false).
                pushState(
                    State.CategoryChosen(
                        model,
                        it,
                        isEligibleDjCategory(model),
                        isMature
                    )
                )
            }
        } ?: run {
            contentClassificationLabelDataProvider.setCategory(null)
            pushState(State.NoCategoryChosen)
        }
        // Runs on both branches, so the warning is tracked whenever isMature is true, even without
        // a model.
        if(isMature) {
            tracker.trackWarningMessageShown(CreatorContentClassificationLabelTracker.WarningMessage.CategorySelected)
        }
    }

    override fun attach(viewDelegate: StreamInfoCategorySelectionViewDelegate) {
        super.attach(viewDelegate)
        // The tags presenter is attached only when the view delegate supplies a tags view.
        viewDelegate.tagsViewDelegate?.let { tagsListPresenter.attach(it) }

        viewDelegate.eventObserver().directSubscribe { onViewEvent(it) }
    }

    private fun fetchIsEligibleForDjCallout(gameModel: GameModel): Single<Boolean> {
        // Only an eligible DJ category triggers a network call; every other category resolves
        // immediately.
        return if (isEligibleDjCategory(gameModel)) {
            djCalloutEligibilityApi.getIsEligibleForDjCallout()
        } else Single.just(false)
    }

    private fun isDjCategory(gameModel: GameModel) = gameModel.id == DJ_CATEGORY_ID

    /**
     * Both conditions must hold: the binary experiment must be in its on group and the id must
     * match.
     */
    private fun isEligibleDjCategory(gameModel: GameModel) =
        experimentHelper.isInOnGroupForBinaryExperiment(Experiment.DJ_STREAM_INFO) && isDjCategory(gameModel)

    sealed class Event : ViewDelegateEvent {
        data object CategoryClicked : Event()
        data object CloseClicked : Event()
        data object DjCalloutJoinProgramClicked : Event()
        data object DjCalloutLearnMoreClicked : Event()
        data object DisabledVodsAndClipsLearnMoreClicked : Event()
    }

    /**
     * Each state is both the presenter's state and the view's render input, passed along by
     * renderViewOnStateChange.
     */
    sealed class State : PresenterState, ViewDelegateState {
        data class CategoryChosen(
            val category: GameModel,
            val isDjProgramCalloutVisible: Boolean,
            val isDisabledVodsAndClipsWarningVisible: Boolean,
            val isMature: Boolean
        ) : State()

        object NoCategoryChosen : State()
    }
}
