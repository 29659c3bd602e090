/*
 * Draws the controls layered over a portrait clip player: a close button at the top, and at the
 * bottom the clip metadata, chat, an action rail and a seek bar, with a play/pause indicator in
 * the centre. The screen holds no playback or follow state. Everything arrives as parameters, and
 * every user action leaves through a callback. Its only local state is the measured pixel heights
 * of the top and bottom overlay boxes. These feed back into the scrim heights on the next
 * composition, so the scrims grow with the content they sit behind.
 */
package ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.core.ui.kit.compose.principles.Spaces
import tv.twitch.android.core.ui.kit.resources.R
import tv.twitch.android.models.ContentLabel
import tv.twitch.android.models.chomments.ChommentCommenterModel
import tv.twitch.android.models.clips.ClipModel

/**
 * Shows the close icon tinted white. Padding comes before clickable in the modifier chain, so the
 * space8 margin lies outside the clickable area.
 */
@Composable
private fun CloseButton(onClose: () -> Unit) {
    Image(
        painter = painterResource(R.drawable.close),
        contentDescription = stringResource(string.close),
        modifier = Modifier
            .padding(Spaces.space8)
            .clickable { onClose() },
        colorFilter = ColorFilter.tint(colorResource(R.color.white)),
    )
}

/**
 * Passes most values through unchanged, including the nullable follow flags and the seekbar
 * interpolation duration, which defaults to 0. From clipModel it derives the display strings and
 * live and avatar data. The only work it does itself is sizing the scrims and routing taps.
 */
