package tv.twitch.android.shared.pip

import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.app.core.AndroidVersion
import tv.twitch.android.app.core.Device
import tv.twitch.android.core.fragments.IPictureInPictureSettings
import tv.twitch.android.shared.experiments.ExperimentHelperImpl
import tv.twitch.android.util.UiTestUtilHelper

/**
 * PictureInPictureSettings contains logic for determining which pop out variant to use on different
 * devices.
 */
class PictureInPictureSettings @Inject constructor(
    private val experimentHelper: ExperimentHelperImpl,
    private val device: Device,
    private val androidVersion: AndroidVersion,
    private val packageManager: PackageManager,
    private val uiTestUtilHelper: UiTestUtilHelper,
    private val context: Context,
    private val preferences: PictureInPicturePreferences
) : IPictureInPictureSettings {

    /**
     * Determine if we support PiP on this device.
     *
     * @return `true` if we support PiP for this device, `false` otherwise.
     */
    override fun usesNativePip() =
        androidVersion.atLeastO() &&
                packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) &&
                // Native PiP is not used while UI tests are running
                !uiTestUtilHelper.isRunningUiTests()

    /**
     * Whether surface creation issues impact this current device.
     *
     * @return `true` if we device should apply the surface creation fix, `false` otherwise.
     */
    @JvmName("shouldApplySurfaceCreationFix")
    internal fun shouldApplySurfaceCreationFix() =
        isTargetManufacturer() && androidVersion.isPie()

    /**
     * Matches the device against a manufacturer list supplied by the experiment; an empty list
     * disables the fix.
     */
    private fun isTargetManufacturer() =
        experimentHelper.pipSurfaceFixManufacturerList.any { manufacturer ->
            device.isDeviceFromManufacturer(manufacturer)
        }

    /**
     * PictureInPictureSettings that checks shared preference value so changing the setting from
     * the app settings will be automatically inferred.
     *
     * @return `true` if autopopout is enabled or `false` if disabled.
     */
    fun isAutoPopoutEnabled(): Boolean {
        // Shuts auto PiP off if we no longer have the draw overlay permission
        if (usesCustomPip() && !Settings.canDrawOverlays(context)) {
            // Writing false here also emits to observePopoutSetting subscribers through the change
            // listener.
            updateAutoPopoutEnabled(false)
            return false
        }

        // The stored value wins; the default is true only on devices that support native PiP.
        return preferences.getAutoPopoutSetting(usesNativePip())
    }

    fun observePopoutChanges(autoPopoutDefault: Boolean): Flowable<Boolean> =
        preferences.observePopoutSetting(autoPopoutDefault)

    /**
     * Updates the auto popout setting.
     *
     * @param value The new value of the `auto_popout_m` setting in the shared preferences.
     */
    fun updateAutoPopoutEnabled(value: Boolean) =
        preferences.updateAutoPopoutSetting(value)

    /**
     * Determine if we should use custom PiP for this device.
     *
     * @return `true` if we should use custom PiP, `false` otherwise.
     */
    fun usesCustomPip() =
        androidVersion.atLeastM() && !usesNativePip()
}
