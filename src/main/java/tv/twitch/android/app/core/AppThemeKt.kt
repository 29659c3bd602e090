/*
 * Maps each AppTheme to its localized label. Because the when is used as an expression over the
 * enum, a new theme value fails to compile until it gets a string.
 */
@file:JvmName("AppThemeKt")

package tv.twitch.android.app.core

import android.content.Context
import tv.twitch.android.core.strings.R

fun AppTheme.getDisplayString(context: Context): String {
    val resId = when(this) {
        AppTheme.LIGHT -> R.string.light
        AppTheme.DARK -> R.string.dark
        AppTheme.SYSTEM_DEFAULT -> R.string.system_default
    }

    return context.getString(resId)
}
