/*
 * Image view that loads a URL through GlideHelper into itself and remembers the URL and cache
 * signature it used, exposing both through TransitionalImage. Placeholder, fallback, fit-center
 * and display mode come from XML attributes or setters and must be set before setImageURL to
 * affect that load. Each load builds a fresh time-based cache signature from the chosen refresh
 * frequency, and repeated calls with the same URL are ignored until setImageResource clears it.
 */
package tv.twitch.android.shared.ui.elements.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import java.util.concurrent.TimeUnit
import tv.twitch.android.app.core.isInvalid
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.R

/**
 * Network image widget that loads and displays an image from a given url from the network.
 */
open class NetworkImageWidget : AppCompatImageView, TransitionalImage {

    /**
     * Refresh periods passed to GlideHelper.createDefaultCacheSignature; a shorter period makes
     * the signature change sooner, so cached images are refetched more often.
     */
    companion object {
        val CACHE_REFRESH_FREQUENCY_LONG: Long = TimeUnit.DAYS.toMillis(5)
        val CACHE_REFRESH_FREQUENCY_SHORT: Long = TimeUnit.HOURS.toMillis(1)
        val CACHE_REFRESH_FREQUENCY_EPHEMERAL: Long = TimeUnit.MINUTES.toMillis(2)
    }

    private var placeHolderResId: Int = 0
    /**
     * Zero means no fallback; setImageURL then clears the image for a null or blank URL instead of
     * requesting it.
     */
    private var fallbackId: Int = 0
    private var fitCenter: Boolean = false
    private var imageDisplayMode: GlideHelper.DisplayMode = GlideHelper.DisplayMode.NORMAL
    /**
     * Last URL handed to setImageURL, used to skip reloading the same non-null URL.
     */
    private var _imageUrl: String? = null
    private var _cacheSignature: ObjectKey? = null

    override val cacheSignature: ObjectKey?
        get() = _cacheSignature
    override val imageUrl: String?
        get() = _imageUrl

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initializeFromAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {

        initializeFromAttributes(attrs)
    }

    private fun initializeFromAttributes(attrs: AttributeSet) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.NetworkImageWidget)
        placeHolderResId = a.getResourceId(R.styleable.NetworkImageWidget_placeholder, 0)
        fallbackId = a.getResourceId(R.styleable.NetworkImageWidget_fallback, 0)
        fitCenter = a.getBoolean(R.styleable.NetworkImageWidget_fitCenter, false)
        // The attribute integer indexes DisplayMode.values(), so the enum order must match the
        // attribute's values; an out-of-range value throws.
        imageDisplayMode = GlideHelper.DisplayMode.values()[a.getInt(R.styleable.NetworkImageWidget_display, GlideHelper.DisplayMode.NORMAL.ordinal)]
        a.recycle()
    }

    fun setPlaceholderResId(resId: Int) {
        placeHolderResId = resId
    }

    fun setFallbackId(resId: Int) {
        fallbackId = resId
    }

    fun setImageDisplayMode(display: GlideHelper.DisplayMode) {
        imageDisplayMode = display
    }

    override fun setImageResource(resId: Int) {
        // Clearing the URL makes a later setImageURL with the previous URL load again instead of
        // being skipped.
        _imageUrl = null
        super.setImageResource(resId)
    }

    fun setImageURL(url: String?) {
        setImageURL(url, true, CACHE_REFRESH_FREQUENCY_LONG, null, false)
    }

    fun setImageURL(url: String?, listener: RequestListener<Drawable>?, cacheRefreshFrequency: Long) {
        setImageURL(url, true, cacheRefreshFrequency, listener)
    }

    fun setImageURL(url: String?, crossFade: Boolean = true,
                    cacheRefreshFrequency: Long = CACHE_REFRESH_FREQUENCY_LONG,
                    listener: RequestListener<Drawable>? = null, useMemoryCache: Boolean = false,
                    options: RequestOptions? = null) {
        if (isInvalid(context)) {
            return
        }
        // Only a non-null URL equal to the current one is skipped; a null URL always goes on.
        if (imageUrl != null && imageUrl == url) {
            return
        }
        _imageUrl = url
        // With a fallback set, a blank URL still reaches the request builder together with
        // fallbackId.
        if (imageUrl.isNullOrBlank() && fallbackId == 0) {
            setImageDrawable(null)
            return
        }
        // The signature is rebuilt on every load and read back through cacheSignature in the
        // bundle below.
        _cacheSignature = GlideHelper.createDefaultCacheSignature(cacheRefreshFrequency)
        var requestBuilder = GlideHelper.createDefaultRequestOptions(context, url,
                GlideHelper.RequestOptionsBundle(cacheSignature, crossFade, fitCenter, placeHolderResId,
                        fallbackId, listener, imageDisplayMode, useMemoryCache))
        // Caller options are applied after the defaults, so they take precedence where both set a
        // value.
        if (options != null) {
            requestBuilder = requestBuilder.apply(options)
        }
        requestBuilder.into(this)
    }

    /**
     * Never reports itself as obscured.
     */
    override val isObscured: Boolean
        get() = false
}
