@file:JvmName("AdVerificationParserKt")

package tv.twitch.android.shared.ads.verification

import com.google.gson.JsonElement
import com.google.gson.JsonObject

/**
 * Returns the JSON element with [key], or null if it is absent.
 */
internal fun JsonObject.getOrNull(key: String): JsonElement? =
    if (this.has(key)) {
        // A key present with JSON null returns JsonNull, not null, so callers can still throw on
        // conversion.
        this[key]
    } else {
        null
    }

/**
 * Returns the JSON element with [key], or throws
 * [IllegalArgumentException] if it is absent.
 */
internal fun JsonObject.getOrThrow(key: String): JsonElement {
    // The message says cannot be null, but only absence is checked; an explicit JSON null passes
    // here.
    require(this.has(key)) { "$key cannot be null" }
    return this[key]
}
