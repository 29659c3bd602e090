/*
 * Supplies device targeting values and applies targeting parameters to ManifestProperties,
 * returning the resulting properties.
 */
package tv.twitch.android.provider.experiments.helpers

import tv.twitch.android.models.player.ManifestProperties

interface TargetingParamsProvider {
    fun applyTargetingParameters(manifestProperties: ManifestProperties): ManifestProperties
    fun getDeviceType(): String
    fun getOs(): String
    fun getOsVersion(): String
    fun getMake(): String
    fun getModel(): String
}
