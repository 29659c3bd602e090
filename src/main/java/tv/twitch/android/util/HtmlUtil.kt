/*
 * Injectable wrapper that converts a string to Spanned HTML through the extension function.
 */
package tv.twitch.android.util

import android.text.Spanned
import javax.inject.Inject

class HtmlUtil @Inject constructor() {
    fun toHtmlSpanned(str: String): Spanned = str.toHtmlSpanned()
}
