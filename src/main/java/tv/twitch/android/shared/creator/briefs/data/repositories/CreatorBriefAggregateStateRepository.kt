/*
 * Merges the outputs of several creator-brief editors and providers into one immutable snapshot,
 * which is republished through the StateObserverRepository base whenever any source emits. Each
 * subscription replaces the held state with a copy that changes only its own field, then pushes
 * that copy. Callers must call observeSources before any updates flow, and disposeSources to stop
 * them. The updatesSinceLastSave flag is raised by composition-type changes, by composition events
 * and by a null flattened file, and is cleared only when a non-null flattened story file arrives.
 */
package tv.twitch.android.shared.creator.briefs.data.repositories

import android.net.Uri
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.data.source.StateObserverRepository
import tv.twitch.android.shared.creator.briefs.data.models.CameraResult
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionType
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefCompositionTypeAndItems
import tv.twitch.android.shared.creator.briefs.data.models.CreatorBriefTargetAudience
import tv.twitch.android.shared.creator.briefs.data.models.StoryExpiration
import tv.twitch.android.shared.stories.interactive.InteractiveBaseLayer
import tv.twitch.android.shared.stories.interactive.InteractiveItem
import tv.twitch.android.util.Optional

/**
 * The injected medium is used only to seed trackingMedium in the initial state; no handler changes
 * it afterwards.
 */
