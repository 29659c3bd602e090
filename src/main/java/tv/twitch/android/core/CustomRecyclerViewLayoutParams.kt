/*
 * RecyclerView.LayoutParams subclass that adds nothing and passes width and height straight
 * through.
 */
package tv.twitch.android.core

import androidx.recyclerview.widget.RecyclerView

class CustomRecyclerViewLayoutParams(width: Int, height: Int) : RecyclerView.LayoutParams(width, height)
