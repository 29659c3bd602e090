/*
 * Turns a story's aggregate state into one flattened output by parsing a base (an image or a
 * video), collecting overlay layers, and passing a configured input to the base story flattener.
 * The start event and the final hand-off both run on the main thread, while parsing runs on the
 * caller's dispatcher. Encoding settings depend on whether the base is a video or any layer is a
 * GIF, and the base's trimming, audio and scaling options are applied only for video bases.
 */
package tv.twitch.android.shared.stories.video.flattening

import androidx.media3.effect.TextureOverlay
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.shared.creator.briefs.data.models.StoryFlatteningEvent
import tv.twitch.android.shared.creator.briefs.data.repositories.CreatorBriefAggregateStateRepository.AggregateBriefState
import tv.twitch.android.shared.stories.video.flattening.data.FlattenedStoryBase
import tv.twitch.android.shared.stories.video.flattening.data.FlattenedStoryBase.ImageDrawable
import tv.twitch.android.shared.stories.video.flattening.data.FlattenedStoryBase.ImageFile
import tv.twitch.android.shared.stories.video.flattening.data.FlattenedStoryBase.ImageUrl
import tv.twitch.android.shared.stories.video.flattening.data.FlattenedStoryBase.VideoFile
import tv.twitch.android.shared.stories.video.flattening.data.FlattenerInput
import tv.twitch.android.shared.stories.video.flattening.flattener.BaseStoryFlattener
import tv.twitch.android.shared.stories.video.flattening.overlay.GifOverlay
import tv.twitch.android.shared.stories.video.flattening.parser.StoryBaseParser
import tv.twitch.android.shared.stories.video.flattening.parser.StoryLayersParser

/**
 * Responsible of flattening the Story into one output file
 *
 * 1. Parse input data into a FlattenedStoryBase
 * 2. Parse input data into corresponding layers via the [StoryLayersParser]
 * 3. Transform the input layers into 1 overlay via [BaseStoryFlattener],
 *
 */
class StoryFlattener @Inject constructor(
  private val baseStoryFlattener: BaseStoryFlattener,
  private val storyBaseParser: StoryBaseParser,
  private val storyLayersParser: StoryLayersParser
) {

  /**
   * The gallery flag is only passed through to the flattener input, and it is off unless the
   * caller asks for it.
   */
  suspend fun flattenStory(
    state: AggregateBriefState,
    eventDispatcher: SharedEventDispatcher<StoryFlatteningEvent>,
    saveToGallery: Boolean = false
  ) {
    // The start event is pushed before any parsing, so it is dispatched even if parsing later
    // fails.
    withContext(Dispatchers.Main) {
      eventDispatcher.pushUpdate(StoryFlatteningEvent.FlatteningStarted)
    }
    val flattenedBase = storyBaseParser.parseFlattenedBase(state, eventDispatcher)
    // The base's own layers are copied first and the story layers are appended after them, which
    // fixes their order in the overlay list.
    val layers = flattenedBase.layers.toMutableList()
    layers.addAll(storyLayersParser.parseStoryLayers(state, FlattenerInput.STORY_SIZE_F))

    withContext(Dispatchers.Main) {
      // The input is built inside the main-thread block, so the motion check and builder calls
      // also run on the main thread.
      baseStoryFlattener.flattenStory(createFlattenerInput(flattenedBase, layers, eventDispatcher, saveToGallery))
    }
  }

  /**
   * Used to create the final input and configuration of data for the [BaseStoryFlattener].
   */
  private fun createFlattenerInput(
    flattenedBase: FlattenedStoryBase,
    layers: List<TextureOverlay>,
    eventDispatcher: SharedEventDispatcher<StoryFlatteningEvent>,
    saveToGallery: Boolean
  ): FlattenerInput {
    val storyContainsMotion = storyContainsMotion(flattenedBase, layers)
    // For example, an image base with one GIF layer gets 3,500,000 and 30, while an image base
    // with no GIF gets 1,000,000 and 1.
    val bitrate = if (storyContainsMotion) VIDEO_BITRATE else IMAGE_BITRATE
    val frameRate = if (storyContainsMotion) VIDEO_FRAME_RATE else IMAGE_FRAME_RATE
    val flattenerInputBuilder = FlattenerInput.Builder()
      .setOverlays(layers)
      .setSize(FlattenerInput.STORY_SIZE)
      .setBitrate(bitrate)
      .setFrameRate(frameRate)
      .setSaveToGallery(saveToGallery)
      .setEventDispatcher(eventDispatcher)
    // The when covers the three image subtypes and the video subtype, and every image base gets
    // the same fixed 10,000 ms duration.
    when (flattenedBase) {
      is ImageDrawable, is ImageFile, is ImageUrl ->
        flattenerInputBuilder.setImageSource(durationMs = IMAGE_DURATION_MS)
      is VideoFile -> {
        // With no trimming info, the start falls back to 0 and the end stays null.
        flattenerInputBuilder.setVideoSource(
          startTimeMs = flattenedBase.trimmingInfo?.startTimeMs ?: 0L,
          endTimeMs = flattenedBase.trimmingInfo?.endTimeMS
        )
        flattenerInputBuilder.setRemoveAudio(flattenedBase.removeAudio)
        flattenerInputBuilder.setScaleToFill(flattenedBase.scaleToFill)
      }
    }

    // The file URI and video effects are set for every base type, after the type-specific branch.
    flattenerInputBuilder.setBaseFileUri(flattenedBase.fileUri)
    flattenerInputBuilder.setVideoEffects(flattenedBase.videoEffects)

    return flattenerInputBuilder.build()
  }

  // A story moves if its base is a video or any layer is an animated GIF.
  private fun storyContainsMotion(flattenedBase: FlattenedStoryBase, layers: List<TextureOverlay>): Boolean {
    return flattenedBase is VideoFile || layers.filterIsInstance<GifOverlay>().isNotEmpty()
  }

  /**
   * An image base lasts 10,000 ms and runs at 1 frame per second unless a GIF layer raises it to
   * 30.
   */
  companion object {
    private const val VIDEO_BITRATE = 3500000
    private const val IMAGE_BITRATE = 1000000
    private const val VIDEO_FRAME_RATE = 30
    private const val IMAGE_FRAME_RATE = 1
    private const val IMAGE_DURATION_MS = 10000L
  }
}
