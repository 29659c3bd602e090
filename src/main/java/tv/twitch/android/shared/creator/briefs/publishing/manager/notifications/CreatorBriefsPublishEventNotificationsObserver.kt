/*
 * Turns publishing outcomes into notifications for the user by watching two sources: events from
 * the local publishing pool and story publish responses from pub sub. When the pool reports
 * completion, the logged-in user's briefs are refreshed and a success snackbar is shown. When the
 * pool reports a publish failure, an error snackbar with a retry button is shown. A pub sub ERROR
 * status shows a prebuilt alert dialog. All of this work runs as doOnNext side effects, so nothing
 * happens until a caller subscribes to observeStoryPublishEvents.
 */
package tv.twitch.android.shared.creator.briefs.publishing.manager.notifications

import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

import tv.twitch.android.core.ui.kit.patterns.Alert
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefsStoryPublishPubSubResponse
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsLoggedInUserBriefsFetcher
import tv.twitch.android.shared.creator.briefs.publishing.manager.CreatorBriefsPublishingPool
import tv.twitch.android.shared.creator.briefs.publishing.manager.pubsub.CreatorBriefsStoryPublishPubSubClient

class CreatorBriefsPublishEventNotificationsObserver @Inject constructor(
    private val creatorBriefsPublishingPool: CreatorBriefsPublishingPool,
    private val storyPublishPubSubClient: CreatorBriefsStoryPublishPubSubClient,
    private val snackbarFactory: CreatorBriefsPublishNotificationSnackbarFactory,
    private val loggedInUserBriefsFetcher: CreatorBriefsLoggedInUserBriefsFetcher,
    alertDialogFactory: CreatorBriefsPublishAlertDialogFactory,
) {
    /**
     * The alert is built once at construction and reused, so every pub sub error shows the same
     * Alert instance.
     */
    private val publishErrorAlertDialogError: Alert =
        alertDialogFactory.createPublishErrorAlertDialog()

    fun observeStoryPublishEvents(): Flowable<Unit> {
        // Each event is mapped to Unit so the two streams, which carry different types, can be
        // merged. An error from either source ends the merged stream.
        return Flowable.merge(
            observeStoryPublishPublishingManagerEvents().switchMapSingle { Single.just(Unit) },
            observeStoryPublishPubSubEvents().switchMapSingle { Single.just(Unit) },
        )
    }

    private fun observeStoryPublishPubSubEvents(): Flowable<CreatorBriefsStoryPublishPubSubResponse> {
        return storyPublishPubSubClient.observeStoryPublish().doOnNext { response ->
            when (response.status) {
                CreatorBriefsStoryPublishPubSubResponse.PublishStatus.ERROR -> {
                    publishErrorAlertDialogError.show()
                }
                else -> Unit
            }
        }
    }

    /**
     * Only PublishingComplete and PublishingFailed produce any UI. The remaining event types are
     * listed explicitly and ignored, and every event passes through unchanged.
     */
    private fun observeStoryPublishPublishingManagerEvents() =
        creatorBriefsPublishingPool.eventObserver().doOnNext { event ->
            when (event) {
                is CreatorBriefsPublishingPool.Event.PublishingComplete -> {
                    loggedInUserBriefsFetcher.refreshLoggedInUserBriefs()
                    snackbarFactory.createBriefPublishSuccessSnackbar(event.publisherId)
                }
                is CreatorBriefsPublishingPool.Event.Error.PublishingFailed -> {
                    snackbarFactory.createBriefPublishErrorSnackbar(
                        publisherId = event.publisherId,
                        storyId = event.storyId
                    )
                }
                is CreatorBriefsPublishingPool.Event.AssetUploadsStarted,
                is CreatorBriefsPublishingPool.Event.AssetUploadsComplete,
                is CreatorBriefsPublishingPool.Event.Error.AssetUploadsFailed,
                is CreatorBriefsPublishingPool.Event.PublishingStarted,
                is CreatorBriefsPublishingPool.Event.Error.InvalidStateForPublishing,
                is CreatorBriefsPublishingPool.Event.Error.InvalidStateForRetrying -> Unit
            }
        }
}
