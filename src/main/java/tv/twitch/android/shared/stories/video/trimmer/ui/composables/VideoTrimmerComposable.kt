/*
 * Draws the story video trimmer as a row of video frames with a draggable selection window and
 * playhead on top. VideoTrimmer reads trimmer state from VideoTrimmerViewModel and shows a grey
 * placeholder until the frames exist and the view model reports the layout as measured. Until then
 * it reports the available width to the view model. Once measured, TimelineStrip reports how far
 * the frames are scrolled. TrimWindow turns handle and playhead drags into dp positions that go
 * back to the view model, which then supplies the new positions on the next recomposition.
 */
package tv.twitch.android.shared.stories.video.trimmer.ui.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.systemGestureExclusion
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times

import tv.twitch.android.core.strings.R.string
import tv.twitch.android.core.ui.kit.R.dimen
import tv.twitch.android.core.ui.kit.resources.R.color
import tv.twitch.android.shared.stories.video.trimmer.R
import tv.twitch.android.shared.stories.video.trimmer.ui.viewmodels.VideoTrimmerViewModel

/**
 * Start-of-selection handle. It is drawn inside a box widened by a touch margin on both sides and
 * shifted left by that margin, so the image's left edge sits exactly at selectedStartDp.
 */
@Composable
fun LeftGrabHandle(
    selectedStartDp: Dp,
    selectedEndDp: Dp,
    minSelectionWidth: Dp,
    maxSelectionWidth: Dp,
    onGloballyPositioned: (layoutCoordinates: LayoutCoordinates) -> Unit,
    onDrag: (startTime: Dp) -> Unit
) {
    // Running drag position, accumulated from pointer deltas during one drag and read back from
    // the parent only when a drag starts.
    var currentDragPositionDp by remember { mutableStateOf(selectedStartDp) }
    // pointerInput is keyed on Unit, so its gesture lambda is never restarted; these updated-state
    // wrappers let it read the latest positions and limits instead of those from the first
    // composition.
    val truePosition by rememberUpdatedState(selectedStartDp)
    val maxPosition by rememberUpdatedState(selectedEndDp - minSelectionWidth)
    // The start may move no closer to the end than minSelectionWidth and no farther than
    // maxSelectionWidth, and never below zero. For example, with end 200dp, min 40dp and max 150dp
    // it is clamped to 50dp..160dp.
    val minPosition by rememberUpdatedState(maxOf(0.dp, selectedEndDp - maxSelectionWidth))
    val touchTargetPadding = dimensionResource(dimen.margin_16)
    Box(
        modifier = Modifier
            .width(dimensionResource(id = R.dimen.grabber_width) + touchTargetPadding * 2)
            .height(dimensionResource(id = R.dimen.video_trimmer_height))
            .offset(x = truePosition - touchTargetPadding)
            .onGloballyPositioned { onGloballyPositioned(it) }
            .pointerInput(Unit) {
                // Each horizontal move adds its pixel delta, converted to dp, to the running
                // position, clamps it, and reports the clamped value through onDrag on every
                // event.
                detectHorizontalDragGestures(
                    onDragStart = {
                        currentDragPositionDp = truePosition
                    },
                    onHorizontalDrag = { change, _ ->
                        currentDragPositionDp = (currentDragPositionDp + change.positionChange().x.toDp())
                            .coerceIn(minPosition, maxPosition)
                        onDrag(currentDragPositionDp)
                    }
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Centred in the widened box, so the extra touch margin extends equally to both sides of
        // the visible handle.
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.left_grab_handle),
            contentDescription = stringResource(id = string.stories_trimmer_edit_start_time_talkback),
            modifier = Modifier
                .width(dimensionResource(id = R.dimen.grabber_width))
                .height(dimensionResource(id = R.dimen.video_trimmer_height))
                .align(Alignment.Center),
            contentScale = ContentScale.FillHeight
        )
    }
}

/**
 * End-of-selection handle. The box is placed one grabber width to the right of selectedEndDp and
 * its image sits at the box's left edge, so the touch margin extends only to the right of the
 * handle.
 */
