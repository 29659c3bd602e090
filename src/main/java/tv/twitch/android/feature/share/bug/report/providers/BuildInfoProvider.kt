/*
 * Builds the "Build Info" section of a bug report as plain text. Every report gets the app
 * version, the player implementation, device model and brand, OS release and API level, and the
 * locale language code. Debug-config builds also get the package name, git info, a commit link, a
 * localized build date and the screen size in density-independent units. It attaches no file and
 * is always enabled.
 */
package tv.twitch.android.feature.share.bug.report.providers

import android.content.Context
import android.os.Build
import java.io.File
import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildCiData
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.buildconfig.IBuildConfig
import tv.twitch.android.core.device.locale.LocaleUtil
import tv.twitch.android.core.strings.DateUtil
import tv.twitch.android.provider.experiments.helpers.PlayerSelectionExperiment
import tv.twitch.android.util.DebugInfoProvider

class BuildInfoProvider @Inject constructor(
    private val buildConfigUtil: BuildConfigUtil,
    private val buildCiData: BuildCiData,
    private val buildVersionProvider: IBuildConfig,
    private val playerSelectionExperiment: PlayerSelectionExperiment
) : DebugInfoProvider {

    /**
     * The commit id appended to this base comes from the last underscore-separated piece of
     * gitInfo.
     */
    private val GITHUB_COMMIT_BASE_LINK = "https://git.example/apps/client/commit/"

    /**
     * helper method to format a specific string about the devices resolution and density
     */
    private fun displayDensityDebugString(context: Context): String {
        // Dividing pixels by density gives dp: a 1080 px wide screen at density 3.0 prints w =
        // 360.0. The values are floats, so the output always has a decimal part.
        val displayMetrics = context.resources.displayMetrics
        val height = displayMetrics.heightPixels.toFloat()
        val width = displayMetrics.widthPixels.toFloat()
        val density = displayMetrics.density
        return "w = ${width / density}, h = ${height / density}"
    }

    override fun debugInfoBodyText(context: Context): String {
        // apply returns the builder itself, so the debug block below can keep appending to the
        // same text.
        var body = StringBuilder().apply {
            append("App Version: ${buildVersionProvider.versionName} (")
                .append("${buildVersionProvider.versionCode})\n")
                .append("Video Player: ${playerSelectionExperiment.getPlayerImplementation().name}\n")
                .append("Device: ${Build.MODEL}, ${Build.BRAND}\n")
                .append("Android OS: ${Build.VERSION.RELEASE} (API Level = ${Build.VERSION.SDK_INT})\n")
                .append("Locale: ${LocaleUtil.create().apiLanguageCodeFromLocale}\n")
        }
        // The debug-only lines follow the common ones. The final Resolution line has no trailing
        // newline.
        if (buildConfigUtil.isDebugConfigEnabled) {
            // split always yields at least one element, so for "main_abc123" the link ends in
            // "abc123", and a value with no underscore is used whole.
            body.append("Package Name: ${context.packageName}\n")
                .append("Git Branch_Hash: ${buildCiData.gitInfo}\n")
                .append("GitHub Link: $GITHUB_COMMIT_BASE_LINK${buildCiData.gitInfo.split("_").lastOrNull()}\n")
                .append("Build Date: ${DateUtil.localizedDate(context, buildCiData.buildDate)}\n")
                .append("Resolution: ${displayDensityDebugString(context)}")
        }
        return body.toString()
    }

    override fun debugInfoTitleText(): String = "Build Info"

    override fun debugInfoFile(context: Context): File? = null

    override fun isEnabled(): Boolean = true
}
