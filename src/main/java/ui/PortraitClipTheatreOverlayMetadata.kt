package ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.R.dimen
import tv.twitch.android.core.ui.kit.compose.principles.Spaces
import tv.twitch.android.core.ui.kit.compose.typography.Body
import tv.twitch.android.core.ui.kit.compose.typography.SubtitleExtraSmall
import tv.twitch.android.core.ui.kit.compose.typography.TitleDefault
import tv.twitch.android.core.ui.kit.resources.R.color
import tv.twitch.android.core.ui.kit.resources.R.drawable
import tv.twitch.android.models.ContentLabel

@Composable
private fun ContentTitle(title: String) = Body(title, maxLines = 3)

/**
 * Renders the portion of the metadata body which is animated when the body is
 * expanded and collapsed; namely, the title, timestamp, and tags. Animates with
 * [AnimatedVisibility] based on the [isBodyExpanded] flag.
 *
 * @param isBodyExpanded flag which determines whether the given body is
 * expanded or not.
 */
@Composable
private fun MetadataBody(
        title: String,
        curatorName: String,
        createdAtString: String,
        isBodyExpanded: Boolean,
        contentLabels: List<ContentLabel>,
        categoryName: String?
) {
    // The header sits outside this block, so only the title, timestamp and tags expand and shrink
    // vertically. Collapsing hides them without removing the header.
    AnimatedVisibility(
            visible = isBodyExpanded,
            enter = expandVertically(),
            exit = shrinkVertically()
    ) {
        Column(
                verticalArrangement = Arrangement.spacedBy(Spaces.space8),
                horizontalAlignment = Alignment.Start
        ) {
            ContentTitle(title = title)
            Timestamp(curatorName, createdAtString)
            PortraitClipTheatreOverlayTags(
                    contentLabels = contentLabels,
                    categoryName = categoryName
            )
        }
    }
}

/**
 * Renders the header portion of the metadata. Always rendered regardless of the collapsed
 * state of the body of the metadata.
 *
 * @param isBodyExpanded flag which determines whether the given body is expanded or not.
 * @param onCtaClick callback which is invoked when the control to collapse the metadata body
 * is clicked.
 */
@Composable
private fun MetadataHeader(
        displayName: String,
        username: String,
        isPartner: Boolean,
        isBodyExpanded: Boolean,
        canFollow: Boolean?,
        isFollowing: Boolean?,
        isFollowStateUpdating: Boolean,
        onChannelNameClicked: () -> Unit,
        onFollowClicked: (Boolean) -> Unit,
        onCtaClick: () -> Unit
) {
    // Bottom alignment keeps the name row and the follow button on a shared baseline when their
    // heights differ.
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spaces.space16),
        verticalAlignment = Alignment.Bottom
    ) {
        NameAndCta(
                username = username,
                isPartner = isPartner,
                isBodyExpanded = isBodyExpanded,
                onChannelNameClicked = onChannelNameClicked,
                onCtaClick = onCtaClick,
        )
        FollowButton(
                displayName = displayName,
                username = username,
                canFollow = canFollow,
                isFollowing = isFollowing,
                isFollowStateUpdating = isFollowStateUpdating,
                onClick = onFollowClicked
        )
    }
}

/**
 * Displays the macro user information, including the user's channel name, a verified badge
 * if the user is a partner, and a button to collapse the metadata body.
 *
 * @param [username] the channel name associated with the user.
 * @param isPartner flag to indicate whether the verified partner badge is shown
 * @param isBodyExpanded flag which determines whether the given body is expanded or not.
 * @param onChannelNameClicked callback to handle navigation to a given channel when its
 * name is clicked.
 * @param onCtaClick callback which is invoked when the control to collapse the metadata body
 * is clicked.
 */
@Composable
private fun NameAndCta(
        username: String,
        isPartner: Boolean = true,
        isBodyExpanded: Boolean,
        onChannelNameClicked: () -> Unit,
        onCtaClick: () -> Unit
) {
    Row(
        modifier = Modifier.padding(bottom = Spaces.space4),
        horizontalArrangement = Arrangement.spacedBy(Spaces.space8),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only the name text is clickable for channel navigation, not the whole row.
        TitleDefault(
                text = username,
                modifier = Modifier
                        .padding(bottom = 2.dp)
                        .clickable(onClick = onChannelNameClicked)
        )
        // The badge has a TalkBack description and is tinted purple regardless of the drawable's
        // own colour.
        if (isPartner) {
            Image(
                    painter = painterResource(drawable.small_verified),
                    contentDescription = stringResource(
                        R.string.verified_partner_badge_talkback
                    ),
                    colorFilter = ColorFilter.tint(colorResource(color.twitch_purple))
            )
        }
        // The glyph points up while expanded and is turned 180 degrees while collapsed.
        // animateFloatAsState eases between the two angles instead of snapping.
        val iconRotation = if (isBodyExpanded) 0f else 180f
        val iconRotationAnimated by animateFloatAsState(
                targetValue = iconRotation,
                label = "collapse_body_glyph_rotation"
        )
        Image(
            painter = painterResource(drawable.glyph_up),
            contentDescription = null,
            modifier = Modifier
                .graphicsLayer(rotationZ = iconRotationAnimated)
                .clickable(onClick = onCtaClick),
            colorFilter = ColorFilter.tint(colorResource(color.white))
        )
    }
}

