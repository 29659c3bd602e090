/*
 * Builds and starts Glide image loads. createDefaultRequestOptions turns a RequestOptionsBundle
 * into a ready RequestBuilder. The span methods load the UrlDrawables found inside spanned text,
 * and the remaining methods preload, fetch bitmaps or play animated resources. Every call goes
 * through Glide.with(context), so each load follows that context's lifecycle as Glide manages it.
 */
package tv.twitch.android.shared.ui.elements

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import tv.twitch.android.shared.ui.elements.image.RoundedCornersTransformation
import tv.twitch.android.shared.ui.elements.span.GlideChatImageCustomTarget
import tv.twitch.android.shared.ui.elements.span.UrlDrawable

/**
 * Image loading through Glide.
 */
object GlideHelper {

    /**
     * How a loaded image is cut. Layouts select it by position (the NetworkImageWidget display
     * attribute), so the order stays.
     */
    enum class DisplayMode {
        NORMAL,
        CIRCLE_CROP,
        ROUNDED_CORNERS
    }

    /**
     * Holds everything createDefaultRequestOptions reads. A null or 0 resource id means no
     * placeholder or fallback, and a null cacheSignature leaves Glide's own cache key unchanged.
     */
    class RequestOptionsBundle(
        val cacheSignature: Key?,
        val crossFade: Boolean,
        val fitCenter: Boolean,
        val placeholderResId: Int?,
        val fallbackResId: Int?,
        val listener: RequestListener<Drawable>?,
        val displayMode: DisplayMode,
        val useMemoryCache: Boolean
    )

    /**
     * A signature that stays the same within each period of the given length, so a cached image is
     * used within that period and fetched again after it.
     */
    @JvmStatic
    fun createDefaultCacheSignature(cacheRefreshFrequency: Long): ObjectKey =
        ObjectKey(System.currentTimeMillis() / cacheRefreshFrequency)

    /**
     * Layers the bundle onto RequestOptions in a fixed order: caching, signature, placeholder,
     * fallback, fit center, then the display mode. Each later transformation replaces an earlier
     * one of the same kind. For example, fitCenter true with CIRCLE_CROP ends with only the circle
     * crop.
     */
    @JvmStatic
    fun createDefaultRequestOptions(context: Context, url: String?, bundle: RequestOptionsBundle): RequestBuilder<Drawable> {
        /**
         * skipMemoryCache takes the negation, so useMemoryCache true keeps memory caching on,
         * while AUTOMATIC lets Glide choose what to keep on disk.
         */
        var options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .skipMemoryCache(!bundle.useMemoryCache)
        bundle.cacheSignature?.let { options = options.signature(it) }
        bundle.placeholderResId?.takeIf { it != 0 }?.let { options = options.placeholder(it) }
        /**
         * One id serves both cases: fallback is shown for a null URL and error for a failed load.
         */
        bundle.fallbackResId?.takeIf { it != 0 }?.let { options = options.fallback(it).error(it) }
        if (bundle.fitCenter) {
            options = options.fitCenter()
        }
        options = when (bundle.displayMode) {
            DisplayMode.NORMAL -> options
            DisplayMode.CIRCLE_CROP -> options.circleCrop()
            DisplayMode.ROUNDED_CORNERS -> options.transform(RoundedCornersTransformation.get())
        }
        var request = Glide.with(context).load(url).apply(options)
        /**
         * Cross fade is a transition on the request builder, not a RequestOptions setting, so it
         * is added after apply.
         */
        if (bundle.crossFade) {
            request = request.transition(DrawableTransitionOptions.withCrossFade())
        }
        bundle.listener?.let { request = request.listener(it) }
        return request
    }

    /**
     * Loads the images of the UrlDrawables in the text and shows each in the TextView when it
     * arrives.
     */
    @JvmStatic
    fun loadImagesFromSpanned(context: Context, spanned: CharSequence?, textView: android.widget.TextView) {
        // The returned targets are dropped here, so these loads cannot later be cancelled through
        // clearPendingGlideLoad.
        loadImagesFromSpannedAndGetTargets(context, spanned, textView)
    }

    /**
     * As loadImagesFromSpanned; the targets returned can be cleared with clearPendingGlideLoad when
     * the view is recycled.
     */
    @JvmStatic
    fun loadImagesFromSpannedAndGetTargets(
        context: Context,
        spanned: CharSequence?,
        textView: android.widget.TextView
    ): List<GlideChatImageCustomTarget> {
        // Text without spans has nothing to load; a null text also ends here with an empty list.
        if (spanned !is Spanned) {
            return emptyList()
        }
        // Only UrlDrawables with a non-blank url whose isReady is false get a load, so a second
        // call on the same text skips ready ones. The list holds one GlideChatImageCustomTarget
        // per started load.
        return spanned.getSpans(0, spanned.length, android.text.style.ImageSpan::class.java)
            .mapNotNull { it.drawable as? UrlDrawable }
            .filter { !it.url.isNullOrBlank() && !it.isReady() }
            .map { urlDrawable ->
                Glide.with(context)
                    .load(urlDrawable.url)
                    .into(GlideChatImageCustomTarget(urlDrawable, textView))
            }
    }

    /**
     * Cancels a load still running for the target and releases what Glide holds for it; pairs with
     * the targets from loadImagesFromSpannedAndGetTargets.
     */
    @JvmStatic
    fun clearPendingGlideLoad(context: Context, target: Target<*>) {
        Glide.with(context).clear(target)
    }

    /**
     * Fetches the image into the cache so it shows at once when needed.
     */
    @JvmStatic
    fun preloadMedia(context: Context, url: String, cacheRefreshFrequency: Long) {
        // Uses createDefaultCacheSignature, so a display request finds this preloaded image only
        // if it uses the same URL and a signature with the same frequency in the same period.
        Glide.with(context)
            .load(url)
            .signature(createDefaultCacheSignature(cacheRefreshFrequency))
            .preload()
    }

    @JvmStatic
    fun getAsBitmap(context: Context, url: String, target: CustomTarget<Bitmap>) {
        // Decodes to a Bitmap instead of a Drawable; the result or the failure goes to the given
        // target.
        Glide.with(context).asBitmap().load(url).into(target)
    }

    /**
     * Plays an animated image resource in the view the given number of times.
     */
    @JvmStatic
    fun loadAnimatedResource(context: Context, resId: Int, imageView: ImageView, repeatsCount: Int) {
        // asGif makes the load produce a GifDrawable, so the listener below can set its loop
        // count.
        Glide.with(context)
            .asGif()
            .load(resId)
            .listener(object : RequestListener<GifDrawable> {
                // Returning false lets Glide go on with its normal failure handling for the view.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>,
                    isFirstResource: Boolean
                ): Boolean = false

                override fun onResourceReady(
                    resource: GifDrawable,
                    model: Any,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Runs before Glide hands the drawable to the view, so playback starts with
                    // repeatsCount loops; returning false lets Glide then set it into the view.
                    resource.setLoopCount(repeatsCount)
                    return false
                }
            })
            .into(imageView)
    }
}
