/*
 * Inflates the slider layout and, at construction, tints the backgrounds of its two overlay
 * LinearLayouts with two different kit colors. The overlay views are looked up as properties above
 * the init block, because Kotlin runs property initializers and init blocks in declaration order;
 * moving init above them would read fields that are not yet set. render ignores state, so these
 * tints are the only styling this delegate applies.
 */
package tv.twitch.android.catalog.ui.primitives

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.catalog.R
import tv.twitch.android.core.ui.kit.resources.R as KitR

class CatalogSliderViewDelegate constructor(
    context: Context,
    view: ViewGroup
) : RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(
    context,
    LayoutInflater.from(context).inflate(R.layout.primitive_slider, view, false)) {

    /**
     * The cast throws if the view under this id is not a LinearLayout, so the layout must keep
     * that type.
     */
    private val sliderOverlayLayout = findView(R.id.catalog_slider_overlay) as LinearLayout
    private val sliderOverlayModalLayout = findView(R.id.catalog_slider_overlay_modal) as LinearLayout

    override fun render(state: ViewDelegateState) {}

    init {
        // Mutate so the color filter doesn't change other views sharing this drawable
        sliderOverlayLayout.background = sliderOverlayLayout.background.mutate()
        // SRC_ATOP draws the color only over the background's painted pixels, keeping its shape
        // and alpha while replacing its color.
        sliderOverlayLayout.background.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, KitR.color.opac_b_9), PorterDuff.Mode.SRC_ATOP)
        // This background is mutated first too, so the filter stays off other views that
        // share the same drawable state.
        sliderOverlayModalLayout.background = sliderOverlayModalLayout.background.mutate()
        // Same tinting as above but with opac_b_13, so the modal overlay gets a different shade
        // from the plain overlay.
        sliderOverlayModalLayout.background.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, KitR.color.opac_b_13), PorterDuff.Mode.SRC_ATOP)
    }
}
