/*
 * Shows a circular profile photo with an optional ring behind it for story status. Images load as
 * in Avatar, and the time-bucketed Glide signature is also kept in cacheSignature. Setting
 * storyStatus pads the image view inward and gives it a layered background whose halo layer is
 * replaced by a lazily built gradient or solid oval. The ring then shows through the padded
 * margin. The constructor adds the image view, then applies size, status and a null URL through
 * the same setters.
 */
package tv.twitch.android.core.ui.kit.primitives.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import java.util.concurrent.TimeUnit
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.core.ui.kit.util.TwitchSingleViewFrameLayout

/**
 * Enhanced [Avatar] that renders a halo around the profile picture based on status.
 */
class AvatarStories : TwitchSingleViewFrameLayout<AppCompatImageView> {

    companion object {
        /**
         * Five days in milliseconds (432,000,000), the width of each signature bucket.
         */
        private val TIME_TO_INVALIDATE_AVATAR = TimeUnit.DAYS.toMillis(5)
    }

    override val view = AppCompatImageView(context)

    /**
     * Holds the key of the latest Glide request. It stays null until setAvatarUrl runs outside
     * edit mode and is replaced by each such call.
     */
    var cacheSignature: ObjectKey? = null
        private set
    /**
     * Sets the URL for the avatar image. If in edit mode, or the URL is null, defaults to the drawable user_placeholder_circular.
     */
    private var currentAvatarUrl: String? = null

    val avatarUrl: String?
        get() = currentAvatarUrl

