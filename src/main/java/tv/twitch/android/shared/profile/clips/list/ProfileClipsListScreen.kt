/*
 * Shows a paged list of clips as a three-column grid of 9:16 thumbnails, below a header row with a
 * title and a clickable filter control. ProfileClipsListScreen stacks the header above
 * PortraitThumbnailGridContainer. The container uses the paging refresh state to show a spinner,
 * an empty state or the grid, and the grid adds a full-row footer that shows a spinner while the
 * next page is appended. Each thumbnail loads its image off the main thread with Coil unless a
 * preview bitmap is passed in, and draws nothing until a bitmap exists. Landscape images get a
 * blurred, cropped copy drawn behind them.
 */
package tv.twitch.android.shared.profile.clips.list

import android.graphics.Bitmap
import android.os.Build
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import coil.ImageLoader
import coil.request.ImageRequest
import coil.request.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.twitch.android.core.resources.R as CoreResourcesR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.compose.principles.Spaces
import tv.twitch.android.core.ui.kit.compose.theme.TwitchTheme
import tv.twitch.android.core.ui.kit.compose.typography.BodySemibold
import tv.twitch.android.core.ui.kit.compose.typography.BodySmall
import tv.twitch.android.core.ui.kit.compose.typography.Header
import tv.twitch.android.core.ui.kit.resources.R as UiKitResourcesR
import tv.twitch.android.models.clips.ClipModel
import tv.twitch.android.util.NumberFormatUtil

@Composable
private fun BlurredPortraitThumbnailBackground(bitmap: Bitmap, blurRadius: Float = 8f) {
    // Compose's blur modifier only takes effect on Android 12 (API 31) and up, so on older devices
    // the pixels are blurred beforehand with RenderScript; on newer devices the original bitmap is
    // passed through and the modifier does the blurring.
    val preBlurredBitmap = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        getPreBlurredBitmapForLegacyDevices(bitmap, blurRadius, LocalContext.current)
    } else {
        bitmap
    }
    // Crop makes the landscape image cover the whole 9:16 box, so no empty bands show behind the
    // foreground thumbnail.
    Image(
        bitmap = preBlurredBitmap.asImageBitmap(),
        contentDescription = null,
        modifier = Modifier
            .aspectRatio(9f / 16f)
            .blur(radiusX = blurRadius.dp, radiusY = blurRadius.dp)
            .fillMaxWidth(),
        contentScale = ContentScale.Crop
    )
}

/**
 * Shown both when loading finishes with zero clips and when the initial load fails, so an error
 * looks the same as an empty profile.
 */
@Composable
fun EmptyState() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 64.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Image(
                painter = painterResource(CoreResourcesR.drawable.uv_glow_hero_clip_medium),
                contentDescription = null,
                modifier = Modifier.height(100.dp)
            )
            BodySemibold(
                text = stringResource(StringsR.string.profile_featured_clips_no_content_title),
                modifier = Modifier.padding(top = Spaces.space4, bottom = Spaces.space4),
                color = TwitchTheme.colors.textAlt2
            )
            BodySmall(
                text = stringResource(StringsR.string.profile_featured_clips_no_content_body),
                color = TwitchTheme.colors.textAlt
            )
        }
    }
}

@Composable
private fun FeaturedPill() {
    Box(
        modifier = Modifier.padding(
            start = Spaces.space8,
            top = Spaces.space8
        ),
        contentAlignment = Alignment.TopStart
    ) {
        BodySmall(
            text = stringResource(StringsR.string.portrait_thumbnail_overlay_featured_pill_label),
            modifier = Modifier
                .background(
                    color = colorResource(UiKitResourcesR.color.twitch_purple),
                    shape = RoundedCornerShape(Spaces.space4)
                )
                .padding(horizontal = Spaces.space8),
            color = colorResource(UiKitResourcesR.color.white)
        )
    }
}

@Composable
fun InitialLoadingProgress() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) { CircularProgressIndicator() }
}

@Composable
fun MoreDataLoadingProgress() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Spaces.space16),
        contentAlignment = Alignment.Center
    ) { CircularProgressIndicator() }
}

