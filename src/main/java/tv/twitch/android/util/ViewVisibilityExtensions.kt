package tv.twitch.android.util

import android.view.View

/**
 * VISIBLE for text to show, GONE for null or empty text.
 */
fun CharSequence?.getVisibility(): Int = if (isNullOrEmpty()) View.GONE else View.VISIBLE
