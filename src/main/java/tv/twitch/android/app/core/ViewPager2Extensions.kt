package tv.twitch.android.app.core

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Makes a horizontal swipe need a longer drag before the pager takes it, by raising the touch slop
 * of the pager's inner RecyclerView.
 */
fun ViewPager2.reduceHorizontalSwipeSensitivity(factor: Int = 4) {
    val recyclerView = getChildAt(0) as? RecyclerView ?: return
    val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
    touchSlopField.isAccessible = true
    touchSlopField.set(recyclerView, touchSlopField.get(recyclerView) as Int * factor)
}
