/*
 * Shows the camera modes as a snapping horizontal row of pills and keeps the shared
 * MutableStateFlow in step with the pill nearest the row's centre. CameraModeSelector collects the
 * flow and writes back each mode the list reports. CameraModeItemsList pads the first and last
 * items so they can reach the centre. On first layout it animates the selected item to the centre,
 * and only after that animation ends does a change of centre item count as a selection. A tap
 * scrolls the tapped item toward the centre through animatedScrollToTarget, and the centre rule
 * then selects it.
 */
package tv.twitch.android.shared.stories.camera.controls.cameramodeselector

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.abs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.ui.kit.R as KitR

@Composable
fun CameraModeSelector(
    cameraMode: MutableStateFlow<CameraMode>,
    onModeSelected: (CameraMode) -> Unit = {},
) {
    // Any write to the flow, from here or elsewhere, recomposes the list with the new selection.
    val cameraModeState by cameraMode.collectAsState()

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        // The flow is written before the callback runs, so the callback already sees the new value
        // in cameraMode.
        CameraModeItemsList(selectedMode = cameraModeState, onModeSelected = { selectedMode ->
            cameraMode.value = selectedMode
            onModeSelected.invoke(selectedMode)
        })
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun CameraModeItemsList(
    selectedMode: CameraMode,
    onModeSelected: (CameraMode) -> Unit = {},
) {
    // Enum order is the left-to-right order, and it also decides which entries get rounded ends
    // and extra padding.
    val cameraModes = CameraMode.entries.toTypedArray()
    val listState = rememberLazyListState()
    // Keyed on listState so the snap provider is only rebuilt if the list state object itself
    // changes.
    val snapLayoutInfoProvider = remember(listState) { SnapLayoutInfoProvider(listState) }
    val flingBehavior = rememberSnapFlingBehavior(snapLayoutInfoProvider)

    val coroutineScope = rememberCoroutineScope()

    // Index of the visible item whose center is closest to the center of the viewport
    val centerItemIndex by remember {
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            // Example: a viewport from 0 to 1080 has centre 540, and an item at offset 400 with
            // size 200 has centre 500, so its distance is 40.
            val containerCenter = (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2

            val closestItem = layoutInfo.visibleItemsInfo.minByOrNull { item ->
                abs((item.offset + item.size / 2) - containerCenter)
            }

            // With no visible items, index 0 is reported as the centre.
            closestItem?.index ?: 0
        }
    }
    // Gates auto-selection, so the centre changes made by the first centring scroll never select
    // the items it passes over.
    var initialModeSet by remember { mutableStateOf(false) }
    // Separate from initialModeSet because onGloballyPositioned fires again while the first scroll
    // runs, and the scroll must be launched only once.
    var initialScrollLaunched by remember { mutableStateOf(false) }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        LazyRow(
            state = listState,
            flingBehavior = flingBehavior,
            content = {
                itemsIndexed(cameraModes) { index, cameraModeName ->
                    if (initialModeSet && index == centerItemIndex && cameraModeName != selectedMode) {
                        // Select the mode that has been snapped into the center of the row
                        LaunchedEffect(index) {
                            // Keyed on index, so this runs once per item reaching the centre; once
                            // the selection updates, the condition turns false and the effect
                            // leaves composition.
                            onModeSelected.invoke(cameraModeName)
                        }
                    }
                    CameraModeOptionListItemLayout(
                        item = {
                            CameraModeOptionItem(
                                name = stringResource(id = cameraModeName.stringResId).uppercase(),
                                isSelected = cameraModeName == selectedMode,
                                roundStartCorners = index == 0,
                                roundEndCorners = index == cameraModes.size - 1,
                                onClick = {
                                    coroutineScope.launch {
                                        // The target offset puts the tapped item's centre at the
                                        // viewport centre; for example centre 540 and size 200
                                        // give 440. An item not in visibleItemsInfo counts as size
                                        // 0.
                                        val layoutInfo = listState.layoutInfo
                                        val horizontalCenter =
                                            (layoutInfo.viewportStartOffset + layoutInfo.viewportEndOffset) / 2
                                        val currentItem = layoutInfo.visibleItemsInfo.firstOrNull { it.index == index }
                                        animatedScrollToTarget(
                                            state = listState,
                                            centeredItemIndex = index,
                                            finalScrollPosition = horizontalCenter - (currentItem?.size ?: 0) / 2
                                        )
                                    }
                                }
                            )
                        },
                        isStartItem = index == 0,
                        isEndItem = (index == cameraModes.size - 1),
                        maxWidth = maxWidth,
                        onLayout = { coordinates ->
                            if (cameraModeName == selectedMode && !initialModeSet && !initialScrollLaunched) {
                                // Set before launching so later layout callbacks in the same pass
                                // or during the scroll skip this block.
                                initialScrollLaunched = true
                                // This is the width Layout reports, which for the first or last
                                // item includes its extra padding.
                                val modeListItemSize = coordinates.size.width
                                val horizontalCenter =
                                    (listState.layoutInfo.viewportStartOffset + listState.layoutInfo.viewportEndOffset) / 2
                                val adjustedScrollPosition = horizontalCenter - modeListItemSize / 2
                                coroutineScope.launch {
                                    // animateScrollBy is cancelled if the user starts dragging;
                                    // finally still releases the selection gate in that case.
                                    try {
                                        animatedScrollToTarget(
                                            state = listState,
                                            centeredItemIndex = index,
                                            finalScrollPosition = adjustedScrollPosition
                                        )
                                    } finally {
                                        // Set only when the scroll ends, or a user scroll cancels
                                        // it, so centre changes during that animation do not
                                        // select the items it passes.
                                        initialModeSet = true
                                    }
                                }
                            }
                        },
                    )
                }
            }
        )
    }
}

