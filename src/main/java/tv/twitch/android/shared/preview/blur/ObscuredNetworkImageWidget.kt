package tv.twitch.android.shared.preview.blur

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import jp.wasabeef.glide.transformations.BlurTransformation
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.image.AspectRatioMaintainingNetworkImageWidget
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.image.TransitionalImage

/**
 * An image widget which optionally displays a blurred, privatized image with an explanation of what
 * contents may be shown in the image.
 */
class ObscuredNetworkImageWidget(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr), TransitionalImage {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val aspectRatioImageWidget: AspectRatioMaintainingNetworkImageWidget
    private val standardImageWidget: NetworkImageWidget
    private val privacyIcon: View
    private val explanationText: TextView
    private var maintainAspectRatio: Boolean = true

    private var obscured = false

    /**
     * Attributes are read before inflating so maintainAspectRatio is known before any image is
     * set.
     */
    init {
        attrs?.let {
            initializeFromAttributes(attrs)
        }

        inflate(context, R.layout.obscured_network_image_widget, this)

        aspectRatioImageWidget = findViewById(R.id.aspect_ratio_image)
        standardImageWidget = findViewById(R.id.image_widget)
        privacyIcon = findViewById(R.id.privacy_icon)
        explanationText = findViewById(R.id.explanation_text)
    }

    private fun initializeFromAttributes(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, R.styleable.ObscuredNetworkImageWidget).apply {
            maintainAspectRatio = getBoolean(R.styleable.ObscuredNetworkImageWidget_maintainAspectRatio, true)

            recycle()
        }
    }

    /**
     * Reports the signature of whichever child widget is active, chosen by maintainAspectRatio.
     */
    override val cacheSignature: ObjectKey?
        get() = if (maintainAspectRatio) {
            aspectRatioImageWidget.cacheSignature
        } else {
            standardImageWidget.cacheSignature
        }

    override val isObscured: Boolean
        get() = obscured

    override val imageUrl: String?
        get() = if (maintainAspectRatio) {
            aspectRatioImageWidget.imageUrl
        } else {
            standardImageWidget.imageUrl
        }

    /**
     * Sets the aspect ratio of this view.  Only used if maintainAspectRatio is true.
     */
    fun setAspectRatio(aspectRatio: Float) {
        aspectRatioImageWidget.setAspectRatio(aspectRatio)
    }

    /**
     * Applied to both children so switching maintainAspectRatio never leaves one without a
     * fallback.
     */
    fun setFallbackResId(resId: Int) {
        aspectRatioImageWidget.setFallbackId(resId)
        standardImageWidget.setFallbackId(resId)
    }

    fun setImageDisplayMode(displayMode: GlideHelper.DisplayMode) {
        aspectRatioImageWidget.setImageDisplayMode(displayMode)
        standardImageWidget.setImageDisplayMode(displayMode)
    }

    /**
     * @param imageURL the image URL
     * @param useCache whether the image can be cached
     * @param cacheRefreshFrequency how long the image may be cached for.
     * @param listener to be notified when the image load succeeds or fails
     * @param useCircularShape should the image be clipped to an oval shape?
     * @param blurAndPrivatize should a blur be applied and the image obscured as having sensitive content?
     * @param blurExplanation if obscured, the explanation to show
     */
    fun setImageURL(
        imageURL: String?,
        useCache: Boolean = true,
        cacheRefreshFrequency: Long = NetworkImageWidget.CACHE_REFRESH_FREQUENCY_LONG,
        listener: RequestListener<Drawable>? = null,
        useCircularShape: Boolean = false,
        blurAndPrivatize: Boolean = false,
        blurExplanation: String = "",
    ) {
        // Recorded on every call, so an unblurred load clears an earlier obscured state.
        obscured = blurAndPrivatize

        privacyIcon.visibility = if (blurAndPrivatize) View.VISIBLE else View.GONE
        // The explanation stays hidden when the string is empty, even if the image is blurred.
        explanationText.visibility = if (blurAndPrivatize && blurExplanation.isNotEmpty()) View.VISIBLE else View.GONE

        // Exactly one child is visible; the other stays GONE and gets no URL.
        aspectRatioImageWidget.visibility = if (maintainAspectRatio) View.VISIBLE else View.GONE
        standardImageWidget.visibility = if (!maintainAspectRatio) View.VISIBLE else View.GONE

        explanationText.text = blurExplanation

        // Radius 50 with sampling 3 downsizes the bitmap by three before blurring, so the blur is
        // cheaper and stronger.
        val transform: Transformation<Bitmap>? = if (blurAndPrivatize) BlurTransformation(CONTENT_HIDDEN_BLUR_RADIUS, CONTENT_HIDDEN_BLUR_SAMPLING) else null
        // With no blur, null options are passed so the child applies none of its own transforms
        // beyond defaults.
        val requestOptions = if (transform == null) {
            null
        } else {
            RequestOptions.bitmapTransform(transform)
        }

        if (maintainAspectRatio) {
            aspectRatioImageWidget.setImageURL(imageURL, useCache, cacheRefreshFrequency, listener, useCircularShape, requestOptions)
        } else {
            standardImageWidget.setImageURL(imageURL, useCache, cacheRefreshFrequency, listener, useCircularShape, requestOptions)
        }
    }

    /**
     * Set on both children, like the fallback, so either can be shown.
     */
    fun setPlaceholderResId(resId: Int) {
        aspectRatioImageWidget.setPlaceholderResId(resId)
        standardImageWidget.setPlaceholderResId(resId)
    }

    companion object {
        private const val CONTENT_HIDDEN_BLUR_RADIUS = 50
        private const val CONTENT_HIDDEN_BLUR_SAMPLING = 3
    }
}
