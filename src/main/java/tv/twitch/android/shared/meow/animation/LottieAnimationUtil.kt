/*
 * Compose helpers that show Lottie animations from raw resources and load bitmaps from the app's
 * assets off the main thread. For bitmaps, rememberBitmapFromAssets holds the state and starts the
 * background load, while the private loader opens, decodes and closes the asset, turning any
 * failure into null.
 */
package tv.twitch.android.shared.meow.animation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun LottieAnimationHelper(
    modifier: Modifier = Modifier,
    @RawRes jsonResId: Int,
    dynamicProperties: LottieDynamicProperties,
    contentScale: ContentScale = ContentScale.Fit
) {
    // This holds null until the composition has loaded from the raw resource, and the function
    // recomposes once it is ready.
    val lottieComposition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(jsonResId)
    )
    LottieAnimation(
        composition = lottieComposition,
        modifier = modifier,
        dynamicProperties = dynamicProperties,
        contentScale = contentScale
    )
}

private fun loadBitmapFromAssets(context: Context, assetFilePath: String?): Bitmap? {
    // A null path, a missing asset or any exception while decoding all give null instead of
    // throwing.
    return assetFilePath?.let {
        try {
            val inputStream = context.assets.open(it)
            val options = BitmapFactory.Options().apply {
                inScaled = true
                // Density the asset is decoded with
                inDensity = 10
            }
            // use closes the stream even if decoding throws.
            return inputStream.use { stream -> BitmapFactory.decodeStream(stream, null, options) }
        } catch (e: Exception) {
            return null
        }
    }
}

@Composable
fun rememberBitmapFromAssets(assetFilePath: String): Bitmap? {
    val context = LocalContext.current
    val bitmapState = remember {
        mutableStateOf<Bitmap?>(null)
    }
    // Keyed by the path, so a new path starts a new load, while the old bitmap is still returned
    // until the new one arrives.
    LaunchedEffect(assetFilePath) {
        withContext(Dispatchers.IO) {
            bitmapState.value = loadBitmapFromAssets(context, assetFilePath)
        }
    }
    return bitmapState.value
}