@Composable
fun RightGrabHandle(
    selectedStartDp: Dp,
    selectedEndDp: Dp,
    minSelectionWidth: Dp,
    maxSelectionWidth: Dp,
    onGloballyPositioned: (layoutCoordinates: LayoutCoordinates) -> Unit,
    onDrag: (endTime: Dp) -> Unit
) {
    // Grabber width, used both as the image width and as the shift between the reported end
    // position and where the handle is drawn.
    val grabberOffset = dimensionResource(id = R.dimen.grabber_width)
    val truePosition by rememberUpdatedState(selectedEndDp + grabberOffset)
    // Starts out holding the shifted drawing position, but onDragStart and the launched effect
    // below both overwrite it before anything is reported.
    var currentDragPositionDp by remember { mutableStateOf(truePosition) }
    // Allowed range for the end: at least minSelectionWidth past the start, and at most the
    // smaller of start plus maxSelectionWidth and maxSelectionWidth itself. For example, start
    // 30dp, min 40dp and max 150dp give 70dp..150dp.
    val minPosition by rememberUpdatedState(selectedStartDp + minSelectionWidth)
    val maxPosition by rememberUpdatedState(minOf(selectedStartDp + maxSelectionWidth, maxSelectionWidth))
    val touchTargetPadding = dimensionResource(dimen.margin_16)

    // Runs on first composition and again whenever maxSelectionWidth changes, moving the end to
    // the current upper limit and reporting it. Each such change therefore resets the selection
    // end to its maximum.
    LaunchedEffect(maxSelectionWidth) {
        currentDragPositionDp = maxPosition
        onDrag(currentDragPositionDp)
    }

    Box(
        modifier = Modifier
            .width(grabberOffset + touchTargetPadding * 2)
            .height(dimensionResource(id = R.dimen.video_trimmer_height))
            .offset(x = truePosition)
            .onGloballyPositioned { onGloballyPositioned(it) }
            .pointerInput(Unit) {
                // At drag start the grabber width is removed again, so the running value and what
                // onDrag receives are in selection coordinates, not drawing coordinates.
                detectHorizontalDragGestures(
                    onDragStart = {
                        currentDragPositionDp = truePosition - grabberOffset
                    },
                    onHorizontalDrag = { change, _ ->
                        currentDragPositionDp = (currentDragPositionDp + change.positionChange().x.toDp())
                            .coerceIn(minPosition, maxPosition)
                        onDrag(currentDragPositionDp)
                    }
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            imageVector = ImageVector.vectorResource(R.drawable.right_grab_handle),
            contentDescription = stringResource(id = string.stories_trimmer_edit_end_time_talkback),
            modifier = Modifier
                .width(grabberOffset)
                .height(dimensionResource(id = R.dimen.video_trimmer_height)),
            contentScale = ContentScale.FillHeight
        )
    }
}

/**
 * Purple outline around the selected range. It is one grabber wider than the selection and shifted
 * right by half a grabber. For example, start 10dp, end 60dp and a 16dp grabber give a 66dp wide
 * border offset by 18dp.
 */
@Composable
private fun SelectionBorder(
    selectedStartDp: Dp,
    selectedEndDp: Dp
) {
    val grabberWidth = dimensionResource(id = R.dimen.grabber_width)
    val horizontalPadding = grabberWidth / 2
    Box(
        modifier = Modifier
            .width(grabberWidth + selectedEndDp - selectedStartDp)
            .fillMaxHeight()
            .offset(x = horizontalPadding + selectedStartDp)
            .border(2.dp, colorResource(color.twitch_purple))
    )
}

/**
 * Grey rounded bar with the same inset, vertical padding and height as the trim window, shown
 * while frames are not yet ready.
 */
@Composable
fun PlaceholderTrimmer(trimWindowHorizontalInset: Dp) {
    Box(
        modifier = Modifier
            .padding(horizontal = trimWindowHorizontalInset, vertical = dimensionResource(dimen.space_0_5))
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.video_trimmer_height))
            .background(
                color = colorResource(color.hinted_grey_4),
                shape = RoundedCornerShape(dimensionResource(dimen.corner_radius_medium))
            )
    )
}

@Composable
fun PlaceholderVideoFrame(frameWidth: Dp) {
    Box(
        modifier = Modifier
            .width(frameWidth)
            .fillMaxHeight()
            .background(colorResource(id = color.hinted_grey_6))
    )
}

/**
 * Draggable playhead bar that shows the timestamp label above it while it is being dragged. Its
 * position is kept within the current selection.
 */
