/*
 * Turns a broadcaster language into a label to show, with two special cases read from string
 * resources.
 */
package tv.twitch.android.shared.language.picker.util

import android.content.Context
import java.util.Locale
import tv.twitch.android.core.strings.R
import tv.twitch.android.models.BroadcasterLanguage

/**
 * Other languages use Locale.forLanguageTag on apiValue, so their names come out in the device's
 * default locale.
 */
fun BroadcasterLanguage.displayName(context: Context) = when (this) {
    BroadcasterLanguage.AmericanSignLanguage -> context.getString(R.string.american_sign_language)
    BroadcasterLanguage.Other -> context.getString(R.string.language_other)
    else -> Locale.forLanguageTag(apiValue).displayLanguage
}
