/*
 * Keeps a video trimmer's timeline state in StateFlows and converts between timeline offsets in dp
 * and video times in ms. A new video starts with the suspending setupNewVideo: it reads the
 * duration, publishes a state whose frames are all null, then decodes the frames on IO and fills
 * them in one by one. After that, onMaxWidth derives the frame width and the selection limits and
 * sets measured to true. Drag, scroll and playback updates then move times and offsets, using that
 * frame width and the total scroll offset. A saved snapshot can be restored, and reset clears both
 * the live state and the snapshot.
 */
package tv.twitch.android.shared.stories.video.trimmer.ui.viewmodels

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import tv.twitch.android.shared.stories.video.trimmer.data.VideoTrimmerState
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger

/**
 * Each update replaces the whole VideoTrimmerState with a copy, so collectors of trimmerState see
 * one new value per change.
 */
class VideoTrimmerViewModel @Inject constructor(
    private val dateUtil: CoreDateUtil,
) {
    private val _trimmerState = MutableStateFlow(VideoTrimmerState())
    val trimmerState: StateFlow<VideoTrimmerState> = _trimmerState.asStateFlow()
    private val _measured = MutableStateFlow(false)
    val measured: StateFlow<Boolean> = _measured.asStateFlow()

    /**
     * Snapshot written by saveTrimmerState and read by restoreSavedTrimmerState. It includes the
     * seek callback that was stored at save time.
     */
    private var restoringTrimmerState = VideoTrimmerState()

    /**
     * Sets the maximum width of the video trimmer, along with the width of the edit area of the timeline, and initializes the end time to be within that max duration.
     */
    fun onMaxWidth(maxWidth: Dp, startOffset: Dp) {
        // Worked example: a 120000 ms video with 12 frames gives 10000 ms per frame. A 60000 ms
        // selection then spans 6 frames, so a 360dp edit area gives a 60dp frame width.
        val videoFrameWidth: Dp =
            if (_trimmerState.value.videoFrames.isNotEmpty() && _trimmerState.value.originalDurationMs != 0L && _trimmerState.value.maxSelectionDurationMs != 0L) {
                val videoFrameWidthFromFrames =
                    _trimmerState.value.originalDurationMs.toFloat() /
                            _trimmerState.value.videoFrames.size.toFloat()
                (maxWidth - startOffset) / (_trimmerState.value.maxSelectionDurationMs / videoFrameWidthFromFrames)
            } else {
                // When there are no frames, both helper results below are 0dp.
                0.dp
            }

        // Set the selected end time to whichever is shorter, the original video duration or the default maximum duration.
        val maxDp = getPositionDpFromMs(
            videoFrameWidth = videoFrameWidth,
            videoFrames = _trimmerState.value.videoFrames,
            positionMs = _trimmerState.value.maxSelectionDurationMs,
            originalVideoDurationMs = _trimmerState.value.originalDurationMs,
            totalScrollOffsetMs = 0L,
        )
        // Width in dp of one second of video
        val oneSecondDp = getPositionDpFromMs(
            videoFrameWidth = videoFrameWidth,
            videoFrames = _trimmerState.value.videoFrames,
            positionMs = 1000L,
            originalVideoDurationMs = _trimmerState.value.originalDurationMs,
            totalScrollOffsetMs = 0L,
        )
        // With the example above, the bar is 720dp, so maxDp = 0.5 * 720 = 360dp and oneSecondDp =
        // 1000 / 120000 * 720 = 6dp.
        _trimmerState.value =
            _trimmerState.value.copy(
                selectedEndTimeDp = maxDp,
                minSelectionWidth = oneSecondDp,
                maxSelectionWidth = maxDp,
                videoFrameWidth = videoFrameWidth
            )
        // Set only after the widths are stored, so layout reading measured sees the computed
        // values.
        _measured.value = true
    }

    fun onPlayheadSeekDp(seekDp: Dp) {
        // The stored scroll offset is added, so the result is a time in the whole video.
        val newPosMs = getPositionMsFromDp(_trimmerState.value, seekDp)
        // Only the seek callback and the timestamp text change here. videoPlaybackProgressMs and
        // playheadPositionDp stay as they were until updatePlayheadPositionMs runs.
        _trimmerState.value.onPlayheadSeekToMs(newPosMs)
        _trimmerState.value = _trimmerState.value.copy(
            durationTimeStampText = dateUtil.convertSecondsToHMS(TimeUnit.MILLISECONDS.toSeconds(newPosMs)),
        )
    }

    fun reset() {
        _measured.value = false
        // The fresh state drops the callback stored by setOnPlayheadSeekToMs.
        _trimmerState.value = VideoTrimmerState()
        restoringTrimmerState = VideoTrimmerState()
    }

    fun restoreSavedTrimmerState() {
        _measured.value = false
        // measured is cleared, so the restored state counts as unmeasured until onMaxWidth runs
        // again.
        _trimmerState.value = restoringTrimmerState
    }

    fun saveTrimmerState() {
        restoringTrimmerState = _trimmerState.value
    }

    fun setOnPlayheadSeekToMs(action: (Long) -> Unit) {
        // The callback lives inside the state. The three-argument setupNewVideo carries it into
        // the new state.
        _trimmerState.value = _trimmerState.value.copy(
            onPlayheadSeekToMs = action
        )
    }

    suspend fun setupNewVideo(
        context: Context,
        uri: Uri,
        originalVideoDurationMaxSelectionMs: Long = 60_000L,
        startingNumberOfFrames: Int = 6,
    ) {
        // Set measured to false for a new video.
        _measured.value = false
        // The retriever is shared with the frame decoding below and released in the finally block.
        // That happens only after every frame has been awaited, because withContext waits for its
        // children.
        val mmr = MediaMetadataRetriever()
        try {
            mmr.setDataSource(context, uri)
            // Throws when the duration metadata is missing. The catch below logs it before any new
            // state is published, so the old state stays.
            val originalVideoDurationMs = extractVideoDurationMs(mmr)

            // Scale the frame count so that the selectable window holds the starting number of frames
            val frameCount = max(
                startingNumberOfFrames,
                (originalVideoDurationMs * (startingNumberOfFrames.toDouble() /
                        min(
                            originalVideoDurationMs,
                            originalVideoDurationMaxSelectionMs
                        )
                        )).toInt()
            )

            // Null placeholders give the timeline one slot per frame before any bitmap is decoded.
            // Worked example: 120000 ms with a 60000 ms limit and 6 starting frames gives 120000 *
            // 6 / 60000 = 12 frames. A 30000 ms video stays at 6.
            val newList = mutableListOf<ImageBitmap?>().apply {
                repeat(frameCount) {
                    add(null)
                }
            }

            // Limit the selection to the video duration
            val initMaxSelectionMs =
                min(originalVideoDurationMs, originalVideoDurationMaxSelectionMs)

            // Set defaults and initial frame count
            setupNewVideo(newList.toList(), originalVideoDurationMs, initMaxSelectionMs)
            // Runs after the new state is published, so each decoded frame replaces a placeholder
            // in that state. newList itself is mutated, while the state holds its own copies.
            loadExtractedVideoFrames(mmr, newList, originalVideoDurationMs, frameCount)
        } catch (ex: Exception) {
            // Failures from the data source, from reading the duration or from awaiting a frame
            // all end here.
            Logger.e(
                LogTag.STORIES,
                "Error setting up video trimmer: ${ex.message}",
                ex
            )
        } finally {
            mmr.release()
        }
    }

    fun updatePlayheadPositionMs(newPosMs: Long) {
        // The playhead dp is measured from the scrolled start of the timeline, because the helper
        // subtracts totalScrollOffsetMs.
        val playheadDp = getPositionDpFromMs(_trimmerState.value, newPosMs)
        _trimmerState.value = _trimmerState.value.copy(
            videoPlaybackProgressMs = newPosMs,
            durationTimeStampText = dateUtil.convertSecondsToHMS(TimeUnit.MILLISECONDS.toSeconds(newPosMs)),
            playheadPositionDp = playheadDp
        )
    }

    fun updateScrollOffsetDp(scrollOffsetDp: Dp) {
        // The scroll offset is converted without the previous offset added, giving an absolute
        // scrolled time in ms. Example: moving from 5000 ms to 8000 ms of scroll shifts the
        // playback position, the start and the end by 3000 ms.
        val scrollOffsetMs = getPositionMsFromDp(_trimmerState.value, scrollOffsetDp, includeScrollOffset = false)
        val positionOffsetMs = scrollOffsetMs - _trimmerState.value.totalScrollOffsetMs
        val newPosMs = _trimmerState.value.videoPlaybackProgressMs + positionOffsetMs
        val newState =
            _trimmerState.value.copy(
                videoPlaybackProgressMs = newPosMs,
                selectedStartTimeMs = _trimmerState.value.selectedStartTimeMs + positionOffsetMs,
                durationTimeStampText = dateUtil.convertSecondsToHMS(TimeUnit.MILLISECONDS.toSeconds(newPosMs)),
                selectedEndTimeMs = _trimmerState.value.selectedEndTimeMs + positionOffsetMs,
                totalScrollOffsetMs = scrollOffsetMs
            )
        // The callback gets the new position before the new state is published.
        _trimmerState.value.onPlayheadSeekToMs(newState.videoPlaybackProgressMs)
        _trimmerState.value = newState
    }

    fun updateSelectedEndTimeDp(endTimeDp: Dp) {
        // No clamping to minSelectionWidth or maxSelectionWidth happens here; the dp is stored as
        // given.
        _trimmerState.value = _trimmerState.value.copy(
            selectedEndTimeMs = getPositionMsFromDp(_trimmerState.value, endTimeDp),
            selectedEndTimeDp = endTimeDp
        )
    }

    fun updateSelectedStartTimeDp(startTimeDp: Dp) {
        _trimmerState.value = _trimmerState.value.copy(
            selectedStartTimeMs = getPositionMsFromDp(_trimmerState.value, startTimeDp),
            selectedStartTimeDp = startTimeDp
        )
    }

    fun setupNewVideo(
        videoFrames: List<ImageBitmap?>,
    originalVideoDurationMs: Long,
    initMaxSelectionTimeMs: Long,
    ) {
        _measured.value = false
        // Start fields and the widths take the state defaults until onMaxWidth runs. Only the seek
        // callback carries over from the old state.
        _trimmerState.value = VideoTrimmerState(
            videoFrames = videoFrames,
            originalDurationMs = originalVideoDurationMs,
            selectedEndTimeMs = min(originalVideoDurationMs, initMaxSelectionTimeMs),
            maxSelectionDurationMs = min(originalVideoDurationMs, initMaxSelectionTimeMs),
            onPlayheadSeekToMs = _trimmerState.value.onPlayheadSeekToMs
        )
    }

    private fun extractVideoDurationMs(retriever: MediaMetadataRetriever): Long {
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            ?.toLong() ?: throw Exception("Failed to retrieve video duration")
    }

    // Add the newly found frames into the existing frame list. Since we set videoFrames previously, replace each object if each non-null frame that iterated is found
    // and update the state to trigger an update to the video frames.
    private suspend fun loadExtractedVideoFrames(
        retriever: MediaMetadataRetriever,
        currentList: MutableList<ImageBitmap?>,
        originalVideoDurationMs: Long,
        frameCount: Int
    ) {
        withContext(Dispatchers.IO) {
            val deferredList = mutableListOf<Deferred<ImageBitmap?>>()
            // Frames are spread evenly from time 0. Example: 120000 ms over 12 frames puts frame i
            // at i * 10000 ms.
            val durationPerFrameMsDbl = originalVideoDurationMs / frameCount.toDouble()
            for (i in 0 until frameCount) {
                val startTimeMicros =
                    TimeUnit.MILLISECONDS.toMicros(
                        (i * durationPerFrameMsDbl).toLong()
                    )

                // All decodes are started before any await, so they run concurrently on the same
                // retriever. A null frame leaves its slot null.
                val frameBitmap =
                    async(Dispatchers.IO) {
                        return@async retriever
                            .getFrameAtTime(
                                startTimeMicros,
                                MediaMetadataRetriever.OPTION_CLOSEST_SYNC
                            )?.asImageBitmap()
                    }
                deferredList.add(frameBitmap)
            }
            // Awaiting in index order makes the frames appear left to right, even when a later
            // frame finishes first.
            deferredList.forEachIndexed { index, deferred ->
                currentList[index] = deferred.await()
                // A snapshot of the list is passed each time, so each decoded frame produces a new
                // state value to emit.
                _trimmerState.value = _trimmerState.value.copy(
                    videoFrames = currentList.toList()
                )
            }
        }
    }

    // Get position of the playhead on the timeline, from the playhead time in ms, also taking into account the total scroll offset
    private fun getPositionDpFromMs(
        state: VideoTrimmerState,
        positionMs: Long
    ): Dp {
        // Uses the state's own frame width, frames, duration and scroll offset.
        return getPositionDpFromMs(
            videoFrameWidth = state.videoFrameWidth,
            videoFrames = state.videoFrames,
            positionMs = positionMs,
            originalVideoDurationMs = state.originalDurationMs,
            totalScrollOffsetMs = state.totalScrollOffsetMs
        )
    }

    // Get position of the playhead on the timeline, from the playhead time in ms, also taking into account the total scroll offset
    private fun getPositionDpFromMs(
        positionMs: Long,
        videoFrames: List<ImageBitmap?>,
        originalVideoDurationMs: Long,
        videoFrameWidth: Dp,
        totalScrollOffsetMs: Long
    ): Dp  {
        // No frames yields 0dp, whatever the position.
        return if (videoFrames.isEmpty()) {
            0.dp
        } else {
            val totalFrameBarWidth = videoFrameWidth.value * videoFrames.size
            val selectedPlayheadOffset = positionMs - totalScrollOffsetMs
            // Example: 45000 ms with 15000 ms scrolled, on a 120000 ms video with a 720dp bar,
            // gives 0.25 * 720 = 180dp.
            val positionPercent = selectedPlayheadOffset / originalVideoDurationMs.toFloat()
            Dp(positionPercent * totalFrameBarWidth.toFloat())
        }
    }

    // Get position of the playhead on the timeline, from the offset of the playhead dp on the timeline, also taking into account the total scroll offset
    private fun getPositionMsFromDp(state: VideoTrimmerState,
        playheadPositionDp: Dp,
        includeScrollOffset: Boolean = true
    ): Long {
        // No frames yields 0 ms, so calls made before a video is set up map every offset to 0.
        return if (state.videoFrames.isEmpty()) {
            0L
        } else {
            // The ratio counts frame widths rather than a percentage. Example: 90dp at 60dp per
            // frame is 1.5 frames, and 1.5 * 120000 / 12 = 15000 ms, plus the scroll offset when
            // it is included.
            val percent = playheadPositionDp.value / state.videoFrameWidth.value
            (percent * state.originalDurationMs / state.videoFrames.size).toLong() + if (includeScrollOffset) state.totalScrollOffsetMs else 0L
        }
    }

    companion object
}
