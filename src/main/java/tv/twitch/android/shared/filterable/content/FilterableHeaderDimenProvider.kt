/*
 * Maps an app bar layout and its current vertical offset to a height.
 */
package tv.twitch.android.shared.filterable.content

import com.google.android.material.appbar.AppBarLayout

interface FilterableHeaderDimenProvider {
    fun getHeight(layout: AppBarLayout, verticalOffset: Int): Int
}
