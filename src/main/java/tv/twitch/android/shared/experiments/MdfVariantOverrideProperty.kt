/*
 * Forwards reads and writes of the nullable mdfVariantOverride string to a
 * ViewerGrowthDebugSharedPreferences instance without changing the value.
 */
package tv.twitch.android.shared.experiments

import tv.twitch.android.shared.preferences.ViewerGrowthDebugSharedPreferences

class MdfVariantOverrideProperty(private val receiver: ViewerGrowthDebugSharedPreferences) {
    fun get(): String? = receiver.mdfVariantOverride
    fun set(value: String?) {
        receiver.mdfVariantOverride = value
    }
}