@Composable
internal fun CameraModeOptionItem(
    name: String,
    isSelected: Boolean,
    roundStartCorners: Boolean,
    roundEndCorners: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // Corner sizes are percentages, so 50 makes the rounded ends full semicircles.
    val cornerRadius = 50
    val shape = RoundedCornerShape(
        topStartPercent = if (roundStartCorners) cornerRadius else 0,
        topEndPercent = if (roundEndCorners) cornerRadius else 0,
        bottomEndPercent = if (roundEndCorners) cornerRadius else 0,
        bottomStartPercent = if (roundStartCorners) cornerRadius else 0
    )
    // clickable comes before padding in the chain, so the padded area is also tappable.
    Box(
        modifier = modifier
            .background(
                color = colorResource(id = R.color.background_overlay_alt),
                shape = shape
            )
            .then(
                if (isSelected) {
                    // The selection border is always drawn as a CircleShape, whatever corners the
                    // background uses.
                    Modifier.border(
                        width = 2.dp,
                        color = colorResource(id = R.color.text_base),
                        shape = CircleShape
                    )
                } else {
                    Modifier
                }
            )
            .clickable { onClick() }
            .padding(
                horizontal = dimensionResource(id = KitR.dimen.margin_32),
                vertical = dimensionResource(id = KitR.dimen.margin_8)
            )
    ) {
        // The label colour is the only difference between states besides the border.
        Text(
            text = name,
            fontSize = 14.sp,
            color = if (isSelected) colorResource(id = R.color.text_base) else colorResource(id = R.color.text_alt_2),
            fontWeight = FontWeight.SemiBold
        )
    }
}

@Composable
internal fun CameraModeOptionListItemLayout(
    item: @Composable () -> Unit,
    isStartItem: Boolean,
    isEndItem: Boolean,
    maxWidth: Dp,
    onLayout: (LayoutCoordinates) -> Unit = {},
) {
    // Measures the single child with the incoming constraints and reports its coordinates on every
    // positioning, which drives the first centring in CameraModeItemsList.
    Layout(content = item, modifier = Modifier.onGloballyPositioned { onLayout(it) }) { measurables, constraints ->
        val placeable = measurables.first().measure(constraints)
        val placeableWidth = placeable.width
        // The first and last items get extra space so that they can be scrolled to the center
        val offsetStart = if (isStartItem) (maxWidth.roundToPx() - placeableWidth) / 2 else 0
        val offsetEnd = if (isEndItem) (maxWidth.roundToPx() - placeableWidth) / 2 else 0

        // The end item places its pill at 0 and leaves its extra space trailing.
        layout(placeable.width + offsetStart + offsetEnd, placeable.height) {
            placeable.place(if (isStartItem) offsetStart else 0, 0)
        }
    }
}

internal suspend fun animatedScrollToTarget(
    state: LazyListState,
    centeredItemIndex: Int,
    finalScrollPosition: Int
) {
    // The offset is read from the current layout; if the item is not visible, 0 is used as its
    // position.
    val currentItem = state.layoutInfo.visibleItemsInfo.find { it.index == centeredItemIndex }
    val currentScrollPosition = currentItem?.offset?.toFloat() ?: 0f

    // Scrolls by the gap between the current and wanted offsets; for example offset 700 and target
    // 440 scroll forward 260px over 500 ms.
    state.animateScrollBy(
        value = currentScrollPosition - finalScrollPosition,
        animationSpec = tween(durationMillis = 500)
    )
}
