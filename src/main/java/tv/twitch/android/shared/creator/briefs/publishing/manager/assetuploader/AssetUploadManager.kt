/*
 * Uploads the assets a creator brief needs before it is published and reports one overall result.
 * uploadAssets creates an uploader for each interactive text or mention item, plus one for a
 * camera image or a color background. It subscribes to each uploader's events and then starts them
 * all. Uploader events move each holder out of the pending map, either dropping it on success or
 * moving it to the failed map on error. Once nothing is pending, the manager pushes one Complete
 * or Failed Event to its observers. retryFailedUploads puts failed holders back into pending, and
 * resetManager disposes everything so that uploadAssets can run again.
 */
package tv.twitch.android.shared.creator.briefs.publishing.manager.assetuploader

import androidx.annotation.VisibleForTesting
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.data.repositories.CreatorBriefAggregateStateRepository
import tv.twitch.android.shared.creator.briefs.network.CreatorBriefsApi
import tv.twitch.android.shared.stories.background.canvas.data.models.StoriesBackground
import tv.twitch.android.shared.stories.interactive.InteractiveItem
import tv.twitch.android.shared.stories.interactive.mention.InteractiveMentionStickerItem
import tv.twitch.android.shared.stories.interactive.text.InteractiveTextItem
import tv.twitch.android.shared.stories.storage.AssetCacheHelper
import tv.twitch.android.util.Logger
import tv.twitch.gql.type.StoryAssetUploadType