@Composable
fun PortraitClipTheatreOverlayScreen(
    clipModel: ClipModel,
    isMuted: Boolean,
    contentLabels: List<ContentLabel>,
    messages: List<Pair<CharSequence, ChommentCommenterModel>>,
    playbackPositionMs: Float,
    totalDurationMs: Float,
    seekbarInterpolationDurationMs: Int = 0,
    isSeeking: Boolean,
    onSeekStart: () -> Unit,
    onSeekTime: (Float) -> Unit,
    isPaused: Boolean,
    canFollow: Boolean?,
    isFollowing: Boolean?,
    isFollowStateUpdating: Boolean,
    onClose: () -> Unit,
    onAvatarClicked: () -> Unit,
    onShareClicked: () -> Unit,
    onMuteClicked: () -> Unit,
    onChatUserClicked: (String, String) -> Unit,
    onOverflowClicked: () -> Unit,
    onChannelNameClicked: () -> Unit,
    onFollowClicked: (Boolean) -> Unit,
    onExpandMetadataClicked: (Boolean) -> Unit,
    onScreenTap: () -> Unit,
) {
    // Measured heights of the top and bottom overlays, used to size the scrims
    var topScrimHeightPx by remember { mutableIntStateOf(0) }
    // Both heights start at 0, so on the first frame the scrims are only the fixed space40 or
    // space32 tall. Writes from onGloballyPositioned then trigger recomposition. For example, a 96
    // px top bar at density 2 gives a scrim of 48 dp plus space40.
    var bottomScrimHeightPx by remember { mutableIntStateOf(0) }

    // Box children draw in order. The scrims come first, so they sit behind the controls, and the
    // play/pause indicator comes last, so it draws above everything.
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // Top scrim
        PortraitClipTheatreOverlayTopScrim(
            modifier = Modifier
                .fillMaxWidth()
                .height(with(LocalDensity.current) { topScrimHeightPx.toDp() } + Spaces.space40)
                .align(Alignment.TopCenter),
        )

        // Bottom scrim
        PortraitClipTheatreOverlayBottomScrim(
            modifier = Modifier
                .fillMaxWidth()
                .height(with(LocalDensity.current) { bottomScrimHeightPx.toDp() } + Spaces.space32)
                .align(Alignment.BottomCenter),
        )

        // The space16 padding sits outside the measured inner boxes, so it is not part of either
        // measured height. The fixed dp added to each scrim comes on top of the measured value.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(Spaces.space16)
                .pointerInput(Unit) {
                    // Children that handle their own clicks, such as the close button, consume
                    // those taps first. Only taps on other parts of this padded area reach
                    // onScreenTap.
                    detectTapGestures(onTap = { onScreenTap() })
                },
        ) {
            // Top Bar
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .onGloballyPositioned { coordinates ->
                        topScrimHeightPx = coordinates.size.height
                    },
            ) {
                // The top bar holds just this button, so topScrimHeightPx equals the button's
                // height including its space8 padding.
                CloseButton(onClose = onClose)
            }

            // Bottom Overlay (Metadata, Chat, Action Rail, Seek Bar)
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .onGloballyPositioned { coordinates ->
                        bottomScrimHeightPx = coordinates.size.height
                    },
            ) {
                // Stacks the metadata, chat and action row above the seek bar. The whole column is
                // what bottomScrimHeightPx measures, so a taller chat or expanded metadata raises
                // the bottom scrim.
                Column {
                    // The metadata column has weight 1f, so it takes the width left after the
                    // action rail and the space24 gap. Bottom alignment lines up the bottom of the
                    // rail with the bottom of the chat.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(Spaces.space24),
                        verticalAlignment = Alignment.Bottom,
                    ) {
                        // Metadata & Chat
                        Column(
                            modifier = Modifier.weight(1f),
                            verticalArrangement = Arrangement.spacedBy(Spaces.space8),
                        ) {
                            // The same broadcasterDisplayName fills both displayName and
                            // username. Null strings become empty strings, and the relative
                            // date is built from the current Context.
                            PortraitClipTheatreOverlayMetadata(
                                displayName = clipModel.broadcasterDisplayName.orEmpty(),
                                username = clipModel.broadcasterDisplayName.orEmpty(),
                                title = clipModel.title.orEmpty(),
                                isPartner = clipModel.broadcasterIsPartner,
                                curatorName = clipModel.defaultAsset.curatorDisplayName.orEmpty(),
                                createdAtString = clipModel.defaultAsset.getRelativeDate(LocalContext.current).toString(),
                                contentLabels = contentLabels,
                                categoryName = clipModel.gameDisplayName,
                                canFollow = canFollow,
                                isFollowing = isFollowing,
                                isFollowStateUpdating = isFollowStateUpdating,
                                onChannelNameClicked = onChannelNameClicked,
                                onFollowClicked = onFollowClicked,
                                onExpandMetadataClicked = onExpandMetadataClicked,
                            )

                            // Chat sits under the metadata with space8 between them. Each message
                            // pairs its text with the commenter model, and user clicks come back
                            // through onChatUserClicked with two strings.
                            PortraitClipTheatreOverlayChat(
                                messages = messages,
                                onChatUserClicked = onChatUserClicked,
                            )
                        }

                        // Action Rail
                        PortraitClipTheatreOverlayActionRail(
                            isLive = clipModel.isBroadcasterLive,
                            avatarUrl = clipModel.broadcasterLogo,
                            isMuted = isMuted,
                            onAvatarClicked = onAvatarClicked,
                            onShareClicked = onShareClicked,
                            onMuteClicked = onMuteClicked,
                            onOverflowClicked = onOverflowClicked,
                        )
                    }

                    // Seek Bar
                    PortraitClipTheatreOverlaySeekbar(
                        playbackPositionMs = playbackPositionMs,
                        totalDurationMs = totalDurationMs,
                        interpolationDurationMs = seekbarInterpolationDurationMs,
                        isSeeking = isSeeking,
                        onSeekStart = onSeekStart,
                        onSeekTime = onSeekTime,
                    )
                }
            }
        }

        // Play/Pause Overlay
        PortraitClipTheatreOverlayPlayPauseIndicator(
            isPaused = isPaused,
            modifier = Modifier.align(Alignment.Center),
        )
    }
}
