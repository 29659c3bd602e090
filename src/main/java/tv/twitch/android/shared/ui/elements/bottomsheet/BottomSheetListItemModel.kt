/*
 * Describes one bottom sheet row: the view id that locates it, its label, its visibility, the
 * event sent on click, and an optional icon.
 */
package tv.twitch.android.shared.ui.elements.bottomsheet

import android.graphics.drawable.Drawable
import androidx.annotation.IdRes

data class BottomSheetListItemModel<E>(
    @IdRes val itemIdRes: Int,
    val itemLabel: String,
    val isVisible: Boolean,
    val clickEvent: E,
    val iconDrawable: Drawable? = null
)
