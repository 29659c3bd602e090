/*
 * Loads an image into an ImageView with Glide as a darkened, blurred background. Each of the three
 * setBlurImage extensions takes a different source (URL string, Uri or Bitmap) but builds the same
 * request: it applies the transformation from createBlurTransformation, attaches the caller's
 * listener and targets the receiver view. Glide.with is given the view, so the request follows
 * that view's lifecycle.
 */
package tv.twitch.android.shared.stories.composer.background

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import tv.twitch.android.core.ui.kit.resources.R

class StoriesBlurredBackgroundHelper {
    companion object {
        /**
         * The colour filter runs before the blur, so the tint is blurred together with the image;
         * the blur uses radius 16 and samples the image down by a factor of 3 first.
         */
        private fun createBlurTransformation(context: Context) = MultiTransformation(
            ColorFilterTransformation(ContextCompat.getColor(context, R.color.opac_b_9)),
            BlurTransformation(16, 3)
        )

        /**
         * A new transformation is built on every call from the view's own context, which resolves
         * the colour resource.
         */
        fun ImageView.setBlurImage(url: String?, listener: RequestListener<Drawable>?) {
            Glide.with(this)
                .load(url)
                .apply(RequestOptions.bitmapTransform(createBlurTransformation(context)))
                .addListener(listener)
                .into(this)
        }

        fun ImageView.setBlurImage(uri: Uri, listener: RequestListener<Drawable>?) {
            Glide.with(this)
                .load(uri)
                .apply(RequestOptions.bitmapTransform(createBlurTransformation(context)))
                .addListener(listener)
                .into(this)
        }

        /**
         * Passing a nullable bitmap lets Glide handle a null source itself; no check is made here.
         */
        fun ImageView.setBlurImage(bitmap: Bitmap?, listener: RequestListener<Drawable>?) {
            Glide.with(this)
                .load(bitmap)
                .apply(RequestOptions.bitmapTransform(createBlurTransformation(context)))
                .addListener(listener)
                .into(this)
        }
    }
}