@Composable
private fun Playhead(
    playheadPositionDp: Dp,
    durationTimestampText: String,
    selectedStartDp: Dp,
    selectedEndDp: Dp,
    allowTouch: Boolean,
    onPlayheadSeek: (position: Dp) -> Unit,
    onGloballyPositioned: (layoutCoordinates: LayoutCoordinates) -> Unit
) {
    val playheadWidth = dimensionResource(id = R.dimen.playhead_bar_width)
    // The touch box is one grabber width wider than the bar on each side. It is shifted left by
    // the bar width, and the bar is centred inside it.
    val playheadTouchTargetWidth = playheadWidth + 2 * dimensionResource(id = R.dimen.grabber_width)
    var isDragging by remember { mutableStateOf(false) }
    // Local copy of the playhead position. It follows playheadPositionDp from the parent, but
    // drags move it directly so the bar tracks the finger between updates.
    var currentDragPositionDp by remember { mutableStateOf(playheadPositionDp) }
    // The gesture lambda is keyed on Unit, so it reads the selection bounds through these
    // updated-state wrappers.
    val minPosition by rememberUpdatedState(selectedStartDp)
    val maxPosition by rememberUpdatedState(selectedEndDp)

    // Whenever the parent supplies a new playhead position, for example while the video plays, it
    // replaces any locally dragged value.
    LaunchedEffect(playheadPositionDp) {
        currentDragPositionDp = playheadPositionDp
    }

    // When either selection edge moves, the playhead is pulled back inside the new range and that
    // position is reported as a seek. This also runs once on first composition.
    LaunchedEffect(selectedStartDp, selectedEndDp) {
        currentDragPositionDp = currentDragPositionDp.coerceIn(selectedStartDp, selectedEndDp)
        onPlayheadSeek(currentDragPositionDp)
    }

    // While touch is not allowed and no drag is running, the pointerInput modifier is left out, so
    // touches pass through to whatever lies underneath, such as a grab handle.
    Box(
        modifier = Modifier
            .offset(x = currentDragPositionDp - playheadWidth)
            .width(playheadTouchTargetWidth)
            .height(dimensionResource(id = R.dimen.playhead_bar_height))
            .let {
                // Dragging stays enabled until the current drag ends, even if touch was disallowed meanwhile
                if (allowTouch || isDragging) {
                    // Drag deltas are added to the local position, clamped to the selection range
                    // and reported through onPlayheadSeek on every move.
                    it.pointerInput(Unit) {
                        detectHorizontalDragGestures(
                            onDragStart = {
                                isDragging = true
                            },
                            onDragEnd = {
                                isDragging = false
                            },
                            onDragCancel = {
                                isDragging = false
                            },
                            onHorizontalDrag = { change, _ ->
                                val delta = change.positionChange().x.toDp()
                                currentDragPositionDp = (currentDragPositionDp + delta).coerceIn(minPosition, maxPosition)
                                onPlayheadSeek(currentDragPositionDp)
                            }
                        )
                    }
                } else {
                    it
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The timestamp label exists only during a drag and is raised by the trimmer's vertical
        // padding so it floats above the strip.
        if (isDragging) {
            Text(
                text = durationTimestampText,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = -dimensionResource(id = R.dimen.video_trimmer_vertical_padding))
                    .background(
                        color = colorResource(color.opac_b_9),
                        shape = RoundedCornerShape(dimensionResource(dimen.corner_radius_small))
                    )
                    .padding(
                        horizontal = dimensionResource(dimen.space_0_5),
                        vertical = dimensionResource(dimen.space_0_25)
                    ),
                color = colorResource(color.white),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        // Visible bar. Its window bounds go to onGloballyPositioned so the parent can check
        // whether it overlaps a grab handle.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(0.dp, 0.dp)
                .width(playheadWidth)
                .fillMaxHeight()
                .shadow(dimensionResource(id = dimen.tw_elevation_2), CircleShape)
                .background(color = colorResource(color.white), shape = CircleShape)
                .onGloballyPositioned { onGloballyPositioned(it) }
        )
    }
}

/**
 * Horizontally scrolling row of video frames, with a spacer of endsSpacerDp before the first frame
 * and after the last. The scroll position is converted to dp and reported back.
 */
@Composable
private fun TimelineStrip(
    videoFrames: List<ImageBitmap?>,
    videoFrameWidthDp: Dp,
    endsSpacerDp: Dp,
    scrollState: LazyListState,
    onScrollOffset: (offset: Dp) -> Unit
) {
    val density = LocalDensity.current

    // Reports how far the strip is scrolled, in dp from its start
    LaunchedEffect(scrollState, videoFrameWidthDp) {
        // snapshotFlow emits only when the pair of first visible index and pixel offset changes,
        // so scrolling produces one report per distinct position.
        snapshotFlow { scrollState.firstVisibleItemIndex to scrollState.firstVisibleItemScrollOffset }
            .collect { (index, offsetPx) ->
                val offsetDp = with(density) { offsetPx.toDp() }
                // Index 0 is the leading spacer, so its pixel offset is the whole scroll distance.
                val scrolledDp = if (index == 0) {
                    offsetDp
                } else {
                    // Later indexes add the spacer plus one frame width for each frame before the
                    // visible item. For example, a 28dp spacer, 40dp frames, index 3 and a 10dp
                    // offset give 28 + 80 + 10 = 118dp. The trailing spacer at index size+1
                    // follows the same rule.
                    endsSpacerDp + videoFrameWidthDp * (index - 1) + offsetDp
                }
                onScrollOffset(scrolledDp)
            }
    }

    LazyRow(
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = dimensionResource(dimen.space_0_5))
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.video_trimmer_height))
            .padding(horizontal = 0.dp, vertical = dimensionResource(id = R.dimen.video_trimmer_strip_vertical_padding)),
        state = scrollState
    ) {
        // Leading spacer, so the first frame can be scrolled clear of the handle area.
        item {
            Spacer(modifier = Modifier.width(endsSpacerDp))
        }
        // A null entry is a frame that has not loaded yet and is drawn as a same-sized
        // placeholder.
        items(videoFrames.size) { index ->
            val videoFrame = videoFrames[index]
            if (videoFrame == null) {
                PlaceholderVideoFrame(videoFrameWidthDp)
            } else {
                VideoFrame(imageBitmap = videoFrame, frameWidth = videoFrameWidthDp)
            }
        }
        item {
            Spacer(modifier = Modifier.width(endsSpacerDp))
        }
    }
}

