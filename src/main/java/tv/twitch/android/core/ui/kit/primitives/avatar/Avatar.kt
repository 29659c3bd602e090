/*
 * Shows a profile photo as a circular image. Glide loads a URL into one AppCompatImageView hosted
 * by the frame layout. Setting the size rewrites that view's layout params, and setting the
 * saturation replaces its color filter. The constructor adds the image view first, then applies
 * the XML attributes through the same setters, then requests a null URL so the placeholder shows.
 */
package tv.twitch.android.core.ui.kit.primitives.avatar

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import java.util.concurrent.TimeUnit
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.ui.kit.util.TwitchSingleViewFrameLayout

/**
 * Simple Image view for profile photo.
 */
class Avatar : TwitchSingleViewFrameLayout<AppCompatImageView> {

    companion object {
        /**
         * Five days in milliseconds (432,000,000), used as the bucket width for the Glide
         * signature.
         */
        private val TIME_TO_INVALIDATE_AVATAR = TimeUnit.DAYS.toMillis(5)
    }

    /**
     * Sets the size of the avatar image.
     */
    var avatarSize = AvatarSize.DEFAULT
        set(value) {
            // Height and width get the same dimen, so the image stays square.
            val sizeResourceId = when (value) {
                AvatarSize.EXTRA_EXTRA_LARGE -> R.dimen.avatar_size_extra_extra_large
                AvatarSize.EXTRA_LARGE -> R.dimen.avatar_size_extra_large
                AvatarSize.LARGE -> R.dimen.avatar_size_large
                AvatarSize.DEFAULT -> R.dimen.avatar_size_default
                AvatarSize.SMALL -> R.dimen.avatar_size_small
                AvatarSize.TINY -> R.dimen.avatar_size_tiny
            }
            // The image view's layout params only exist once addView has run in the constructor.
            view.layoutParams.height = context.resources.getDimensionPixelSize(sizeResourceId)
            view.layoutParams.width = context.resources.getDimensionPixelSize(sizeResourceId)

            field = value
        }

    /**
     * Sets the URL for the avatar image. If in edit mode, or the URL is null, defaults to the drawable user_placeholder_circular.
     */
    private var currentAvatarUrl: String? = null

    val avatarUrl: String?
        get() = currentAvatarUrl

    fun setAvatarUrl(value: String?) {
        if (!isInEditMode) {
            // Dividing the clock by five days gives a bucket number, e.g. 864,000,000 ms /
            // 432,000,000 = 2. The number changes once per window, which changes Glide's cache
            // key, so the same URL is fetched again.
            val options = RequestOptions()
                .circleCrop()
                .placeholder(tv.twitch.android.core.resources.R.drawable.user_placeholder_circular)
                .fallback(tv.twitch.android.core.resources.R.drawable.user_placeholder_circular)
                .error(tv.twitch.android.core.resources.R.drawable.user_placeholder_circular)
                .signature(ObjectKey(System.currentTimeMillis() / TIME_TO_INVALIDATE_AVATAR))
            // A null value shows the fallback drawable and a failed load shows the error drawable;
            // both are the same circular placeholder.
            Glide.with(this)
                .load(value)
                .apply(options)
                .into(view)
        } else {
            view.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    tv.twitch.android.core.resources.R.drawable.user_placeholder_circular
                )
            )
        }
        // This is set in both branches after the request is issued, so avatarUrl reports the last
        // URL requested, not whether it loaded.
        currentAvatarUrl = value
    }

    override val view = AppCompatImageView(context)

    /**
     * Sets the color saturation of the avatar image. Defaults to no modification to the color
     * and a value of 1f. A value of 0f will completely desaturate the image.
     */
    var avatarSaturation: Float = 1f
        set(value) {
            // Each call builds a new matrix and replaces the whole color filter; for example, 0.5f
            // gives half saturation.
            this.view.apply {
                val matrix = ColorMatrix()
                matrix.setSaturation(value)
                colorFilter = ColorMatrixColorFilter(matrix)
            }

            field = value
        }

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : this(context, attrs, defStyleAttr, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        // This must run before the attributes are read, because the avatarSize setter writes into
        // the layout params that addView assigns.
        addView(view)

        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.Avatar)
                .apply {
                    val size = getInt(
                        R.styleable.Avatar_avatarSize, -1
                    )
                    // The XML integer is used as an enum ordinal. -1 means the attribute is absent
                    // and falls back to DEFAULT.
                    avatarSize = if (size >= 0) AvatarSize.values()[size] else AvatarSize.DEFAULT
                    avatarSaturation = getFloat(R.styleable.Avatar_avatarSaturation, 1f)
                    setAvatarUrl(null)
                    recycle()
                }
        }
    }

}
