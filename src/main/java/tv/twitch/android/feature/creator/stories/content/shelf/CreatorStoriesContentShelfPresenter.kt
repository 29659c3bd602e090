/*
 * Drives the creator's stories shelf. At construction it registers its view, binds placeholder
 * cards and subscribes to the shelf stream. On each emission it caches the list in fetchedStories,
 * turns it into cards, binds them and switches to the adapter's card-event stream. While active it
 * listens for publish updates from pubsub and from the publishing pool, which either rebind the
 * cached list with a pending card or refresh the shelf. It also listens for a deleted-brief
 * fragment result and refreshes the shelf on each activation.
 */
package tv.twitch.android.feature.creator.stories.content.shelf

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBrief
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefsStoryPublishPubSubResponse
import tv.twitch.android.shared.creator.briefs.publishing.manager.CreatorBriefsPublishingPool
import tv.twitch.android.shared.creator.briefs.publishing.manager.pubsub.CreatorBriefsStoryPublishPubSubClient
import tv.twitch.android.shared.stories.cards.StoriesCardEvent
import tv.twitch.android.shared.stories.cards.creatorcard.StoriesCreatorCardsAdapterBinder
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.async

class CreatorStoriesContentShelfPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val adapterBinder: StoriesCreatorCardsAdapterBinder,
    private val storiesShelfProvider: CreatorStoriesContentShelfProvider,
    private val cardModelFactory: CreatorStoriesContentShelfCardModelFactory,
    private val router: CreatorStoriesContentShelfRouter,
    private val viewFactory: CreatorStoriesContentShelfViewDelegateFactory,
    private val publishPubSubClient: CreatorBriefsStoryPublishPubSubClient,
    private val creatorStoriesPublishingPool: CreatorBriefsPublishingPool,
    private val toastUtil: ToastUtil
) : RxPresenter<PresenterState, CreatorStoriesContentShelfViewDelegate>() {

    /**
     * Holds the last list from the shelf stream, which is empty after a stream error. The
     * pending-card rebinds rebuild from it, and the theatre gets it along with the clicked story.
     */
    private var fetchedStories = listOf<CreatorBrief>()

    init {
        registerWithContainer(viewFactory)
        // These placeholders stay until the first shelf emission rebinds the adapter.
        adapterBinder.bindPlaceholders(NUM_PLACEHOLDER_CARDS)
        observeShelf()
    }

    override fun onActive() {
        super.onActive()
        // The publish-pubsub subscription and the delete listener are set up here. They are
        // released on deactivation by DisposeOn.INACTIVE and by onInactive.
        observePublishNotification()
        observeStoryDeleteSuccessFragmentResult()
        storiesShelfProvider.refreshStoriesShelf()
    }

    override fun onInactive() {
        super.onInactive()
        // Pairs with setFragmentResultListener in observeStoryDeleteSuccessFragmentResult, so a
        // later activation registers one fresh listener for the key.
        activity.supportFragmentManager.clearFragmentResultListener(DELETE_BRIEF_SUCCESS_KEY)
    }

    fun show() {
        viewFactory.inflate()
    }

    private fun handleCardClicked(previewImageView: NetworkImageWidget?, previewStory: CreatorBrief?) {
        // A card without a preview story causes no navigation.
        previewStory?.let {
            router.goToTheatre(previewImageView, it, fetchedStories)
        }
    }

    private fun handleCardEvent(cardEvent: StoriesCardEvent) {
        when (cardEvent) {
            is StoriesCardEvent.CreatorCardEvent -> {
                handleCreatorCardEvent(cardEvent)
            }
            is StoriesCardEvent.MyActiveStoryCardEvent -> {
                handleMyActiveStoryCardEvent(cardEvent)
            }
            is StoriesCardEvent.EmptyShelfCardEvent -> {
            }
            is StoriesCardEvent.ViewerCardEvent -> {
            }
        }
    }

    private fun handleCreateStoryClicked() {
        router.goToStoriesComposer()
    }

    private fun handleCreatorCardEvent(cardEvent: StoriesCardEvent.CreatorCardEvent) {
        when (cardEvent) {
            is StoriesCardEvent.CreatorCardEvent.CardClicked -> {
                handleCardClicked(cardEvent.previewImageView, cardEvent.previewStory)
            }
        }
    }

    private fun handleMyActiveStoryCardEvent(cardEvent: StoriesCardEvent.MyActiveStoryCardEvent) {
        when (cardEvent) {
            is StoriesCardEvent.MyActiveStoryCardEvent.CardClicked -> {
                handleCardClicked(cardEvent.previewImageView, cardEvent.previewStory)
            }
            is StoriesCardEvent.MyActiveStoryCardEvent.CreateStoryClicked -> {
                handleCreateStoryClicked()
            }
        }
    }

    private fun observePublishNotification() {
        asyncSubscribe(publishPubSubClient.observeStoryPublish(), DisposeOn.INACTIVE) { event ->
            when (event.status) {
                // Shows the pending card at once from the cached list, without a refetch. For
                // example, an empty fetchedStories becomes a single pending card.
                CreatorBriefsStoryPublishPubSubResponse.PublishStatus.PENDING -> {
                    adapterBinder.bind(cardModelFactory.createStoriesShelfCardModels(fetchedStories, true))
                }
                // A publish that finished or failed refreshes the shelf. The callback is empty
                // because cards are only rebound in observeShelf or in the pending branches.
                CreatorBriefsStoryPublishPubSubResponse.PublishStatus.PUBLISHED,
                CreatorBriefsStoryPublishPubSubResponse.PublishStatus.ERROR-> {
                    directSubscribe(storiesShelfProvider.refreshStoriesShelf(), DisposeOn.INACTIVE) {
                    }
                }
                else -> {
                }
            }
        }
        // Events from the in-app publishing pool. A start or a completion shows the pending card,
        // a publish failure refreshes the shelf, and upload or invalid-state events are ignored.
        asyncSubscribe(creatorStoriesPublishingPool.eventObserver()) { event ->
            when (event) {
                is CreatorBriefsPublishingPool.Event.PublishingStarted,
                is CreatorBriefsPublishingPool.Event.PublishingComplete-> {
                    // Completion keeps the pending card instead of refreshing. The refresh comes
                    // from the pubsub PUBLISHED or ERROR status above.
                    adapterBinder.bind(cardModelFactory.createStoriesShelfCardModels(fetchedStories, true))
                }
                is CreatorBriefsPublishingPool.Event.Error.PublishingFailed -> {
                    directSubscribe(storiesShelfProvider.refreshStoriesShelf(), DisposeOn.INACTIVE) {
                    }
                }
                is CreatorBriefsPublishingPool.Event.AssetUploadsComplete,
                is CreatorBriefsPublishingPool.Event.AssetUploadsStarted,
                is CreatorBriefsPublishingPool.Event.Error.AssetUploadsFailed,
                is CreatorBriefsPublishingPool.Event.Error.InvalidStateForRetrying,
                is CreatorBriefsPublishingPool.Event.Error.InvalidStateForPublishing-> {
                }
            }
        }
    }

    private fun observeShelf() {
        // distinctUntilChanged skips rebinding when an emission equals the previous list.
        // onErrorReturn turns a failure into an empty list, which shows the empty own-story card.
        // It then completes the stream, so later shelf updates are not received by this
        // subscription.
        directSubscribe(storiesShelfProvider.fetchStoriesShelf()
            .async()
            .distinctUntilChanged()
            .onErrorReturn {
                listOf()
            }
            .map { stories ->
                fetchedStories = stories
                // fetchedStories is assigned before the cards are bound, so click handling and
                // pending rebinds use the list now on screen. The flag is false because pending
                // state is only added by the publish listeners.
                cardModelFactory.createStoriesShelfCardModels(stories, false)
            }
            .doOnNext { adapterBinder.bind(it) }
            .switchMap { adapterBinder.observeCardEvents() }) { event ->
            handleCardEvent(event)
        }
    }


    private fun observeStoryDeleteSuccessFragmentResult() {
        // The result is read from the bundle under the same key it was requested with. If no brief
        // is there, getParcelable returns null and nothing happens.
        activity.supportFragmentManager.setFragmentResultListener(DELETE_BRIEF_SUCCESS_KEY, activity) { _, bundle ->
            bundle.getParcelable<CreatorBrief>(DELETE_BRIEF_SUCCESS_KEY)?.let {
                // The deleted brief is removed through the provider, not from fetchedStories. The
                // list on screen changes only when the shelf stream emits again.
                storiesShelfProvider.removeDeletedStory(it)
                toastUtil.showToast(R.string.creator_briefs_delete_success)
            }
        }
    }

    override fun attach(viewDelegate: CreatorStoriesContentShelfViewDelegate) {
        super.attach(viewDelegate)
        // The adapter is attached here so the view shows the placeholders or the cards bound so
        // far.
        viewDelegate.setAdapter(adapterBinder.twitchAdapter)
    }

    companion object {
        /**
         * The number of placeholder cards bound in init before any shelf data arrives.
         */
        const val NUM_PLACEHOLDER_CARDS = 3
        // The key the creator's story options menu publishes a deleted brief under.
        private const val DELETE_BRIEF_SUCCESS_KEY = "DeleteBriefSuccessKey"
    }
}