/**
 * Renders the overlay metadata: a header with the channel name, the follow button and a
 * control to expand or collapse the body, followed by the collapsible body. The body
 * collapses on its own after four seconds unless it has been toggled.
 *
 * @param username the macro user identifier for the clip owner
 * @param title the title of the clip
 * @param curatorName the username for the original creator of the clip
 * @param isPartner whether the clip is created by a partner
 * @param createdAtString the label associated with the date of clip creation
 * @param contentLabels label with information pertinent to the clip
 * @param categoryName the category of the pertinent clip
 * @param canFollow whether following is possible
 * @param isFollowing whether the channel is being followed
 * @param isFollowStateUpdating whether the following state is currently updating
 * @param onChannelNameClicked callback to handle navigation to a given channel when its
 * name is clicked.
 * @param onFollowClicked callback to handle following/unfollowing user
 * @param onExpandMetadataClicked callback invoked with the new visibility of the metadata
 * body when it is expanded or collapsed
 */
@Composable
fun PortraitClipTheatreOverlayMetadata(
    displayName: String,
    username: String,
    title: String,
    isPartner: Boolean,
    curatorName: String,
    createdAtString: String,
    contentLabels: List<ContentLabel>,
    categoryName: String?,
    canFollow: Boolean?,
    isFollowing: Boolean?,
    isFollowStateUpdating: Boolean,
    onChannelNameClicked: () -> Unit,
    onFollowClicked: (Boolean) -> Unit,
    onExpandMetadataClicked: (Boolean) -> Unit
) {
    // This is kept apart from visibility so the auto-collapse can tell a user choice from the
    // initial state. Once the control is clicked, the timer never hides the body, even if the user
    // re-expanded it.
    var hasBeenToggled by remember { mutableStateOf(false) }
    // The body starts expanded, so the title, timestamp and tags are visible when the overlay
    // first appears.
    var isMetadataBodyVisible by remember { mutableStateOf(true) }

    /** Uses [LaunchedEffect] to collapse the metadata body after four seconds
     * if the body hasn't already been toggled.
     */
    LaunchedEffect (Unit) {
        // The delay is 4000 milliseconds, matching the four seconds in the function's
        // documentation.
        delay(4000)
        // This reads the state at the moment the delay ends, not when the effect started. A click
        // during the wait therefore keeps the body in whatever state the user left it.
        if (!hasBeenToggled) {
            isMetadataBodyVisible = false
        }
    }

    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(Spaces.space8),
    ) {
        MetadataHeader(
                displayName = displayName,
                username = username,
                isBodyExpanded = isMetadataBodyVisible,
                isPartner = isPartner,
                canFollow = canFollow,
                isFollowing = isFollowing,
                isFollowStateUpdating = isFollowStateUpdating,
                onChannelNameClicked = onChannelNameClicked,
                onFollowClicked = onFollowClicked,
                onCtaClick = {
                    hasBeenToggled = true
                    isMetadataBodyVisible = !isMetadataBodyVisible
                    onExpandMetadataClicked(isMetadataBodyVisible)
                }
        )
        MetadataBody(
                isBodyExpanded = isMetadataBodyVisible,
                title = title,
                createdAtString = createdAtString,
                curatorName = curatorName,
                contentLabels = contentLabels,
                categoryName = categoryName,
        )
    }
}

/**
 * Renders a small accent bar next to the clip creation label, which bolds the user
 * who created the given clip.
 *
 * @param curatorName the username for the original creator of the clip
 * @param createdAtString the label associated with the date of clip creation
 */
@Composable
fun Timestamp(curatorName: String, createdAtString: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(Spaces.space4),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This is a 3 by 14 dp accent bar with rounded corners, centred vertically beside the
        // label.
        Box(
            Modifier
                    .height(14.dp)
                    .width(3.dp)
                    .background(
                            colorResource(color.twitch_purple),
                            RoundedCornerShape(dimensionResource(dimen.corner_radius_small))
                    )
        )
        SubtitleExtraSmall(
                text = generateTimestampAnnotatedString(createdAtString, curatorName),
                modifier = Modifier.padding(bottom = 2.dp)
        )
    }
}

/**
 * Builds an [AnnotatedString] which bolds the user who created the given clip.
 *
 * @param curatorName the username for the original creator of the clip
 * @param createdAtString the label associated with the date of clip creation
 */
@Composable
private fun generateTimestampAnnotatedString(
        createdAtString: String,
        curatorName: String
): AnnotatedString {
    // A blank curator name skips the formatted resource entirely, so the label shows only the
    // creation text with no styling. This avoids formatting and searching for an empty name.
    if (curatorName.isBlank()) {
        return AnnotatedString(text = createdAtString)
    }

    val formattedString = stringResource(
            id = R.string.clip_created_at_by, createdAtString, curatorName
    )
    // The bold span covers the first place curatorName appears in the formatted text. For example,
    // if the name starts at index 14 and is 5 characters long, the span runs from 14 up to 19,
    // with the end exclusive.
    val curatorIndexStart = formattedString.indexOf(curatorName)
    val curatorIndexEnd = curatorIndexStart + curatorName.length
    return AnnotatedString(
            text = stringResource(
                    id = R.string.clip_created_at_by, createdAtString, curatorName
            ),
            spanStyles = listOf(
                    AnnotatedString.Range(
                            item = SpanStyle(fontWeight = FontWeight.SemiBold),
                            start = curatorIndexStart,
                            end = curatorIndexEnd
                    )
            )
    )
}
