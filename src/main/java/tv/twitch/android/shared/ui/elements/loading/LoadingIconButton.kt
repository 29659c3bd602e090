/*
 * Provides a button-like layout that shows either an icon or a loading spinner. The icon's image
 * and optional tint come from the LoadingIconButton XML attributes in init. Callers then switch
 * between the two states with setLoading.
 */
package tv.twitch.android.shared.ui.elements.loading

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.ui.kit.primitives.LoadingSpinner
import tv.twitch.android.shared.ui.elements.R

class LoadingIconButton(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    private val root: View
    private val icon: AppCompatImageView
    private val loadingIndicator: LoadingSpinner

    init {
        // Inflating with this as the root attaches the layout to this view and returns this, so
        // root is the button itself.
        root = LayoutInflater.from(context).inflate(R.layout.loading_icon_button_view, this)
        icon = root.findViewById(R.id.icon)
        loadingIndicator = root.findViewById(R.id.loading_indicator)

        val attributeSet = context.obtainStyledAttributes(attrs, R.styleable.LoadingIconButton)
        val imageDrawable = attributeSet.getDrawable(R.styleable.LoadingIconButton_image)
        // The tint is applied only when the attribute is present, so an untinted drawable keeps
        // its own colours instead of being tinted with the default 0.
        if (attributeSet.hasValue(R.styleable.LoadingIconButton_tint)) {
            ImageViewCompat.setImageTintList(
                    icon, ColorStateList.valueOf(
                    attributeSet.getColor(R.styleable.LoadingIconButton_tint, 0)
            )
            )
        }
        icon.setImageDrawable(imageDrawable)
        // The styled attributes are released only after both values have been read.
        attributeSet.recycle()
    }

    /**
     * Disables the whole button while loading and passes opposite flags to the icon and the
     * spinner, so one replaces the other.
     */
    fun setLoading(isLoading: Boolean) {
        root.isEnabled = !isLoading
        icon.visibilityForBoolean(isLoading.not())
        loadingIndicator.visibilityForBoolean(isLoading)
    }

}