    fun setAvatarUrl(value: String?) {
        if (!isInEditMode) {
            val options = RequestOptions()
                .circleCrop()
                .placeholder(tv.twitch.android.core.resources.R.drawable.user_placeholder_circular)
                .fallback(tv.twitch.android.core.resources.R.drawable.user_placeholder_circular)
                .error(tv.twitch.android.core.resources.R.drawable.user_placeholder_circular)
            // Milliseconds divided by five days gives a bucket number, e.g. 1,296,000,000 /
            // 432,000,000 = 3. When the bucket changes, Glide treats the same URL as a new cache
            // entry.
            val signature = ObjectKey(System.currentTimeMillis() / TIME_TO_INVALIDATE_AVATAR)
            cacheSignature = signature
            Glide.with(this)
                .load(value)
                .apply(options.signature(signature))
                .into(view)
        } else {
            // In the layout preview, Glide is skipped and the placeholder is set directly.
            view.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    tv.twitch.android.core.resources.R.drawable.user_placeholder_circular
                )
            )
        }
        // This reflects the last URL requested, whether or not it loaded.
        currentAvatarUrl = value
    }

    private val unseenHaloDrawable by lazy {
        // The drawable is created once per view on first use, then shared by both halo setters.
        // The six colors sit evenly at 0, 0.2, 0.4, 0.6, 0.8 and 1 along the bottom-left to
        // top-right diagonal. The last three are the same, so the final 40% is solid purple.
        GradientDrawable(
            GradientDrawable.Orientation.BL_TR,
            intArrayOf(
                ContextCompat.getColor(context, tv.twitch.android.core.ui.kit.resources.R.color.brand_accent_fiji),
                ContextCompat.getColor(context, tv.twitch.android.core.ui.kit.resources.R.color.brand_accent_arctic),
                ContextCompat.getColor(context, tv.twitch.android.core.ui.kit.resources.R.color.brand_accent_blueberry),
                ContextCompat.getColor(context, tv.twitch.android.core.ui.kit.resources.R.color.twitch_purple),
                ContextCompat.getColor(context, tv.twitch.android.core.ui.kit.resources.R.color.twitch_purple),
                ContextCompat.getColor(context, tv.twitch.android.core.ui.kit.resources.R.color.twitch_purple)
            )
        )
            .also { drawable ->
                drawable.shape = GradientDrawable.OVAL
                drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
            }
    }

    private val seenHaloDrawable by lazy {
        // A solid oval in the seen color, created once per view on first use and shared by both
        // halo setters.
        ShapeDrawable(OvalShape())
            .also { drawable ->
                drawable.paint.color = ContextCompat.getColor(context, R.color.avatar_halo_seen)
            }
    }

    /**
     * Sets the size of the avatar image. Defaults to Large.
     */
    var avatarSize = AvatarStoriesSize.LARGE
        set(value) {
            // Two sizes use dimens specific to this view; height and width always get the same
            // value.
            val sizeResourceId = when (value) {
                AvatarStoriesSize.EXTRA_EXTRA_LARGE -> R.dimen.avatar_size_extra_extra_large
                AvatarStoriesSize.EXTRA_LARGE -> R.dimen.avatar_size_extra_large
                AvatarStoriesSize.LARGER_72 -> R.dimen.custom_avatar_stories_size_larger_72
                AvatarStoriesSize.LARGER_64 -> R.dimen.custom_avatar_stories_size_larger_64
                AvatarStoriesSize.LARGE -> R.dimen.avatar_size_large
            }
            // This depends on the layout params that addView assigns in the constructor.
            view.layoutParams.height = context.resources.getDimensionPixelSize(sizeResourceId)
            view.layoutParams.width = context.resources.getDimensionPixelSize(sizeResourceId)

            field = value
        }

    /**
     * Sets the story status of the avatar image. Defaults to None, which renders no halo.
     */
    var storyStatus = AvatarStoryStatus.NONE
        set(value) {
            when (value) {
                AvatarStoryStatus.NONE -> {
                    // NONE clears the padding and removes any earlier halo background.
                    view.setPadding(0, 0, 0, 0)
                    view.background = null
                }
                AvatarStoryStatus.SEEN -> {
                    // Padding of twice the stroke width insets the image so the background ring
                    // shows around it. For example, a 2px stroke gives 4px per side, which takes
                    // 8px off the image's width and height.
                    view.setPadding(
                        context.resources.getDimensionPixelSize(
                            R.dimen.avatar_stroke_width
                        ) * 2
                    )
                    setHalo(seenHaloDrawable)
                }
                AvatarStoryStatus.UNSEEN -> {
                    view.setPadding(
                        context.resources.getDimensionPixelSize(
                            R.dimen.avatar_stroke_width
                        ) * 2
                    )
                    setHalo(unseenHaloDrawable)
                }

                // The larger variants use a wider stroke dimen and a different background
                // resource, but the same halo drawables.
                AvatarStoryStatus.SEEN_LARGER_HALO -> {
                    view.setPadding(
                        context.resources.getDimensionPixelSize(
                            R.dimen.custom_avatar_stories_stroke_width_larger
                        ) * 2
                    )
                    setHaloLarger(seenHaloDrawable)
                }
                AvatarStoryStatus.UNSEEN_LARGER_HALO -> {
                    view.setPadding(
                        context.resources.getDimensionPixelSize(
                            R.dimen.custom_avatar_stories_stroke_width_larger
                        ) * 2
                    )
                    setHaloLarger(unseenHaloDrawable)
                }
            }
            // The backing field is set only after the padding and background are applied. The
            // initial NONE never runs the setter, so the view starts with no halo changes.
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
        // This must come first, because the size setter writes to the layout params that addView
        // assigns.
        addView(view)

        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.AvatarStories)
                .apply {
                    val size = getInt(
                        R.styleable.AvatarStories_avatarStories_size, -1
                    )
                    // -1 means the attribute is absent and falls back to LARGE. Other values are
                    // used as ordinals, so they must follow the enum's declaration order.
                    avatarSize = if (size >= 0) AvatarStoriesSize.values()[size] else AvatarStoriesSize.LARGE

                    val status = getInt(
                        R.styleable.AvatarStories_avatarStories_storyStatus, -1
                    )
                    // The status attribute is decoded the same way: -1 gives NONE, and other
                    // values are ordinals in declaration order.
                    storyStatus = if (status >= 0) AvatarStoryStatus.values()[status] else AvatarStoryStatus.NONE

                    setAvatarUrl(null)
                    recycle()
                }
        }
    }

    private fun setHalo(halo: Drawable) {
        // A fresh copy of the layered background is loaded on every call and mutated, so replacing
        // its halo layer doesn't alter other drawables from the same resource. If the resource
        // isn't a LayerDrawable, the background is cleared and no halo shows.
        view.background = ContextCompat
            .getDrawable(context, R.drawable.avatar_stories_background)
            ?.let { background ->
                if (background is LayerDrawable) {
                    (background as? LayerDrawable)?.mutate()
                    (background as? LayerDrawable)?.setDrawableByLayerId(R.id.avatar_stories_halo, halo)
                    background
                } else {
                    null
                }
            }
    }

    private fun setHaloLarger(halo: Drawable) {
        // This matches setHalo but uses the larger background resource. The halo layer is looked
        // up by the same id in both.
        view.background = ContextCompat
            .getDrawable(context, R.drawable.avatar_stories_background_larger)
            ?.let { background ->
                if (background is LayerDrawable) {
                    (background as? LayerDrawable)?.mutate()
                    (background as? LayerDrawable)?.setDrawableByLayerId(R.id.avatar_stories_halo, halo)
                    background
                } else {
                    null
                }
            }
    }

}