class AssetUploadManager @Inject constructor(
    private val creatorBriefsApi: CreatorBriefsApi,
    private val assetCacheHelper: AssetCacheHelper
) {

    /**
     * Pushed through eventObserver. Each uploadAssets call that passes its guard pushes
     * AssetUploadStarted, and later AssetUploadComplete or AssetUploadFailed once the pending map
     * is empty.
     */
    sealed class Event {
        object AssetUploadStarted: Event()
        object AssetUploadComplete: Event()
        object AssetUploadFailed: Event()
    }

    /**
     * Keeps an uploader together with the subscription to its events, so the subscription can be
     * disposed later, and the last status seen from it.
     */
    data class UploaderHolder(
        val uploader: CreatorBriefAssetUploader,
        val subscriptionDisposable: Disposable,
        var status: CreatorBriefAssetUploader.EventStatus? = null
    )

    /**
     * Both maps are keyed by uploader id. Holders move from pending to failed on error and back on
     * retry, and a holder is never placed in both maps at once.
     */
    private val pendingAssetUploads: MutableMap<String, UploaderHolder> = mutableMapOf()
    private val failedAssetUploads: MutableMap<String, UploaderHolder> = mutableMapOf()

    private val eventDispatcher: EventDispatcher<Event> = EventDispatcher()

    /**
     * Only text and mention sticker items get uploaders. Both map to TEXT below, so items that
     * reach assetUploadType never get UNKNOWN__.
     */
    private fun assetUploadRequired(item: InteractiveItem) = item is InteractiveTextItem
            || item is InteractiveMentionStickerItem

    private fun assetUploadType(item: InteractiveItem) = when(item) {
        is InteractiveTextItem -> StoryAssetUploadType.TEXT
        is InteractiveMentionStickerItem -> StoryAssetUploadType.TEXT
        else -> StoryAssetUploadType.UNKNOWN__
    }

    /**
     * Disposing first stops this manager from receiving further events from an uploader before
     * that uploader is reset.
     */
    private fun clearUploaderMap(map: MutableMap<String, UploaderHolder>) {
        map.entries.forEach {
            it.value.subscriptionDisposable.dispose()
            it.value.uploader.resetUploader()
        }
        map.clear()
    }

    private fun createUploaderForCompositionType(type: CreatorBriefCompositionType) {
        when(type) {
            is CreatorBriefCompositionType.Camera -> {
                // A camera composition without a file uri gets no uploader and adds nothing to the
                // pending map.
                if (type.cameraResult?.fileUri != null) {
                    val userImageAssetUploader = CreatorBriefsUserImageAssetUploader(creatorBriefsApi, type)
                    val eventSubscription = userImageAssetUploader.eventObserver().subscribe({
                        handleAssetUploaderEvent(it)
                    }, { e->
                        handleAssetUploaderSubscriptionError(e)
                    })
                    pendingAssetUploads[userImageAssetUploader.id] = UploaderHolder(userImageAssetUploader, eventSubscription)
                }
            }
            is CreatorBriefCompositionType.Text -> {
                val background = type.background
                if (background is StoriesBackground.StoriesColorBackground) {
                    val backgroundAssetUploader = CreatorBriefBackgroundAssetUploader(creatorBriefsApi, type, assetCacheHelper)
                    val eventSubscription = backgroundAssetUploader.eventObserver().subscribe({
                        handleAssetUploaderEvent(it)
                    }, { e->
                        handleAssetUploaderSubscriptionError(e)
                    })
                    pendingAssetUploads[backgroundAssetUploader.id] = UploaderHolder(backgroundAssetUploader, eventSubscription)
                } else if (background is StoriesBackground.StoriesServerBackground) {
                    // A server background already has a key, so the key is copied onto the
                    // composition and no upload is made.
                    type.assetKey = background.key
                }
            }
            is CreatorBriefCompositionType.Clip -> {
                // NO ASSET UPLOADS NEEDED
            }
            is CreatorBriefCompositionType.Reshare -> {
                // The reshared story's assets are already uploaded.
            }
        }
    }

    private fun createUploadersForCompositionItems(items: LinkedHashSet<InteractiveItem>) {
        items.filter { assetUploadRequired(it) }.forEach {
            val type = assetUploadType(it)
            val interactiveItemAssetUploader = CreatorBriefInteractiveItemAssetUploader(creatorBriefsApi, it, assetCacheHelper, type)
            val eventSubscription = interactiveItemAssetUploader.eventObserver().subscribe({
                handleAssetUploaderEvent(it)
            }, { e->
                handleAssetUploaderSubscriptionError(e)
            })
            pendingAssetUploads[interactiveItemAssetUploader.id] = UploaderHolder(interactiveItemAssetUploader, eventSubscription)
        }
    }

    private fun handleAssetUploadCompletion(event: CreatorBriefAssetUploader.Event) {
        // Removing the holder and disposing its subscription stops any further tracking of that
        // uploader.
        pendingAssetUploads.remove(event.id)?.subscriptionDisposable?.dispose()
    }

    private fun handleAssetUploadError(event: CreatorBriefAssetUploader.Event) {
        Logger.e("Asset (${event.id}) upload failed")
        // The holder keeps its subscription while it sits in the failed map, so retryUpload events
        // still arrive through it after a retry moves it back into pending.
        pendingAssetUploads.remove(event.id)?.let {
            it.status = event.status
            failedAssetUploads.put(event.id, it)
        }
    }

    @VisibleForTesting
    internal fun handleAssetUploaderEvent(event: CreatorBriefAssetUploader.Event) {
        // Only ids still in the pending map are handled. The emptiness check below runs after
        // every event, whether or not the event was handled.
        pendingAssetUploads[event.id]?.let {
            when(event.status) {
                is CreatorBriefAssetUploader.EventStatus.AssetUploadComplete -> handleAssetUploadCompletion(event)
                is CreatorBriefAssetUploader.EventStatus.Error -> handleAssetUploadError(event)
                // Intermediate progress statuses only record the latest status on the holder.
                CreatorBriefAssetUploader.EventStatus.GeneratingAsset,
                CreatorBriefAssetUploader.EventStatus.AssetGenerated,
                CreatorBriefAssetUploader.EventStatus.RequestingUploadUrl,
                CreatorBriefAssetUploader.EventStatus.UploadUrlReceived,
                CreatorBriefAssetUploader.EventStatus.UploadingAsset -> {
                    it.status = event.status
                }
                else -> {
                }
            }
        }

        // For example, with three uploaders where two complete and one errors, pending becomes
        // empty while failed holds one entry, so AssetUploadFailed is pushed.
        if (pendingAssetUploads.isEmpty()) {
            if (failedAssetUploads.isEmpty()) {
                eventDispatcher.pushEvent(Event.AssetUploadComplete)
            } else {
                eventDispatcher.pushEvent(Event.AssetUploadFailed)
            }
        }
    }

    @VisibleForTesting
    internal fun handleAssetUploaderSubscriptionError(e: Throwable) {
        Logger.e("Asset Upload Event Subscription Error - $e")
    }

    fun eventObserver(): Flowable<Event> = eventDispatcher.eventObserver()

    /**
     * This method will clear all previous upload state
     */
    fun resetManager() {
        clearUploaderMap(pendingAssetUploads)
        clearUploaderMap(failedAssetUploads)
    }

    fun retryFailedUploads() {
        // All failed holders join the pending map. Every pending uploader is then retried,
        // including any that had not failed.
        pendingAssetUploads.putAll(failedAssetUploads)
        failedAssetUploads.clear()
        pendingAssetUploads.entries.forEach {
            it.value.uploader.retryUpload()
        }
    }

    fun uploadAssets(aggregateBriefState: CreatorBriefAggregateStateRepository.AggregateBriefState) {
        // New uploads are refused until earlier ones have all succeeded or resetManager has
        // cleared both maps.
        if (!pendingAssetUploads.isEmpty() || !failedAssetUploads.isEmpty()) {
            Logger.e("Cannot trigger new asset uploads when uploads are pending or failed")
            return
        }

        createUploadersForCompositionItems(aggregateBriefState.compositionItems)
        createUploaderForCompositionType(aggregateBriefState.compositionType)

        eventDispatcher.pushEvent(Event.AssetUploadStarted)
        // A clip or reshare with no text or mention items creates no uploaders, so Started is
        // followed at once by Complete.
        if (pendingAssetUploads.isEmpty()) {
            eventDispatcher.pushEvent(Event.AssetUploadComplete)
        } else {
            // Uploads start only after every uploader has been registered. This way, an early
            // completion cannot empty the map while other uploaders are still being added.
            pendingAssetUploads.entries.forEach {
                it.value.uploader.attemptUpload()
            }
        }
    }
}
