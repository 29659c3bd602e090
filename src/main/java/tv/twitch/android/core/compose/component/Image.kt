/*
 * These composables load a remote image from a URL into Compose through the Coil library, and
 * neither gives a content description. AnimatedUrlImage builds its own loader with a decoder that
 * can play animated images, and asks for the image at its original size. UrlImage uses the default
 * loader and lets callers turn off hardware bitmaps. Its placeholder comes from
 * imagePreviewHelper.
 */
package tv.twitch.android.core.compose.component

import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.size.Size
import tv.twitch.android.core.resources.R

@Composable
fun AnimatedUrlImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    placeholderResId: Int? = null
) {
    val context = LocalContext.current
    val imageLoader = ImageLoader.Builder(context)
        .components {
            // Android P and later decode animated images with the platform ImageDecoder, and older
            // versions fall back to Coil's GIF decoder, so GIFs animate on both.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                add(ImageDecoderDecoder.Factory())
            } else {
                add(GifDecoder.Factory())
            }
        }.build()

    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(context).apply {
            data(imageUrl)
            // Size.ORIGINAL loads the image at its full source pixel size rather than scaling it
            // to the layout bounds.
            size(Size.ORIGINAL)
            // When placeholderResId is null, nothing is shown while the image loads.
            placeholderResId?.let {
                placeholder(it)
            }
        }.build(),
        imageLoader = imageLoader,
    )
    Image(painter = painter, contentDescription = null, modifier = modifier)
}

@Composable
fun UrlImage(
    modifier: Modifier = Modifier,
    imageUrl: String,
    @DrawableRes
    imagePreview: Int = R.drawable.cheermote_cheer,
    allowHardware: Boolean = true
) {
    val context = LocalContext.current
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(imageUrl)
            .allowHardware(allowHardware)
            .build(),
        contentDescription = null,
        modifier = modifier,
        placeholder = imagePreviewHelper(imagePreview)
    )
}

// The preview drawable is only shown in inspection mode (layout previews)
@Composable
@SuppressLint("ComposableNaming")
private fun imagePreviewHelper(@DrawableRes imagePreview: Int) =
    if (LocalInspectionMode.current) {
        painterResource(imagePreview)
    } else {
        null
    }
