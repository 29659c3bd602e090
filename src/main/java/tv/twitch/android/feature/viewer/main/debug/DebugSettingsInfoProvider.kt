/*
 * Supplies a debug-info section that is enabled in debug or alpha builds. Building the body text
 * writes every debug key's boolean preference to a new temp file in the cache directory and
 * returns a pointer to that file. debugInfoFile returns the last file written, so it stays null
 * until the body text has been built.
 */
package tv.twitch.android.feature.viewer.main.debug

import android.content.Context
import android.content.SharedPreferences
import java.io.File
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.preferences.SharedPrefsUtil
import tv.twitch.android.util.DebugInfoProvider

object DebugSettingsInfoProvider : DebugInfoProvider {
    private var debugSettingsFile: File? = null

    override fun isEnabled(): Boolean = BuildConfigUtil.isDebugConfigEnabled() || BuildConfigUtil.isAlpha()

    override fun debugInfoTitleText(): String = "General Debug Settings Configuration"

    override fun debugInfoBodyText(context: Context): String {
        val debugPreferences: SharedPreferences = SharedPrefsUtil.getDebugPrefs(context)
        val dialog = DebugSettingsDialog()
        // A dialog instance is created here only to read its list of debug keys.
        val keys = dialog.debugKeys
        // The file from the previous call is deleted first, so at most one report file is kept.
        debugSettingsFile?.delete()
        debugSettingsFile = null
        val output = File.createTempFile("debug-settings-", ".txt", context.cacheDir)
        for (key in keys) {
            // A key that has no stored value is reported as false.
            val value = debugPreferences.getBoolean(key, false)
            output.appendText("$key ~> $value\n")
        }
        debugSettingsFile = output
        return "See attached file: ${output.name}"
    }

    override fun debugInfoFile(context: Context): File? = debugSettingsFile
}
