/*
 * Classifies the launch as a fresh install, an upgrade or an unchanged version by comparing the
 * build's version code with the one kept in the upgrade-checker preferences. The state is computed
 * once at construction and recomputed only in onRefresh, which first stores the current version,
 * so isFreshInstall keeps its first answer until onRefresh runs.
 */
package tv.twitch.android.shared.preferences

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.preferences.SharedPrefsUtil

@Singleton
class UpgradeChecker @Inject constructor(buildConfig: IBuildConfig, context: Context) {
    private val upgradeCheckerPrefs: SharedPreferences = SharedPrefsUtil.getUpgradeCheckerPrefs(context)

    private var upgradeState: UpgradeState
    private val currentVersion: Int

    init {
        currentVersion = buildConfig.versionCode
        upgradeState = getUpgradeState()
    }

    private fun getUpgradeState(): UpgradeState {
        val previousVersion = upgradeCheckerPrefs.getInt("versionCode", 0)
        // A missing key and a stored 0 both read as 0 and count as a fresh install. Any other
        // mismatch is an upgrade, whichever way it goes: stored 100 with current 105 gives
        // UPGRADE, and so does stored 105 with current 100.
        if (previousVersion == 0) {
            return UpgradeState.FRESH_INSTALL
        } else if (previousVersion == currentVersion) {
            return UpgradeState.SAME_VERSION
        }
        return UpgradeState.UPGRADE
    }

    val isFreshInstall: Boolean
        get() = upgradeState == UpgradeState.FRESH_INSTALL

    fun onRefresh() {
        upgradeCheckerPrefs.edit().putInt("versionCode", currentVersion).apply()
        // The preferences object serves the new value at once even though apply writes it to disk
        // later, so this normally yields SAME_VERSION; with a version code of 0 it yields
        // FRESH_INSTALL.
        upgradeState = getUpgradeState()
    }

    private enum class UpgradeState {
        UPGRADE, FRESH_INSTALL, SAME_VERSION;
    }
}