/**
 * Overlay drawn over the timeline strip, made of the selection border, both grab handles and the
 * playhead. It passes each drag straight to its callbacks, and decides whether the playhead may
 * take touches by comparing window bounds.
 */
@Composable
fun BoxWithConstraintsScope.TrimWindow(
    playheadPositionDp: Dp,
    durationTimestampText: String,
    selectedStartDp: Dp,
    selectedEndDp: Dp,
    minSelectionWidth: Dp,
    maxSelectionWidth: Dp,
    trimWindowHorizontalInset: Dp,
    onPlayheadSeek: (position: Dp) -> Unit,
    onStartPositionChanged: (startTime: Dp) -> Unit,
    onEndPositionChanged: (endTime: Dp) -> Unit
) {
    // Window-space bounds of each handle's touch box, updated on every layout. They stay null
    // until the handle is first placed.
    var leftGrabBounds by remember { mutableStateOf<Rect?>(null) }

    var rightGrabBounds by remember { mutableStateOf<Rect?>(null) }

    // Set to false while the playhead bar overlaps either handle's touch box, so a touch there
    // goes to the handle rather than the playhead.
    var allowPlayheadTouch by remember { mutableStateOf(true) }

    // Trimming window grabbers
    Box(
        modifier = Modifier
            .padding(horizontal = trimWindowHorizontalInset, vertical = dimensionResource(dimen.space_0_5))
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.video_trimmer_height)),
        contentAlignment = Alignment.TopStart
    ) {
        SelectionBorder(
            selectedStartDp = selectedStartDp,
            selectedEndDp = selectedEndDp
        )

        // Start trim handle
        LeftGrabHandle(
            selectedStartDp = selectedStartDp,
            selectedEndDp = selectedEndDp,
            minSelectionWidth = minSelectionWidth,
            maxSelectionWidth = maxSelectionWidth,
            onGloballyPositioned = { leftGrabBounds = it.boundsInWindow() },
            onDrag = onStartPositionChanged
        )

        // End trim handle
        RightGrabHandle(
            selectedStartDp = selectedStartDp,
            selectedEndDp = selectedEndDp,
            minSelectionWidth = minSelectionWidth,
            maxSelectionWidth = maxSelectionWidth,
            onGloballyPositioned = { rightGrabBounds = it.boundsInWindow() },
            onDrag = onEndPositionChanged
        )
    }

    // Playhead with timestamp above it
    Box(
        modifier = Modifier
            .padding(horizontal = trimWindowHorizontalInset, vertical = 0.dp)
            .fillMaxWidth()
            .align(Alignment.CenterStart)
            .wrapContentHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        // The overlap test runs each time the playhead bar is positioned, using the latest handle
        // bounds recorded above.
        Playhead(
            playheadPositionDp = playheadPositionDp,
            durationTimestampText = durationTimestampText,
            selectedStartDp = selectedStartDp,
            selectedEndDp = selectedEndDp,
            allowTouch = allowPlayheadTouch,
            onPlayheadSeek = onPlayheadSeek,
            onGloballyPositioned = {
                val playheadPosition = it.boundsInWindow()
                val isIntersecting = leftGrabBounds?.overlaps(playheadPosition) == true ||
                    rightGrabBounds?.overlaps(playheadPosition) == true
                allowPlayheadTouch = !isIntersecting
            }
        )
    }
}

