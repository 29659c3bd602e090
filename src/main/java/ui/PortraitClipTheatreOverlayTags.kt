/*
 * Draws a horizontal row of rounded tags over a portrait clip: a mature-content warning when any
 * content label is mature, and a category tag with an icon when a non-blank category name is
 * given. The public composable collects one lambda per tag and lets a LazyRow render them by
 * index. Inside each tag, the icon and the text share one remembered height: the text writes its
 * measured height after layout, and the icon sizes itself to that value. The last two functions
 * feed labels from a test factory into previews.
 */
package ui

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.compose.principles.Spaces
import tv.twitch.android.core.ui.kit.compose.typography.Footnote
import tv.twitch.android.models.ContentLabel
import tv.twitch.android.models.isMatureContentLabel
import tv.twitch.android.test.ContentClassificationLabelTestModelFactory

/**
 * Displays labels to notify the user that this clip has mature content and the
 * category of the video.
 */
@Composable
fun PortraitClipTheatreOverlayTags(
    contentLabels: List<ContentLabel> = emptyList(),
    categoryName: String? = null
) {
    // any returns false for an empty list, so the default arguments never show the mature tag.
    val isMaturityLabelPresent = contentLabels.any { tag -> tag.isMatureContentLabel }

    // Defining the tags to be used in the LazyRow
    val composableTagsList = mutableListOf<@Composable () -> Unit>()
    // Tags are added in a fixed order, so when both are shown the mature warning always comes
    // before the category.
    if (isMaturityLabelPresent) {
        composableTagsList.add { MatureWarningTag() }
    }
    // Null, empty and whitespace-only names are all skipped, and the null check smart-casts
    // categoryName to non-null for the lambda below.
    if (!categoryName.isNullOrBlank()) {
        composableTagsList.add { CategoryTag(categoryName = categoryName) }
    }

    // When neither tag applies the list is empty, and the LazyRow composes zero items.
    LazyRow(
        contentPadding = PaddingValues(vertical = Spaces.space4),
        horizontalArrangement = Arrangement.spacedBy(Spaces.space8)
    ) {
        // Items are read by index from the lambda list, and every item reports the same null
        // content type.
        items(
            count = composableTagsList.count(),
            contentType = { null }
        ) { index ->
            composableTagsList[index]()
        }
    }
}

@Composable
fun CategoryTag(categoryName: String) {
    // Only the category tag passes an icon, so it is the only tag whose row includes an image.
    Tag(
        text = categoryName,
        iconResId = tv.twitch.android.core.ui.kit.resources.R.drawable.browse
    )
}

@Composable
fun MatureWarningTag() {
    // No icon is passed, so TagIcon returns early and this tag shows only the label text.
    Tag(text = stringResource(R.string.ccl_disclosure_label))
}

@Composable
private fun Tag(
    text: String? = null,
    @DrawableRes iconResId: Int? = null
) {
    // Early finalization
    if (text == null) {
        // A null text renders nothing at all, not even the background pill.
        return
    }

    val tagHeightState = remember {
        // Starting at 0.dp means the icon has zero size on the first frame and only grows once
        // TagText reports its height and recomposition runs.
        mutableStateOf(0.dp)
    }

    Row(
        modifier = Modifier
            .background(
                color = colorResource(id = tv.twitch.android.core.ui.kit.resources.R.color.opac_b_10),
                shape = RoundedCornerShape(dimensionResource(id = tv.twitch.android.core.ui.kit.R.dimen.corner_radius_large))
            )
            .padding(horizontal = Spaces.space8, vertical = 2.dp),
        horizontalArrangement = Arrangement.spacedBy(Spaces.space4),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // TagIcon reads the height state and TagText writes it, which ties the icon's size to the
        // text's size.
        TagIcon(iconResId, tagHeightState)
        TagText(text, tagHeightState)
    }
}

@Composable
private fun TagIcon(
    @DrawableRes iconResId: Int? = null,
    tagHeightState: MutableState<Dp>
) {
    // Early finalization
    if (iconResId == null) {
        return
    }

    Image(
        painter = painterResource(id = iconResId),
        contentDescription = null,
        modifier = Modifier.size(tagHeightState.value),
        colorFilter = ColorFilter.tint(color = colorResource(id = tv.twitch.android.core.ui.kit.resources.R.color.white))
    )
}

@Composable
private fun TagText(
    text: String,
    tagHeightState: MutableState<Dp>
) {
    val density = LocalDensity.current
    // Keying remember on density and the state reuses one callback across recompositions. For
    // example, a text 48 px tall at density 3 is stored as 16.dp.
    val onPositioned = remember(density, tagHeightState) {
        { coordinates: LayoutCoordinates ->
            tagHeightState.value = with(density) { coordinates.size.height.toDp() }
        }
    }
    Footnote(
        text = text,
        modifier = Modifier
            // 2dp of extra space between the text and the tag's bottom edge
            .padding(bottom = 2.dp)
            .onGloballyPositioned(onPositioned),
        color = colorResource(id = tv.twitch.android.core.ui.kit.resources.R.color.white)
    )
}

/**
 * Keeps the test factory call in one place so that both previews get the same labels.
 */
internal fun createPreviewContentLabels(): List<ContentLabel> {
    return ContentClassificationLabelTestModelFactory.createContentClassificationLabels()
}

/** The tags with a mature content label and a category. */
@Composable
internal fun portraitClipTheatreOverlayTagsPreview1() {
    PortraitClipTheatreOverlayTags(contentLabels = createPreviewContentLabels(), categoryName = "Just Chatting")
}

/** The tags with only a category. */
@Composable
internal fun portraitClipTheatreOverlayTagsPreview2() {
    PortraitClipTheatreOverlayTags(categoryName = "Just Chatting")
}
