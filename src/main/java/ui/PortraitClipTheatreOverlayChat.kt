/*
 * Renders a height-capped overlay of chat bubbles for portrait clip playback.
 * PortraitClipTheatreOverlayChat limits the height and hands the messages to ChatMessages, which
 * scrolls a lazy list to the newest entry whenever the message count changes. Each row animates
 * its opacity toward a value that calculateOpacity derives from the currently visible rows, so
 * older rows dim. Past two messages, the top of the list also fades through a gradient mask.
 * Bubbles host a TextView via AndroidView, and taps report the commenter's username and id.
 */
package ui

import android.text.Spanned
import android.widget.TextView
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import android.content.Context
import kotlin.math.max
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.ui.kit.compose.principles.Spaces
import tv.twitch.android.core.ui.kit.compose.theme.TwitchTheme
import tv.twitch.android.models.chomments.ChommentCommenterModel
import tv.twitch.android.shared.ui.elements.GlideHelper

@Composable
private fun ChatBubble(
    text: CharSequence,
    opacity: Float = 1f,
    onChatUserClicked: () -> Unit
) {
    // The colour is applied only when the TextView is first created; the update block does not
    // reset it.
    val textColor = TwitchTheme.colors.textBase
    // Modifier order matters: alpha comes after background and padding, so only the text fades and
    // the bubble fill stays opaque, and clickable sits inside the padding, so the padding is not
    // part of the tap area.
    Box(
        modifier = Modifier
            .background(
                color = TwitchTheme.colors.backgroundAlt2,
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.corner_radius_extra_large))
            )
            .padding(Spaces.space8)
            .alpha(opacity)
            .clickable { onChatUserClicked() },
        contentAlignment = Alignment.TopStart
    ) {
        // The factory runs once per view, while update runs on recomposition, so new text and its
        // Glide images are applied there.
        AndroidView(factory = { context ->
            TextView(context).apply {
                setText(text)
                setTextColor(textColor.toArgb())
            }
        }, update = { view ->
            view.text = text
            if (text is Spanned) {
                loadGlideImages(view.context, text, view)
            }
        })
    }
}

/**
 * Thin wrapper that starts image loads for the spans; the targets returned by GlideHelper are
 * discarded.
 */
private fun loadGlideImages(
    context: Context,
    spanned: Spanned,
    view: TextView
) {
    GlideHelper.loadImagesFromSpannedAndGetTargets(
        context,
        spanned,
        view
    )
}

@Composable
fun ChatMessages(
    messages: List<Pair<CharSequence, ChommentCommenterModel>>,
    onChatUserClicked: (userName: String, userId: String) -> Unit
) {
    val listState = rememberLazyListState()
    val nestedScrollInteropConnection = rememberNestedScrollInteropConnection()

    // derivedStateOf means readers are notified only when the visible-items list compares unequal,
    // not on every layout pass.
    val visibleItemsInfo by remember {
        derivedStateOf { listState.layoutInfo.visibleItemsInfo }
    }

    // Keyed on the size, so it re-runs when a message is added or removed; max keeps the target at
    // 0 for an empty list.
    LaunchedEffect(listState, messages.size) {
        listState.animateScrollToItem(max(0, messages.size - 1))
    }

    LazyColumn(
        modifier = if (messages.size > 2) {
            Modifier // Fades out toward the top
                .nestedScroll(nestedScrollInteropConnection)
                .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
                .drawWithContent {
                    drawContent()
                    // DstIn keeps the content only where the gradient is opaque, so the top 30%
                    // ramps from invisible to full.
                    drawRect(
                        brush = Brush.verticalGradient(
                            colorStops = arrayOf(
                                0f to Color.Transparent,
                                0.3f to Color.Black,
                            )
                        ),
                        blendMode = BlendMode.DstIn
                    )
                }
        } else {
            Modifier
                .nestedScroll(nestedScrollInteropConnection)
                .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        },
        state = listState,
        verticalArrangement = Arrangement.spacedBy(Spaces.space8)
    ) {
        items(messages.size) {
            // The target is recomputed from visibleItemsInfo as the list scrolls, and the
            // animation eases each row toward it.
            val opacityPercentage by animateFloatAsState(
                targetValue = calculateOpacity(it, visibleItemsInfo), label = "chat_bubble_opacity"
            )
            val (message, commenter) = messages[it]
            ChatBubble(
                text = message,
                opacity = opacityPercentage
            ) {
                onChatUserClicked(commenter.username, commenter.id)
            }
        }
    }
}

@Composable
fun PortraitClipTheatreOverlayChat(
    messages: List<Pair<CharSequence, ChommentCommenterModel>>,
    onChatUserClicked: (userName: String, userId: String) -> Unit
) {
    // Screen height in dp from the current configuration; 20% of an 800dp screen caps the box at
    // 160dp.
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp

    Box(
        // At most 20% of the screen height
        modifier = Modifier.heightIn(min = 0.dp, max = screenHeight * 0.2f),
        contentAlignment = Alignment.TopStart
    ) {
        ChatMessages(
            messages = messages,
            onChatUserClicked = onChatUserClicked
        )
    }
}

/**
 * Example with visible indices 3..8: indices 7 and 8 give 1, index 5 gives .33 + .67 * 2/5 ≈ .60,
 * index 3 gives .33, and anything above the view also gives .33. With no visible items both bounds
 * are 0, so every index returns 1. When first equals last, the first branch catches every index
 * the second could reach, so the division never sees zero.
 */
fun calculateOpacity(
    index: Int,
    visibleItemsInfo: List<LazyListItemInfo>
): Float {
    val firstIndex = visibleItemsInfo.firstOrNull()?.index ?: 0
    val lastIndex = visibleItemsInfo.lastOrNull()?.index ?: 0
    return when {
        index > lastIndex - 2 -> 1f
        index >= firstIndex ->
            .33f + (1f - .33f) * ((index - firstIndex).toFloat() / (lastIndex - firstIndex))

        else -> .33f
    }
}
