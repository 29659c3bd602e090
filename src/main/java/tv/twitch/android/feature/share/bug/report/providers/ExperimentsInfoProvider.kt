/*
 * Writes every enabled mini experiment with its group, or its override, to a temp file in the
 * cache directory. The body text only names that file, and debugInfoFile hands the file over for
 * attaching. debugInfoBodyText must therefore run before debugInfoFile, which otherwise returns
 * null or the previous report's file. As a singleton it keeps that file reference between reports.
 * It is enabled only for debug-config or alpha builds.
 */
package tv.twitch.android.feature.share.bug.report.providers

import android.content.Context
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.provider.experiments.RemoteConfigurable
import tv.twitch.android.shared.experiments.ExperimentCache
import tv.twitch.android.shared.experiments.ExperimentStore
import tv.twitch.android.util.DebugInfoProvider

@Singleton
class ExperimentsInfoProvider @Inject constructor(
    private val experimentStore: ExperimentStore
) : DebugInfoProvider {
    private var experimentsInfoFile: File? = null

    /**
     * Retrieves the formatted text for each enabled mini experiment, sorted by name.
     */
    private fun allExperimentsInfoText(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("MiniExperiment").append("\n")
        // Entries are sorted by experiment name, and each one becomes a line like "name ~> group".
        ExperimentCache.enabledMiniExperimentGroups.entries.sortedBy { it.key.experimentName }.forEach {
            stringBuilder.append(it.key.experimentName)
            // A stored override takes precedence over the cached group and is marked with an
            // "overridden value" suffix.
            val isOverridden = experimentStore.hasOverride(it.key as RemoteConfigurable)
            if (isOverridden) {
                stringBuilder.append(" ~> " + experimentStore.getOverrideValueForExperimentUuid(it.key.id) + " - overridden value")
            } else {
                stringBuilder.append(" ~> ${it.value}")
            }
            stringBuilder.append("\n")
        }
        return stringBuilder.toString()
    }

    override fun debugInfoBodyText(context: Context): String {
        // The previous report's file is deleted so cache files do not pile up. The field is
        // cleared so that, if creating the temp file throws, no deleted file is handed out later.
        experimentsInfoFile?.delete()
        experimentsInfoFile = null
        val file = File.createTempFile("experiments-and-flags-", ".txt", context.cacheDir)
        file.appendText(allExperimentsInfoText())
        experimentsInfoFile = file
        return "See attached file: ${file.name}"
    }

    override fun debugInfoTitleText(): String = "Experiments / Feature Flag Info"

    override fun debugInfoFile(context: Context): File? = experimentsInfoFile

    override fun isEnabled(): Boolean =
        BuildConfigUtil.isDebugConfigEnabled || BuildConfigUtil.isAlpha()

    companion object
}
