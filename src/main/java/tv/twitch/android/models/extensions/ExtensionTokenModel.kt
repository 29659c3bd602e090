/*
 * Pairs an extension id with its token; @Keep shields the class from shrinking.
 */
package tv.twitch.android.models.extensions

import androidx.annotation.Keep

@Keep
data class ExtensionTokenModel(
    val extensionId: String,
    val token: String
)
