/*
 * Immutable data for one toggle menu row, which ToggleRowRecyclerItem reads when binding its
 * views.
 */
package tv.twitch.android.shared.ui.menus.togglemenu

import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * Null optional fields leave that part hidden or unchanged when the row is bound.
 */
data class ToggleRowModel<T : Any>(
    val primaryText: String?,
    val dataModel: T,
    val secondaryText: String? = null,
    val auxiliaryText: String? = null,
    val toggleState: Boolean,
    val isEnabled: Boolean = true,
    val icon: Drawable? = null,
    val eventName: String? = null,
    val includeBackground: Boolean = true,
    val pillText: String? = null,
    @ColorInt val pillColor: Int? = null,
    @ColorInt val pillTextColor: Int? = null,
    val titleClickListener :(() -> Unit)? = null
)
