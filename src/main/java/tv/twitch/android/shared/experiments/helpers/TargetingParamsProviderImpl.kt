/*
 * Supplies fixed device targeting values (device type, make, model, OS name and OS version), which
 * are read once at construction. It also stamps these values onto player manifest properties.
 */
package tv.twitch.android.shared.experiments.helpers

import javax.inject.Inject
import tv.twitch.android.models.player.ManifestProperties
import tv.twitch.android.provider.experiments.helpers.TargetingParamsProvider
import tv.twitch.android.util.DeviceUtil

class TargetingParamsProviderImpl @Inject constructor() : TargetingParamsProvider {
    private val deviceType: String = DEVICE_TYPE
    private val make: String = DeviceUtil.manufacturer
    private val model: String = DeviceUtil.model
    private val os: String = OS_NAME
    private val osVersion: String = DeviceUtil.osVersion

    override fun getDeviceType(): String = deviceType
    override fun getMake(): String = make
    override fun getModel(): String = model
    override fun getOs(): String = os
    override fun getOsVersion(): String = osVersion

    override fun applyTargetingParameters(manifestProperties: ManifestProperties): ManifestProperties {
        // Copies the manifest with device type, make, model and OS name replaced. osVersion is not
        // applied here, and all other fields keep their values.
        return manifestProperties.copy(deviceType = deviceType, make = make, model = model, os = os)
    }

    companion object {
        private const val DEVICE_TYPE = "1"
        private const val OS_NAME = "Android"
    }

}
