/*
 * Describes one checkable option: its view id, value, title and optional description.
 */
package tv.twitch.android.shared.ui.menus.checkable

import androidx.annotation.IdRes

data class CheckableItemViewModel<out T>(
        @IdRes val viewId: Int,
        val item: T,
        val title: String,
        val description: String?
)
