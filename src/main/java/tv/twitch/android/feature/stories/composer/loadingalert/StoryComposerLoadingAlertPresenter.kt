/*
 * Shows one blocking loading alert while a story is being flattened, posted, or downloaded for
 * reshare, driven by three event streams. The constructor subscribes to the publishing pool and to
 * both dispatchers, and each handler updates one shared view model whose title and body depend on
 * the operation. showReason records which operation opened the alert, so only that operation's
 * finishing events can close it, and overlapping operations don't hide each other's alert. The
 * alert appears once attachToComposeView hosts the composable for the view model.
 */
package tv.twitch.android.feature.stories.composer.loadingalert

import androidx.compose.ui.platform.ComposeView
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.creator.briefs.data.models.StoryFlatteningEvent
import tv.twitch.android.shared.creator.briefs.data.models.StoryReshareDownloadEvent
import tv.twitch.android.shared.creator.briefs.publishing.manager.CreatorBriefsPublishingPool
import tv.twitch.android.shared.stories.loading.alert.LoadingAlertComposable
import tv.twitch.android.shared.stories.loading.alert.LoadingAlertViewModel

class StoryComposerLoadingAlertPresenter @Inject constructor(
    private val storyPublishingPool: CreatorBriefsPublishingPool,
    @Named("storyFlatteningEvent") private val storyFlatteningEventDispatcher: SharedEventDispatcher<StoryFlatteningEvent>,
    private val storyReshareDownloadEventDispatcher: SharedEventDispatcher<StoryReshareDownloadEvent>,
) : RxPresenter<PresenterState, BaseViewDelegate>() {

    /**
     * All three handlers and the composable share this one view model, so its shown state is the
     * single gate that every start event checks.
     */
    private val viewModel = LoadingAlertViewModel()

    /**
     * Null while the alert is hidden; it is set together with show() and cleared together with
     * hide().
     */
    private var showReason : ShowReason? = null

    enum class ShowReason {
        Flattening, Posting, Downloading
    }

    /**
     * Subscriptions start at construction, so events emitted before any view is attached still
     * update the view model.
     */
    init {
        observePublishingEvents()
        observeFlatteningEvents()
        observeReshareDownloadEvents()
    }

    private fun handleFlatteningEvent(event: StoryFlatteningEvent) {
        when (event) {
            StoryFlatteningEvent.FlatteningStarted -> {
                // A start event that arrives while any alert is showing is ignored and keeps the
                // current reason. For example, flattening starts and shows the alert; a reshare
                // download then starts and is ignored; its DownloadComplete does nothing because
                // the reason is Flattening; only FlatteningComplete hides the alert.
                if(!viewModel.isShown()) {
                    showReason = ShowReason.Flattening
                    viewModel.setTitle(R.string.stories_saving_video_title)
                    viewModel.setBody(R.string.stories_saving_video_body)
                    viewModel.show()
                }
            }
            is StoryFlatteningEvent.FlatteningComplete,
            is StoryFlatteningEvent.FlatteningFailed -> {
                // Success and failure both close the alert, but only if flattening opened it.
                if(showReason == ShowReason.Flattening) {
                    showReason = null
                    viewModel.hide()
                }
            }
            is StoryFlatteningEvent.ClipDownloaded,
            is StoryFlatteningEvent.FlatteningProgress -> {
                // Do nothing.
            }
        }
    }

    private fun handlePublishingEvent(event: CreatorBriefsPublishingPool.Event) {
        when (event) {
            is CreatorBriefsPublishingPool.Event.AssetUploadsStarted -> {
                if(!viewModel.isShown()) {
                    showReason = ShowReason.Posting
                    viewModel.setTitle(R.string.stories_posting_story_title)
                    viewModel.setBody(R.string.stories_posting_story_body)
                    viewModel.show()
                }
            }
            is CreatorBriefsPublishingPool.Event.AssetUploadsComplete -> { /* Do nothing. */ }
            is CreatorBriefsPublishingPool.Event.Error.AssetUploadsFailed,
            is CreatorBriefsPublishingPool.Event.Error.InvalidStateForPublishing,
            is CreatorBriefsPublishingPool.Event.Error.InvalidStateForRetrying,
            is CreatorBriefsPublishingPool.Event.Error.PublishingFailed,
            is CreatorBriefsPublishingPool.Event.PublishingComplete -> {
                // Any listed error or PublishingComplete closes the posting alert, while
                // AssetUploadsComplete does not, so the alert stays up through both upload and
                // publish.
                if(showReason == ShowReason.Posting) {
                    showReason = null
                    viewModel.hide()
                }
            }
            is CreatorBriefsPublishingPool.Event.PublishingStarted -> {

            }
        }
    }

    private fun handleReshareDownloadEvent(event: StoryReshareDownloadEvent) {
        when (event) {
            StoryReshareDownloadEvent.DownloadStarted -> {
                if(!viewModel.isShown()) {
                    showReason = ShowReason.Downloading
                    viewModel.setTitle(R.string.stories_downloading_video_title)
                    viewModel.setBody(R.string.stories_downloading_video_body)
                    viewModel.show()
                }
            }
            StoryReshareDownloadEvent.DownloadComplete,
            StoryReshareDownloadEvent.DownloadFailed -> {
                if(showReason == ShowReason.Downloading) {
                    showReason = null
                    viewModel.hide()
                }
            }
        }
    }

    private fun observeFlatteningEvents() {
        storyFlatteningEventDispatcher.dataObserver().directSubscribe {
            handleFlatteningEvent(it)
        }
    }

    private fun observePublishingEvents() {
        storyPublishingPool.eventObserver().directSubscribe {
            handlePublishingEvent(it)
        }
    }

    private fun observeReshareDownloadEvents() {
        storyReshareDownloadEventDispatcher.dataObserver().directSubscribe {
            handleReshareDownloadEvent(it)
        }
    }

    /**
     * Renders the shared view model in the given view. The alert becomes visible only after this
     * is called, and calling it again replaces that view's content.
     */
    fun attachToComposeView(composeView: ComposeView) {
        composeView.setContent {
            LoadingAlertComposable(viewModel = viewModel)
        }
    }
}
