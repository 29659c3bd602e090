package tv.twitch.android.app.core

import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import javax.inject.Inject

/** ContextCompat's lookups, injected so callers can be tested without resources. */
class ContextCompatHelper @Inject constructor() {
    @ColorInt
    fun getColor(context: Context, @ColorRes colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