@Composable
internal fun PortraitThumbnail(
    thumbnailUrl: String,
    isFeatured: Boolean,
    viewCount: Long,
    previewBitmap: Bitmap? = null,
    onClick: () -> Unit
) {
    // Starts as null, and nothing is composed until a bitmap arrives, so a failed load leaves this
    // grid cell blank.
    val thumbnailBitmapState = remember { mutableStateOf<Bitmap?>(null) }
    val context = LocalContext.current
    // Keyed on the URL and context only, so a new URL reloads the image, while a change to
    // previewBitmap alone does not restart the effect.
    LaunchedEffect(thumbnailUrl, context) {
        thumbnailBitmapState.value = previewBitmap ?: getBitmapFromUrl(thumbnailUrl, context)
    }
    thumbnailBitmapState.value?.let { thumbnailBitmap ->
        Box(
            modifier = Modifier.clickable(onClick = onClick),
            contentAlignment = Alignment.TopStart
        ) {
            // Box layers its children in order. For a 1920x1080 image, isLandscape is true, so the
            // blurred background is drawn first, then the Fit image letterboxed on top, then the
            // pills.
            if (isLandscape(thumbnailBitmap)) {
                BlurredPortraitThumbnailBackground(thumbnailBitmap)
            }
            ThumbnailImage(thumbnailBitmap)
            ThumbnailOverlay(isFeatured, viewCount)
        }
    }
}

@Composable
private fun PortraitThumbnailGrid(
    lazyClipModels: LazyPagingItems<ClipModel>,
    numOfColumns: Int,
    isFeaturedClipsOnly: Boolean,
    onClipItemClick: (ClipModel) -> Unit
) {
    // Cells and rows are separated by 1dp gaps in a fixed number of equal-width columns.
    LazyVerticalGrid(
        columns = GridCells.Fixed(numOfColumns),
        verticalArrangement = Arrangement.spacedBy(1.dp),
        horizontalArrangement = Arrangement.spacedBy(1.dp)
    ) {
        val gridItem = PortraitThumbnailGridItem(lazyClipModels, isFeaturedClipsOnly, onClipItemClick)
        // One cell is created for each index up to the pager's current itemCount, and rendering of
        // each cell is handed to gridItem.
        items(lazyClipModels.itemCount) { index -> with(gridItem) { invoke(index) } }

        // Footer spanning the whole row, showing progress while the next page loads
        item(span = PortraitThumbnailGridItemSpan(numOfColumns)::invoke) {
            // The footer item is always present, but it only shows a spinner while an append load
            // is running; at other times it is empty.
            if (lazyClipModels.loadState.append is LoadState.Loading) {
                MoreDataLoadingProgress()
            }
        }
    }
}

@Composable
fun PortraitThumbnailGridContainer(
    lazyClipModels: LazyPagingItems<ClipModel>,
    numOfColumns: Int,
    isFeaturedClipsOnly: Boolean,
    onClipItemClick: (ClipModel) -> Unit
) {
    // Only the refresh state, which covers the first or reloaded page, decides what fills the
    // screen; append progress is handled inside the grid's footer.
    when (lazyClipModels.loadState.refresh) {
        is LoadState.NotLoading -> {
            when {
                lazyClipModels.itemCount == 0 -> {
                    EmptyState()
                }
                else -> {
                    PortraitThumbnailGrid(lazyClipModels, numOfColumns, isFeaturedClipsOnly, onClipItemClick)
                }
            }
        }
        is LoadState.Loading -> {
            InitialLoadingProgress()
        }
        is LoadState.Error -> {
            EmptyState()
        }
    }
}

@Composable
fun ProfileClipsListScreen(
    pagedClipModels: LazyPagingItems<ClipModel>,
    isFeaturedClipsOnly: Boolean,
    sortAndFilterHeaderTitle: Int,
    onClipItemClick: (ClipModel) -> Unit,
    onSortAndFilterHeaderClick: () -> Unit,
) {
    // Lets the grid's scrolling take part in nested scrolling with an enclosing View-based scroll
    // container.
    val nestedScrollInterop = rememberNestedScrollInteropConnection()
    TwitchTheme {
        Column(
            modifier = Modifier.nestedScroll(nestedScrollInterop),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SortAndFilterHeaderView(sortAndFilterHeaderTitle, onSortAndFilterHeaderClick)
            // The column count is fixed at three here.
            PortraitThumbnailGridContainer(pagedClipModels, 3, isFeaturedClipsOnly, onClipItemClick)
        }
    }
}

