/*
 * Drives a horizontal stories shelf from one state machine that holds the shelf item, the card
 * models shown in it and the avatar variant. Inputs arrive as Events: scroll-triggered fetches,
 * publish notifications over pubsub, publishing-pool lifecycle events, and fragment results from
 * the theatre and delete screens. The reducer turns each Event into a new State and at most one
 * Action, and the action handler applies that Action to the shelf's adapter. Adapter actions for
 * fetched or updated cards are emitted only once setShelf has supplied a shelf item. Cards fetched
 * before that are kept in state only.
 */
package tv.twitch.android.feature.stories.shelf

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.adapters.HorizontalListRecyclerItem
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.stories.shelf.fetchers.StoriesShelfFollowingCardsFetcher
import tv.twitch.android.feature.stories.shelf.router.StoriesShelfRouter
import tv.twitch.android.provider.experiments.helpers.StoriesExperiment
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefsStoryPublishPubSubResponse
import tv.twitch.android.shared.creator.briefs.publishing.manager.CreatorBriefsPublishingPool
import tv.twitch.android.shared.creator.briefs.publishing.manager.pubsub.CreatorBriefsStoryPublishPubSubClient
import tv.twitch.android.shared.creator.briefs.theatre.data.model.SeenCreatorBriefsTheatreResult
import tv.twitch.android.shared.creator.briefs.tracking.StoriesLatencyTracker
import tv.twitch.android.shared.sprig.SprigEvent
import tv.twitch.android.shared.sprig.SprigHelper
import tv.twitch.android.shared.stories.cards.StoriesCardEvent
import tv.twitch.android.shared.stories.cards.StoriesCardModel
import tv.twitch.android.shared.stories.cards.avatar.StoriesMyActiveStoryAvatarRecyclerItem
import tv.twitch.android.shared.stories.cards.avatar.StoriesViewerAvatarRecyclerItem
import tv.twitch.android.shared.stories.cards.emptyshelfcard.StoriesEmptyShelfCardRecyclerItem
import tv.twitch.android.shared.stories.cards.myactivestorycard.StoriesMyActiveStoryCardRecyclerItem
import tv.twitch.android.shared.stories.cards.viewercard.StoriesViewerCardRecyclerItem
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.util.Optional
import tv.twitch.android.util.ToastUtil

/**
 * init starts the content-flag, card-event, publish and theatre-result observers, so they run from
 * construction. The delete-result listener lives only between onActive and onInactive.
 * cardEventDispatcher is handed to every recycler item built in toRecyclerShelfItem, so their
 * clicks come back through observeViewEvents.
 */
class StoriesShelfPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val accountManager: TwitchAccountManager,
    val cardEventDispatcher: EventDispatcher<StoriesCardEvent>,
    private val cardsFetcher: StoriesShelfFollowingCardsFetcher,
    private val experience: Experience,
    private val shelfRouter: StoriesShelfRouter,
    private val publishPubSubClient: CreatorBriefsStoryPublishPubSubClient,
    private val storiesPublishingPool: CreatorBriefsPublishingPool,
    private val sprigHelper: SprigHelper,
    private val toastUtil: ToastUtil,
    private val storiesExperiment: StoriesExperiment,
    private val storiesLatencyTracker: StoriesLatencyTracker,
) : RxPresenter<StoriesShelfPresenter.State, BaseViewDelegate>() {

    /**
     * shelfRecyclerItem stays null until a ShelfSet event. previewCardModels is what the reducer
     * believes the adapter shows. avatarVariant starts from the experiment and is replaced by each
     * ShelfSet.
     */
    data class State(
        val shelfRecyclerItem: HorizontalListRecyclerItem?,
        val previewCardModels: List<StoriesCardModel>,
        val avatarVariant: StoriesExperiment.StoriesShelfAvatarVariants,
    ) : PresenterState

    sealed class Event : StateUpdateEvent {
        data class ShelfSet(val shelfRecyclerItem: HorizontalListRecyclerItem, val avatarVariant: StoriesExperiment.StoriesShelfAvatarVariants) : Event()
        data class PreviewCardsFetched(val previewCards: List<StoriesCardModel>) : Event()
        /**
         * Unlike PreviewCardsFetched, which replaces the whole list, this appends to both the
         * state list and the adapter.
         */
        data class AdditionalPreviewCardsFetched(val previewCards: List<StoriesCardModel>) : Event()
        data class MyActiveStoryUpdated(
            val updatedMyActiveStoryCard: StoriesCardModel.MyActiveStory?,
        ) : Event()

        /**
         * Produces no state change. The preview is swapped only in the adapter item and in
         * cardsFetcher, so previewCardModels keeps the older brief.
         */
        data class CreatorsStoriesSeen(
            val creatorId: String,
            val newPreviewStory: CreatorBrief,
            val markAsSeen: Boolean,
        ) : Event()
    }

    /**
     * Each Action copies the shelf item from the state at the moment of the event, so the handler
     * never reads state itself.
     */
    sealed class Action : PresenterAction {
        data class SetupAdapter(val shelfRecyclerItem: HorizontalListRecyclerItem) : Action()
        data class SetAdapterItems(
            val shelfRecyclerItem: HorizontalListRecyclerItem,
            val previewCardModels: List<StoriesCardModel>,
            val avatarVariant: StoriesExperiment.StoriesShelfAvatarVariants
        ) : Action()
        data class AddAdapterItems(
            val shelfRecyclerItem: HorizontalListRecyclerItem,
            val previewCardModels: List<StoriesCardModel>,
            val avatarVariant: StoriesExperiment.StoriesShelfAvatarVariants
        ) : Action()
        data class UpdateMyActiveStoryAdapterItems(
            val shelfRecyclerItem: HorizontalListRecyclerItem,
            val updatedMyActiveStoryCard: StoriesCardModel.MyActiveStory?,
        ) : Action()
        /**
         * The shelf is nullable here because the reducer emits this action even before any shelf
         * is set. updateCreatorPreview then does nothing.
         */
        data class UpdateCreatorPreview(
            val shelfRecyclerItem: HorizontalListRecyclerItem?,
            val creatorId: String,
            val newPreviewStory: CreatorBrief,
            val markAsSeen: Boolean,
        ) : Action()
    }

    internal val stateMachine = StateMachine<State, Event, Action>(
        initialState = State(shelfRecyclerItem = null, previewCardModels = emptyList(), storiesExperiment.storiesRemoveCardActiveVariant()),
        stateUpdater = { state, event ->
            when (event) {
                is Event.ShelfSet -> {
                    // Calling setShelf again replaces the stored shelf and sets up a scroll
                    // listener on the new item as well.
                    val newState = state.copy(shelfRecyclerItem = event.shelfRecyclerItem, avatarVariant = event.avatarVariant)
                    newState + Action.SetupAdapter(event.shelfRecyclerItem)
                }
                is Event.PreviewCardsFetched -> {
                    val newState = state.copy(previewCardModels = event.previewCards)
                    // let yields null when no shelf is set, so only the state changes and the
                    // adapter is not filled from these cards.
                    newState + state.shelfRecyclerItem?.let { Action.SetAdapterItems(it, event.previewCards, state.avatarVariant) }
                }
                is Event.AdditionalPreviewCardsFetched -> {
                    // Example: with state [A, B] and event [C], state becomes [A, B, C], while the
                    // adapter only receives C appended.
                    val newState = state.copy(previewCardModels = state.previewCardModels + event.previewCards)
                    newState + state.shelfRecyclerItem?.let { Action.AddAdapterItems(it, event.previewCards, state.avatarVariant) }
                }
                is Event.MyActiveStoryUpdated -> {
                    // Example: [HasStory(old), V1, V2] with HasStory(new) gives [HasStory(new),
                    // V1, V2]. With a null card it gives [V1, V2].
                    val newState = state.copy(previewCardModels = updateMyActiveStoryCard(state.previewCardModels, event.updatedMyActiveStoryCard))
                    newState + state.shelfRecyclerItem?.let { Action.UpdateMyActiveStoryAdapterItems(it, event.updatedMyActiveStoryCard) }
                }
                is Event.CreatorsStoriesSeen -> {
                    state + Action.UpdateCreatorPreview(
                        state.shelfRecyclerItem, event.creatorId, event.newPreviewStory, event.markAsSeen
                    )
                }
            }
        },
        actionHandler = { action ->
            when (action) {
                is Action.SetupAdapter -> setupAdapter(action.shelfRecyclerItem)
                is Action.SetAdapterItems -> setShelfItems(action.shelfRecyclerItem, action.previewCardModels, action.avatarVariant)
                is Action.AddAdapterItems -> addShelfItems(action.shelfRecyclerItem, action.previewCardModels, action.avatarVariant)
                is Action.UpdateMyActiveStoryAdapterItems -> updateMyActiveStoryShelfItems(action.shelfRecyclerItem, action.updatedMyActiveStoryCard)
                is Action.UpdateCreatorPreview -> updateCreatorPreview(
                    action.shelfRecyclerItem, action.creatorId, action.newPreviewStory, action.markAsSeen
                )
            }
        }
    )
    /**
     * Stays false until a state with a shelf is seen. From then on it follows whether
     * previewCardModels is non-empty.
     */
    var hasContent: Boolean = false
        private set

    /**
     * Does nothing if the shelf has no adapter. CreatorCard models are dropped on the way, so
     * fewer items than models may be added.
     */
    private fun addShelfItems(shelfRecyclerItem: HorizontalListRecyclerItem, previewCardModels: List<StoriesCardModel>, avatarVariant: StoriesExperiment.StoriesShelfAvatarVariants) {
        shelfRecyclerItem.adapter?.addItems(toRecyclerShelfItems(previewCardModels, avatarVariant))
    }

    /**
     * Replaces an item in place rather than adding one. It acts only on avatar items for this
     * creator whose model is still Unseen, so cards already Seen are left alone. With markAsSeen
     * false the card stays Unseen but shows the new starting brief. The change is also handed to
     * cardsFetcher.
     */
    private fun addViewerAvatarItem(
        creatorId: String,
        brief: CreatorBrief,
        markAsSeen: Boolean,
        adapter: TwitchAdapter,
        index: Int,
        adapterItem: ModelRecyclerAdapterItem<StoriesCardModel>
    ) {
        if (adapterItem is StoriesViewerAvatarRecyclerItem) {
            if (adapterItem.model.previewStory.creator.id == creatorId && adapterItem.model is StoriesCardModel.ViewerCard.Unseen) {
                cardsFetcher.updateCreatorStoryPreview(
                    creatorId = creatorId,
                    newPreviewStory = brief,
                    seen = markAsSeen,
                )
                val updatedItem =
                    adapterItem.copyWithNewModel(if (markAsSeen) StoriesCardModel.ViewerCard.Seen(brief) else StoriesCardModel.ViewerCard.Unseen(brief))
                adapter.updateItem(updatedItem, index)
            }
        }
    }

    /**
     * Same as addViewerAvatarItem but for full-card items. updateCreatorPreview picks one of the
     * two by the experiment flag.
     */
    private fun addViewerCardItem(
        creatorId: String,
        brief: CreatorBrief,
        markAsSeen: Boolean,
        adapter: TwitchAdapter,
        index: Int,
        adapterItem: ModelRecyclerAdapterItem<StoriesCardModel>
    ) {
        if (adapterItem is StoriesViewerCardRecyclerItem) {
            if (adapterItem.model.previewStory.creator.id == creatorId && adapterItem.model is StoriesCardModel.ViewerCard.Unseen) {
                cardsFetcher.updateCreatorStoryPreview(
                    creatorId = creatorId,
                    newPreviewStory = brief,
                    seen = markAsSeen,
                )
                val updatedItem =
                    adapterItem.copyWithNewModel(if (markAsSeen) StoriesCardModel.ViewerCard.Seen(brief) else StoriesCardModel.ViewerCard.Unseen(brief))
                adapter.updateItem(updatedItem, index)
            }
        }
    }

    /**
     * The delete-result listener is registered on every activation and cleared in onInactive, so
     * it only fires while this presenter is active.
     */
    override fun onActive() {
        super.onActive()
        observeStoryDeleteSuccessFragmentResult()
    }

    override fun onInactive() {
        super.onInactive()
        // The key must match the one used in observeStoryDeleteSuccessFragmentResult, or the
        // listener stays registered.
        activity.supportFragmentManager.clearFragmentResultListener("DeleteBriefSuccessKey")
    }

    /**
     * The state machine is registered before the observers that push events into it are started.
     */
    init {
        registerStateMachine(stateMachine)
        observeHasContent()
        observeViewEvents()
        observePublishNotification()
        setupTheatreResultListener()
    }

    /**
     * Mapping: null, Empty or PublishingStory each become PublishingStory. A HasStory keeps every
     * field but has its preview's visibility set to PENDING.
     */
    private fun createPendingMyStoryCard(): StoriesCardModel.MyActiveStory {
        return when (val cachedCard = cardsFetcher.getCachedCreatorCard()) {
            //My Preview card either does not exist or is in the process of being published, so we insert a new pending card.
            null, StoriesCardModel.MyActiveStory.Empty, StoriesCardModel.MyActiveStory.PublishingStory -> {
                StoriesCardModel.MyActiveStory.PublishingStory
            }
            //if you already have a preview card for yourself, update the visibility status to pending.
            is StoriesCardModel.MyActiveStory.HasStory -> {
                cachedCard.copy(previewStory = cachedCard.previewStory.copy(visibilityStatus = CreatorBrief.VisibilityStatus.PENDING))
            }
        }
    }

    private fun getViewedCreatorStory(bundle: Bundle): SeenCreatorBriefsTheatreResult? {
        // Returns null when the bundle has no parcelable under this key. The theatre listener then
        // ignores the result.
        return bundle.getParcelable("StoriesTheatreViewedStoriesBundleKey")
    }

    private fun handleCreateStoryClick() {
        shelfRouter.goToComposer()
    }

    private fun handleMyStoryCardClick(previewImageView: NetworkImageWidget?, previewStory: CreatorBrief?) {
        // A null preview story makes the click a no-op. Otherwise it opens the theatre with
        // fromMyCard set to true.
        previewStory?.let { handleViewerCardClick(previewImageView, it, true) }
    }

    /**
     * Only the four listed card events do anything. Every other StoriesCardEvent is ignored.
     */
    private fun handleViewEvent(event: StoriesCardEvent) {
        when (event) {
            is StoriesCardEvent.ViewerCardEvent.CardClicked -> handleViewerCardClick(
                event.previewImageView,
                event.previewStory,
                false
            )
            is StoriesCardEvent.MyActiveStoryCardEvent.CardClicked -> handleMyStoryCardClick(
                event.previewImageView,
                event.previewStory
            )
            is StoriesCardEvent.MyActiveStoryCardEvent.CreateStoryClicked -> handleCreateStoryClick()
            is StoriesCardEvent.EmptyShelfCardEvent.LearnMoreClicked -> shelfRouter.openLearnMoreUrl()
            else -> Unit
        }
    }

    /**
     * The theatre receives every cached brief, not just the clicked one, in cache order. Example:
     * a cache of [HasStory(a), Unseen(b), EmptyShelfCard] gives [a, b]. Cards without a brief
     * (Empty, PublishingStory, CreatorCard, EmptyShelfCard) are dropped. The latency timer is
     * started with the clicked story's id before navigation, so it covers the route into the
     * theatre.
     */
    private fun handleViewerCardClick(previewImageView: NetworkImageWidget?, previewStory: CreatorBrief, fromMyCard: Boolean = false) {
        val cachedBriefs = cardsFetcher.getCachedCards().mapNotNull {
            when (it) {
                is StoriesCardModel.ViewerCard -> {
                    it.previewStory
                }
                is StoriesCardModel.MyActiveStory.HasStory -> {
                    it.previewStory
                }
                StoriesCardModel.MyActiveStory.Empty, is StoriesCardModel.CreatorCard, StoriesCardModel.MyActiveStory.PublishingStory, is StoriesCardModel.EmptyShelfCard -> {
                    null
                }
            }
        }
        storiesLatencyTracker.startOpenStoryTimer(
            StoriesLatencyTracker.OpenStoryEntryPoint.StoriesShelf(),
            previewStory.id
        )
        shelfRouter.goToViewerTheatre(
            previewImageView, previewStory, cachedBriefs, fromMyCard)
    }

    private fun observeHasContent() {
        // Runs on every state emission. The early return keeps hasContent false while no shelf
        // exists, even if cards are already in state.
        directSubscribe(stateObserver()) { state ->
            if (state.shelfRecyclerItem != null) { //We only change hasContent when we actually have an adapter to work with.
                hasContent = state.previewCardModels.isNotEmpty()
            }
        }
    }

    /**
     * switchMapSingle drops a still-running refetch when a newer pubsub message arrives, so only
     * the latest status reaches the state machine. UNKOWN re-sends the cached own card, PENDING
     * builds a pending card, and PUBLISHED or ERROR refetch it. A null card in the resulting
     * MyActiveStoryUpdated removes the own card from state.
     */
    private fun observePublishNotification() {
        //when we see a published story, we update our card with a bonafide story.
        val publishPubSubFlowable = publishPubSubClient.observeStoryPublish().switchMapSingle { publishPubSubResponse ->
            when (publishPubSubResponse.status) {
                CreatorBriefsStoryPublishPubSubResponse.PublishStatus.UNKOWN -> {
                    Single.fromCallable {
                        Optional.of(cardsFetcher.getCachedCreatorCard())
                    }
                }
                CreatorBriefsStoryPublishPubSubResponse.PublishStatus.PENDING -> { //shows your story as being created
                    Single.fromCallable {
                        Optional.of(createPendingMyStoryCard())
                    }
                }
                // Both outcomes refetch, since the server's copy of the story decides whether the
                // card shows a story or nothing.
                CreatorBriefsStoryPublishPubSubResponse.PublishStatus.PUBLISHED, CreatorBriefsStoryPublishPubSubResponse.PublishStatus.ERROR -> {
                    //refetch your card so it reflects the current state of your story.
                    cardsFetcher.getMyActiveStoryPreviewCard()
                }
            }
        }

        asyncSubscribe(
            publishPubSubFlowable
        ) {
            // Fired for every pubsub message, including UNKOWN, which re-applies the cached card.
            stateMachine.pushEvent(Event.MyActiveStoryUpdated(it.get()))
        }

        //using the publishing pool to track both failures publishing AND our own lifecycles so we can show pending states.
        asyncSubscribe(storiesPublishingPool.eventObserver()) { event ->
            when (event) {
                is CreatorBriefsPublishingPool.Event.PublishingComplete, is CreatorBriefsPublishingPool.Event.PublishingStarted -> {
                    // Both start and completion show a pending card. Replacing it with the real
                    // story is left to the pubsub refetch branches above.
                    stateMachine.pushEvent(
                        Event.MyActiveStoryUpdated(
                            createPendingMyStoryCard()
                        )
                    )
                    // Runs for both start and completion, so a publish that emits both reports the
                    // survey event twice.
                    sprigHelper.trackEventForSurvey(SprigEvent.CREATOR_STORIES, activity)
                }
                is CreatorBriefsPublishingPool.Event.Error.PublishingFailed -> {
                    //in the case of an error, try to get the actual published story and replace the pending card.
                    asyncSubscribe(cardsFetcher.getMyActiveStoryPreviewCard()) {
                        // This is a separate subscription per failure, independent of the
                        // switchMap above, so it is not cancelled by later pubsub messages.
                        stateMachine.pushEvent(Event.MyActiveStoryUpdated(it.get()))
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * Each scroll callback starts a fetchMoreCards request. shouldAppend decides between appending
     * the page and replacing the whole list. On error nothing is pushed, so the shelf keeps its
     * current items.
     */
    private fun observeScrollEvents(shelfRecyclerItem: HorizontalListRecyclerItem) {
        shelfRecyclerItem.setScrollListener {
            asyncSubscribe(
                cardsFetcher.fetchMoreCards(),
                onSuccess = { moreCardsResponse ->
                    if (moreCardsResponse.shouldAppend) {
                        stateMachine.pushEvent(Event.AdditionalPreviewCardsFetched(moreCardsResponse.fetchedCards))
                    } else {
                        stateMachine.pushEvent(Event.PreviewCardsFetched(moreCardsResponse.fetchedCards))
                    }
                },
                onError = { /* fetch errors are ignored */ }
            )
        }
    }

    /**
     * Fires only if the bundle carries the deleted brief. The own card is then refetched
     * asynchronously, and the toast is shown right away rather than after the refetch.
     */
    private fun observeStoryDeleteSuccessFragmentResult() {
        activity.supportFragmentManager.setFragmentResultListener(
            "DeleteBriefSuccessKey", activity
        ) { _, bundle ->
            val storyDeleted = bundle.getParcelable<CreatorBrief>(
                "DeleteBriefSuccessKey"
            )
            storyDeleted?.let {
                asyncSubscribe(cardsFetcher.getMyActiveStoryPreviewCard()) {
                    stateMachine.pushEvent(Event.MyActiveStoryUpdated(it.get()))
                }
                toastUtil.showToast(R.string.creator_briefs_delete_success)
            }
        }
    }

    private fun observeViewEvents() {
        // Subscribed from init, so clicks are handled even before setShelf is called.
        directSubscribe(cardEventDispatcher.eventObserver()) { event ->
            handleViewEvent(event)
        }
    }

    /**
     * Public entry that gives the presenter its shelf. Adapter updates and scroll paging depend on
     * this call.
     */
    fun setShelf(shelfRecyclerItem: HorizontalListRecyclerItem, avatarVariant: StoriesExperiment.StoriesShelfAvatarVariants) {
        stateMachine.pushEvent(Event.ShelfSet(shelfRecyclerItem, avatarVariant))
    }

    /**
     * Replaces every adapter item with the mapped list. A null adapter makes it a no-op.
     */
    private fun setShelfItems(shelfRecyclerItem: HorizontalListRecyclerItem, previewCardModels: List<StoriesCardModel>, avatarVariant: StoriesExperiment.StoriesShelfAvatarVariants) {
        shelfRecyclerItem.adapter?.setAdapterItems(toRecyclerShelfItems(previewCardModels, avatarVariant))
    }

    private fun setupAdapter(shelfRecyclerItem: HorizontalListRecyclerItem) {
        // Only the scroll listener is wired here. Items arrive later through PreviewCardsFetched
        // or AdditionalPreviewCardsFetched.
        observeScrollEvents(shelfRecyclerItem)
    }

    private fun setupTheatreResultListener() {
        // Registered once from init with the activity as lifecycle owner, unlike the delete
        // listener, which follows onActive and onInactive. hasViewedAllBriefs becomes markAsSeen,
        // so a creator is marked seen only after all their briefs were viewed.
        activity.supportFragmentManager.setFragmentResultListener(
            "StoriesTheatreViewedStoriesRequestKey",
            activity
        ) { _, bundle ->
            val viewedStoryResult = getViewedCreatorStory(bundle)
            if (viewedStoryResult != null) {
                stateMachine.pushEvent(
                    Event.CreatorsStoriesSeen(
                        creatorId = viewedStoryResult.creatorId,
                        newPreviewStory = viewedStoryResult.newStartingBrief,
                        markAsSeen = viewedStoryResult.hasViewedAllBriefs,
                    )
                )
            }
        }
    }

    /**
     * Read on each call. The same flag picks the item types built here and the types that
     * updateCreatorPreview and updateMyActiveStoryShelfItems look for. If the two choices differ,
     * those updates find no matching item.
     */
    private fun shouldShowAvatarsForStoriesEntry(): Boolean {
        return storiesExperiment.storiesRemoveCardEnabled()
    }

    /**
     * Returns null for CreatorCard, so such models never reach the adapter.
     */
    private fun toRecyclerShelfItem(model: StoriesCardModel, avatarVariant: StoriesExperiment.StoriesShelfAvatarVariants): RecyclerAdapterItem? {
        return when (model) {
            is StoriesCardModel.ViewerCard -> if (shouldShowAvatarsForStoriesEntry()) {
                StoriesViewerAvatarRecyclerItem(activity, model, avatarVariant, cardEventDispatcher)
            } else {
                StoriesViewerCardRecyclerItem(activity, model, cardEventDispatcher)
            }
            is StoriesCardModel.MyActiveStory -> if (shouldShowAvatarsForStoriesEntry()) {
                // The own avatar always uses the LARGER variant, ignoring the avatarVariant
                // argument.
                StoriesMyActiveStoryAvatarRecyclerItem(activity, model, cardEventDispatcher, accountManager.userId, avatarStoriesVariant = StoriesExperiment.StoriesShelfAvatarVariants.LARGER, profileUrl = accountManager.getUserModel().logoURL)
            } else {
                StoriesMyActiveStoryCardRecyclerItem(activity, model, cardEventDispatcher, accountManager.userId)
            }
            is StoriesCardModel.EmptyShelfCard -> StoriesEmptyShelfCardRecyclerItem(
                activity,
                model,
                cardEventDispatcher,
                experience
            )
            is StoriesCardModel.CreatorCard -> null
        }
    }

    private fun toRecyclerShelfItems(models: List<StoriesCardModel>, avatarVariant: StoriesExperiment.StoriesShelfAvatarVariants): List<RecyclerAdapterItem> {
        // Keeps model order and drops only the models that map to null.
        return models.mapNotNull { model -> toRecyclerShelfItem(model, avatarVariant) }
    }

    private fun updateCreatorPreview(
        shelfRecyclerItem: HorizontalListRecyclerItem?,
        creatorId: String,
        newPreviewStory: CreatorBrief,
        markAsSeen: Boolean,
    ) {
        // A linear scan over all positions that stops at nothing, so every matching Unseen item
        // for the creator is updated. A missing shelf or adapter leaves everything unchanged.
        shelfRecyclerItem?.adapter?.let { adapter ->
            for (i in 0 until adapter.getItemCount()) {
                val adapterItem: RecyclerAdapterItem? = adapter.getItemAtPosition(i)

                // Generics are erased at runtime, so this cast only checks for
                // ModelRecyclerAdapterItem, not the model type. Other item kinds are skipped by
                // continue.
                @Suppress("UNCHECKED_CAST")
                val modelAdapterItem = adapterItem as? ModelRecyclerAdapterItem<StoriesCardModel> ?: continue

                if (shouldShowAvatarsForStoriesEntry()) {
                    addViewerAvatarItem(
                        creatorId = creatorId,
                        brief = newPreviewStory,
                        markAsSeen = markAsSeen,
                        adapter = adapter,
                        index = i,
                        adapterItem = modelAdapterItem
                    )
                } else {
                    addViewerCardItem(
                        creatorId = creatorId,
                        brief = newPreviewStory,
                        markAsSeen = markAsSeen,
                        adapter = adapter,
                        index = i,
                        adapterItem = modelAdapterItem
                    )
                }

            }
        }
    }

    /**
     * Puts the new own card first and removes any previous MyActiveStory entries. filterNotNull
     * drops the new card when it is null, leaving only the other cards.
     */
    private fun updateMyActiveStoryCard(
        oldCardModels: List<StoriesCardModel>,
        updatedMyActiveStoryCard: StoriesCardModel.MyActiveStory?
    ): List<StoriesCardModel> = buildList {
        add(updatedMyActiveStoryCard)
        addAll(oldCardModels.filter {
            it !is StoriesCardModel.MyActiveStory // Filter out existing MyActiveStory cards
        })
    }.filterNotNull() // Filter out null entries

    /**
     * Reuses the removed own item as a template through copyWithNewModel and re-adds it at the
     * top. If no such item was present, nothing is added even for a non-null card. If the new card
     * is null, the old item is removed without a replacement.
     */
    private fun updateMyActiveStoryShelfItems(
        shelfRecyclerItem: HorizontalListRecyclerItem,
        updatedMyActiveStoryCard: StoriesCardModel.MyActiveStory?
    ) {
        if (storiesExperiment.storiesRemoveCardEnabled()) {
            shelfRecyclerItem.adapter?.apply {
                removeItem { adapterItem -> adapterItem is StoriesMyActiveStoryAvatarRecyclerItem }
                    ?.first
                    ?.let { it as? StoriesMyActiveStoryAvatarRecyclerItem }
                    ?.let { item -> updatedMyActiveStoryCard?.let { addItemToTop(item.copyWithNewModel(it)) } }
            }
        } else {
            shelfRecyclerItem.adapter?.apply {
                removeItem { adapterItem -> adapterItem is StoriesMyActiveStoryCardRecyclerItem }
                    ?.first
                    ?.let { it as? StoriesMyActiveStoryCardRecyclerItem }
                    ?.let { item -> updatedMyActiveStoryCard?.let { addItemToTop(item.copyWithNewModel(it)) } }
            }
        }
    }
}
