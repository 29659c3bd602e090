/*
 * Pairs an extension's raw attribute map with its installation status, exposing flags and values
 * recomputed on every read.
 */
package tv.twitch.android.models.extensions

import androidx.annotation.Keep

@Keep
data class InstalledExtensionModel(
    val extension: Map<String, Any>,
    private val installationStatus: InstallationStatus
) {
    /**
     * True only when the state entry equals exactly Released; a missing key or any other value
     * gives false.
     */
    val isReleased: Boolean
        get() = extension[STATE] == RELEASED
    val abilities: Map<String, Any>
        get() = installationStatus.abilities
    val anchor: String
        get() = installationStatus.activationConfig.anchor
    /**
     * Case-sensitive match against active, so any other string counts as inactive.
     */
    val isActive: Boolean
        get() = installationStatus.activationState == ACTIVE

    @Keep
    data class InstallationStatus(
        val extensionId: String,
        val activationConfig: ActivationConfig,
        val activationState: String,
        val canActivate: Boolean,
        val abilities: Map<String, Any>
    )

    @Keep
    data class ActivationConfig(
        val slot: String,
        val anchor: String
    )

    companion object {
        const val RELEASED = "Released"
        const val STATE = "state"
        const val ACTIVE = "active"
    }
}
