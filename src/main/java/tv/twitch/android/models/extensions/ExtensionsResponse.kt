/*
 * Groups extension tokens, installed extensions and string-keyed configuration maps into one kept
 * response object.
 */
package tv.twitch.android.models.extensions

import androidx.annotation.Keep

@Keep
data class ExtensionsResponse(
    val tokens: List<ExtensionTokenModel>,
    val installedExtensions: List<InstalledExtensionModel>,
    val configurations: Map<String, Map<String, Any>>
)
