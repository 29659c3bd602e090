/*
 * Custom view showing an avatar inside two border layers, the outer one filled with an oval
 * gradient. The layout is inflated into this view at construction, and its child views are looked
 * up once. Setting avatarUrl forwards to the avatar, borderVisibility toggles both border layers
 * together, and each setBorderGradientBaseColor overload derives accent colors and installs a new
 * gradient on the outer border.
 */
package tv.twitch.android.shared.stories.cards.avatar

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import tv.twitch.android.core.ui.kit.accentcolorgenerator.AccentColorGenerator
import tv.twitch.android.core.ui.kit.accentcolorgenerator.color.types.AccentColors
import tv.twitch.android.core.ui.kit.primitives.avatar.Avatar
import tv.twitch.android.shared.stories.cards.R

class StoriesAvatar(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with this as parent attaches the layout's views to this view, so the lookups below
     * search its children.
     */
    private val root: View = LayoutInflater.from(context).inflate(R.layout.stories_avatar, this)
    private val avatar: Avatar = root.findViewById(R.id.avatar)
    private val outerBorder: FrameLayout = root.findViewById(R.id.outer_border)
    private val innerBorder: FrameLayout = root.findViewById(R.id.inner_border)

    private var borderGradientDrawable: GradientDrawable? = null

    var avatarUrl: String? = null
        set(value) {
            avatar.setAvatarUrl(value)
            field = value
        }

    var borderVisibility = View.VISIBLE
        set(value) {
            innerBorder.visibility = value
            outerBorder.visibility = value
            field = value
        }

    private fun generateBackgroundFromAccentColors(gradientColors: AccentColors): GradientDrawable {
        val gradient = GradientDrawable()
        // There are only two stops, color4 then color0, laid out in GradientDrawable's default
        // top-to-bottom orientation.
        gradient.colors =
            intArrayOf(gradientColors.color4, gradientColors.color0)
        gradient.shape = GradientDrawable.OVAL
        return gradient
    }

    private fun setBorderGradientDrawable(drawable: GradientDrawable) {
        outerBorder.background = drawable
        borderGradientDrawable = drawable
    }

    fun setBorderGradientBaseColor(hex: String) {
        // On a null palette this overload does nothing, leaving any earlier border unchanged; the
        // Int overload below has no such check.
        AccentColorGenerator().generateAccentColors(hex)?.let {
            setBorderGradientDrawable(generateBackgroundFromAccentColors(it))
        }
    }

    fun setBorderGradientBaseColor(@ColorInt backgroundColor: Int) {
        val gradient = generateBackgroundFromAccentColors(
            AccentColorGenerator().generateAccentColors(backgroundColor)
        )
        setBorderGradientDrawable(gradient)
    }
}