@Composable
fun SortAndFilterHeaderView(sortAndFilterHeaderTitle: Int, onSortAndFilterHeaderClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Spaces.space16, vertical = Spaces.space8),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The title arrives as a string resource id and is upper-cased. weight(1f) lets it take
        // the spare width, which pushes the filter label and icon to the row's end.
        Header(
            text = stringResource(sortAndFilterHeaderTitle).uppercase(),
            modifier = Modifier.weight(1f)
        )
        // The label and the icon below both call the same click handler, so either one opens sort
        // and filter.
        Header(
            text = stringResource(StringsR.string.filter_by_text).uppercase(),
            modifier = Modifier.clickable(onClick = onSortAndFilterHeaderClick)
        )
        Spacer(Modifier.width(Spaces.space8))
        Image(
            painter = painterResource(UiKitResourcesR.drawable.filter),
            contentDescription = null,
            modifier = Modifier
                .size(Spaces.space12)
                .clickable(onClick = onSortAndFilterHeaderClick),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(TwitchTheme.colors.textBase)
        )
    }
}

/**
 * Fit keeps the whole image visible inside the 9:16 box, so portrait clips fill it and landscape
 * clips are letterboxed over their blurred background.
 */
@Composable
private fun ThumbnailImage(bitmap: Bitmap) {
    Image(
        bitmap = bitmap.asImageBitmap(),
        contentDescription = null,
        modifier = Modifier
            .aspectRatio(9f / 16f)
            .fillMaxWidth(),
        contentScale = ContentScale.Fit
    )
}

@Composable
private fun ThumbnailOverlay(isFeatured: Boolean, viewCount: Long) {
    // Uses the same 9:16 box as the thumbnail, so the featured pill sits at the top-left corner of
    // the image and the view count at the bottom-left.
    Box(
        modifier = Modifier
            .aspectRatio(9f / 16f)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        if (isFeatured) {
            FeaturedPill()
        }
        ViewCountPill(viewCount, Modifier.align(Alignment.BottomStart))
    }
}

@Composable
private fun ViewCountPill(viewCount: Long, modifier: Modifier) {
    // The plural form is chosen from viewCount converted to Int, while the number shown is the
    // localized abbreviation of the full Long count.
    val viewCountText = LocalContext.current.resources.getQuantityString(
        StringsR.plurals.portrait_thumbnail_overlay_view_count_pill_label,
        viewCount.toInt(),
        NumberFormatUtil.api24PlusLocalizedAbbreviation(viewCount)
    )
    Box(
        modifier = modifier.padding(
            start = Spaces.space8,
            bottom = Spaces.space8
        ),
        contentAlignment = Alignment.TopStart
    ) {
        BodySmall(
            text = viewCountText,
            modifier = Modifier
                .background(
                    color = colorResource(UiKitResourcesR.color.opac_b_10),
                    shape = RoundedCornerShape(
                        dimensionResource(tv.twitch.android.core.ui.kit.R.dimen.corner_radius_medium)
                    )
                )
                .padding(horizontal = Spaces.space8),
            color = colorResource(UiKitResourcesR.color.white)
        )
    }
}

/**
 * Returns null on any result that is not a SuccessResult, which leaves the thumbnail state empty.
 * A new ImageLoader is built for each call, and the request runs on the IO dispatcher.
 */
private suspend fun getBitmapFromUrl(url: String, context: Context): Bitmap? {
    val request = ImageRequest.Builder(context)
        .data(url)
        .build()
    return withContext(Dispatchers.IO) {
        val result = ImageLoader(context).execute(request)
        (result as? SuccessResult)?.drawable?.toBitmap()
    }
}

/**
 * Blurs an ARGB_8888 copy of [bitmap] with RenderScript; used below Android 12 (API 31).
 */
private fun getPreBlurredBitmapForLegacyDevices(bitmap: Bitmap, radius: Float, context: Context): Bitmap =
    context.let { ctx ->
        val rs = RenderScript.create(ctx)
        // RenderScript writes its output back into this mutable ARGB_8888 copy, so the caller's
        // bitmap is left unchanged. ScriptIntrinsicBlur accepts radii above 0 and up to 25, and
        // the default of 8 falls in that range.
        val outputBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val allocation = Allocation.createFromBitmap(rs, outputBitmap)
        val theIntrinsic = ScriptIntrinsicBlur.create(rs, allocation.element)
        theIntrinsic.apply {
            setRadius(radius)
            // The same allocation serves as both input and output, so the blur is done in place.
            setInput(allocation)
            forEach(allocation)
        }
        // copyTo must run before rs.destroy(), because destroying the context releases the
        // allocation that holds the blurred pixels.
        allocation.copyTo(outputBitmap)
        rs.destroy()
        outputBitmap
    }

/**
 * A square image (width equal to height) counts as portrait and gets no blurred background.
 */
private fun isLandscape(bitmap: Bitmap): Boolean = bitmap.width > bitmap.height