/**
 * One video frame, cropped to fill the given width and the full strip height.
 */
@Composable
fun VideoFrame(imageBitmap: ImageBitmap, frameWidth: Dp) {
    Image(
        bitmap = imageBitmap,
        contentDescription = null,
        modifier = Modifier
            .width(frameWidth)
            .fillMaxHeight(),
        contentScale = ContentScale.Crop
    )
}

/**
 * Top-level trimmer. It reads state from the view model and chooses between the placeholder and
 * the live strip, with the overlay drawn on top of the strip.
 */
@Composable
fun VideoTrimmer(trimmerViewModel: VideoTrimmerViewModel) {
    // Both flows are collected as Compose state, so any change to frames, positions or the
    // measured flag recomposes the trimmer.
    val trimmerState by trimmerViewModel.trimmerState.collectAsState()
    val measured by trimmerViewModel.measured.collectAsState()
    BoxWithConstraints(
        modifier = Modifier
            .padding(vertical = dimensionResource(id = R.dimen.video_trimmer_vertical_padding))
            .fillMaxWidth()
            .wrapContentHeight()
            .systemGestureExclusion(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // Before the video frames have been loaded, show a placeholder
        // After the video frames have been loaded, show the video frames, with the left and right grab handles
        // Inside the video frames, show a playhead
        // In front of everything else, show the trimming window
        val endsSpacerDp = dimensionResource(R.dimen.grabber_width) + dimensionResource(dimen.margin_16)
        // The spacer above is the grabber width plus this same margin, which also serves as the
        // trim window's horizontal inset.
        val trimWindowHorizontalInset = dimensionResource(id = dimen.margin_16)
        // The live strip needs both the measured flag and at least one frame entry. Otherwise the
        // placeholder is shown.
        if (measured && trimmerState.videoFrames.isNotEmpty()) {
            TimelineStrip(
                videoFrames = trimmerState.videoFrames,
                videoFrameWidthDp = trimmerState.videoFrameWidth,
                endsSpacerDp = endsSpacerDp,
                scrollState = trimmerState.scrollState,
                onScrollOffset = trimmerViewModel::updateScrollOffsetDp
            )

            // Trimmer window overlaid on top of the timeline strip
            TrimWindow(
                playheadPositionDp = trimmerState.playheadPositionDp,
                durationTimestampText = trimmerState.durationTimeStampText,
                selectedStartDp = trimmerState.selectedStartTimeDp,
                selectedEndDp = trimmerState.selectedEndTimeDp,
                minSelectionWidth = trimmerState.minSelectionWidth,
                maxSelectionWidth = trimmerState.maxSelectionWidth,
                trimWindowHorizontalInset = trimWindowHorizontalInset,
                onPlayheadSeek = trimmerViewModel::onPlayheadSeekDp,
                onStartPositionChanged = trimmerViewModel::updateSelectedStartTimeDp,
                onEndPositionChanged = trimmerViewModel::updateSelectedEndTimeDp
            )
        } else {
            PlaceholderTrimmer(trimWindowHorizontalInset)

            // Frames exist but layout is not yet measured, so the available width from
            // BoxWithConstraints is passed to the view model along with the space taken by both
            // end spacers. This call is made during composition and repeats on each recomposition
            // in this state.
            if (trimmerState.videoFrames.isNotEmpty()) {
                // Twice the end spacer width: one spacer before the first frame and one after the
                // last.
                val contentPadding = endsSpacerDp * 2
                trimmerViewModel.onMaxWidth(maxWidth, contentPadding)
            }
        }
    }
}