class CreatorBriefAggregateStateRepository @Inject constructor(private val compositionTypeSource: DataProvider<CreatorBriefCompositionType>,
                                                               private val interactiveBaseLayerSource: DataProvider<Optional<InteractiveBaseLayer>>,
                                                               private val compositionItemsSource: CreatorBriefCompositionItemsRepository,
                                                               @Named("creatorBriefDescriptionRepository") private val creatorBriefDescriptionRepository: StateObserverRepository<String>,
                                                               @Named("creatorBriefStoryExpirationRepository") private val storyExpirationRepository: StateObserverRepository<StoryExpiration>,
                                                               private val targetAudienceRepository: StateObserverRepository<CreatorBriefTargetAudience>,
                                                               @Named("blurredBackgroundFile") private val blurredBackgroundDataProvider: DataProvider<Optional<Uri>>,
                                                               @Named("flattenedStoryFile") private val flattenedStoryFileDataProvider: DataProvider<Optional<Uri>>,
                                                               @Named("storyCompositionEvent") private val storyCompositionEventDispatcher: SharedEventDispatcher<Unit>,
                                                               @Named("medium") private val medium: String?) : StateObserverRepository<CreatorBriefAggregateStateRepository.AggregateBriefState>() {

    // Holds every source subscription, so disposeSources cancels all of them at once; a
    // CompositeDisposable that has been disposed also disposes anything added later, so calling
    // observeSources after disposeSources leaves no subscription running.
    private val sourceDisposables = CompositeDisposable()

    // Starting snapshot used before any source emits: it has the default composition type and an
    // empty ordered item set, a fresh random session id for each instance, null files and
    // expiration, and updatesSinceLastSave true by default.
    private var aggregateState: AggregateBriefState = AggregateBriefState(
        compositionType = CreatorBriefCompositionType.defaultType,
        interactiveBaseLayer = null,
        compositionItems = linkedSetOf(),
        description = null,
        targetAudience = null,
        composerSessionId = UUID.randomUUID().toString(),
        trackingMedium = medium
    )

    // No handler copies a new composerSessionId, so this value stays the same for the life of the
    // repository.
    val sessionId: String
        get() = aggregateState.composerSessionId

    // The data-class copy is shallow, so the returned snapshot still shares the compositionItems
    // set and the base layer object with the held state.
    val state: AggregateBriefState
        get() = aggregateState.copy()

    // Returns false when no base layer has been set yet.
    fun hasManipulatedBaseLayer() = aggregateState.interactiveBaseLayer?.hasBeenManipulated() ?: false

    fun hasExpandedClip(): Boolean {
        // Returns true only for a Clip composition whose fillClip is true; for any other type the
        // safe cast yields null and the result is false.
        return (aggregateState.compositionType as? CreatorBriefCompositionType.Clip)?.fillClip ?: false
    }

    // Subscribes to all nine sources; each emission runs one handler that rewrites aggregateState
    // and pushes the result.
    fun observeSources() {
        sourceDisposables.add(compositionTypeSource.dataObserver()
            .subscribe { type ->
                handleCompositionTypeUpdate(type)
            }
        )
        sourceDisposables.add(interactiveBaseLayerSource.dataObserver()
            .subscribe { layer ->
                handleInteractiveBaseLayerSet(layer)
            }
        )
        sourceDisposables.add(compositionItemsSource.dataObserver()
            .subscribe { items ->
                handleCompositionItemsUpdate(items)
            }
        )
        sourceDisposables.add(creatorBriefDescriptionRepository.dataObserver()
            .subscribe { description ->
                handleCompositionDescriptionUpdate(description)
            }
        )
        sourceDisposables.add(storyExpirationRepository.dataObserver()
            .subscribe { expirationOptions ->
                handleStoryExpirationUpdate(expirationOptions)
            }
        )
        sourceDisposables.add(targetAudienceRepository.dataObserver()
            .subscribe { targetAudience ->
                handleTargetAudienceUpdate(targetAudience)
            }
        )
        // The unwrapped value is passed on as a nullable Uri, so a null value clears the stored
        // blurred background file.
        sourceDisposables.add(blurredBackgroundDataProvider.dataObserver()
            .subscribe { file ->
                handleBlurredBackgroundUpdate(file.get())
            }
        )
        sourceDisposables.add(flattenedStoryFileDataProvider.dataObserver()
            .subscribe { optionalFile ->
                handleFlattenedStoryUpdate(optionalFile.get())
            }
        )
        // These events carry no payload; their only effect is to mark the state as having unsaved
        // changes.
        sourceDisposables.add(storyCompositionEventDispatcher.dataObserver()
            .subscribe { handleStoryCompositionEvent() }
        )
    }

    fun disposeSources() {
        sourceDisposables.dispose()
    }

    private fun handleCompositionTypeUpdate(type: CreatorBriefCompositionType) {
        // Changing the composition type counts as an unsaved edit, unlike most other field
        // updates, which keep the flag as it was.
        aggregateState = aggregateState.copy(compositionType = type, updatesSinceLastSave = true)
        pushUpdate(aggregateState)
    }

    private fun handleInteractiveBaseLayerSet(optionalLayer: Optional<out InteractiveBaseLayer>) {
        // An empty optional clears the base layer, and updatesSinceLastSave is left as it was.
        aggregateState = aggregateState.copy(interactiveBaseLayer = optionalLayer.get())
        pushUpdate(aggregateState)
    }

    private fun handleCompositionItemsUpdate(items: LinkedHashSet<InteractiveItem>) {
        aggregateState = aggregateState.copy(compositionItems = items)
        pushUpdate(aggregateState)
    }

    private fun handleCompositionDescriptionUpdate(description: String) {
        aggregateState = aggregateState.copy(description = description)
        pushUpdate(aggregateState)
    }

    private fun handleStoryExpirationUpdate(expirationOptions: StoryExpiration) {
        aggregateState = aggregateState.copy(storiesExpirationOptions = expirationOptions)
        pushUpdate(aggregateState)
    }

    private fun handleTargetAudienceUpdate(targetAudience: CreatorBriefTargetAudience) {
        aggregateState = aggregateState.copy(targetAudience = targetAudience)
        pushUpdate(aggregateState)
    }

    private fun handleBlurredBackgroundUpdate(file: Uri?) {
        aggregateState = aggregateState.copy(blurredBackgroundFile = file)
        pushUpdate(aggregateState)
    }

    private fun handleFlattenedStoryUpdate(file: Uri?) {
        // A non-null file means a flattened render exists, so the flag drops to false; for
        // example, a null file sets it back to true so that a new render is required.
        aggregateState = aggregateState.copy(flattenedStoryFile = file, updatesSinceLastSave = (file == null))
        pushUpdate(aggregateState)
    }

    private fun handleStoryCompositionEvent() {
        aggregateState = aggregateState.copy(updatesSinceLastSave = true)
        pushUpdate(aggregateState)
    }

    // Value snapshot of the whole brief being composed; handlers replace it by copying rather than
    // changing it in place.
    data class AggregateBriefState(
        val compositionType: CreatorBriefCompositionType,
        val interactiveBaseLayer: InteractiveBaseLayer?,
        val compositionItems: LinkedHashSet<InteractiveItem>,
        val description: String?,
        val targetAudience: CreatorBriefTargetAudience?,
        val composerSessionId: String,
        val blurredBackgroundFile: Uri? = null,
        val flattenedStoryFile: Uri? = null,
        val flattenedAssetKey: String? = null,
        val updatesSinceLastSave: Boolean = true,
        val trackingMedium: String? = null, // optional
        val storiesExpirationOptions: StoryExpiration? = null
    ) {

        /**
         * Emptiness is decided only by the composition type and items, through
         * CreatorBriefCompositionTypeAndItems; description, audience, expiration and files are not
         * considered.
         */
        fun isEmpty() = CreatorBriefCompositionTypeAndItems(
            compositionType = compositionType,
            compositionItems = compositionItems
        ).isEmpty()

        /**
         * Non-null only when the composition is Camera and its cameraResult is the Video case;
         * every other combination yields null.
         */
        val videoResult: CameraResult.Video?
            get() = (compositionType as? CreatorBriefCompositionType.Camera)?.cameraResult as? CameraResult.Video
    }
}
