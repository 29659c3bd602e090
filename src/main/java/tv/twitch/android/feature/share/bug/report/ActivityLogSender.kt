/*
 * Builds and sends a bug-report email. It first deletes leftover debug files from the cache
 * directory. It then asks a fixed, ordered list of info providers for a titled text section and an
 * optional attachment file. The email goes out through an ACTION_SEND_MULTIPLE intent limited to
 * one mail app package: the enabled providers' sections become the body, their files become
 * FileProvider content URIs, and the build configuration picks the recipient. Cleanup runs before
 * any provider is asked for a file.
 */
package tv.twitch.android.feature.share.bug.report

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.share.bug.report.providers.BuildInfoProvider
import tv.twitch.android.feature.share.bug.report.providers.ExperimentsInfoProvider
import tv.twitch.android.feature.share.bug.report.providers.FeedbackProvider
import tv.twitch.android.feature.share.bug.report.providers.LogcatInfoProvider
import tv.twitch.android.feature.share.bug.report.providers.UserInfoProvider
import tv.twitch.android.shared.analytics.DebugLogSpadeInfoProvider
import tv.twitch.android.util.DebugInfoProvider
import tv.twitch.android.util.ToastUtil

/**
 * Holds no mutable state, so the single shared instance keeps nothing between reports.
 */
@Singleton
class ActivityLogSender @Inject constructor(
    private val appContext: Context,
    private val twitchAccountManager: TwitchAccountManager,
    private val buildConfigUtil: BuildConfigUtil,
    private val buildInfoProvider: BuildInfoProvider,
    @Named("debugSettingsInfoProvider") private val debugSettingsInfoProvider: DebugInfoProvider,
    private val spadeInfoProvider: DebugLogSpadeInfoProvider,
    private val experimentsInfoProvider: ExperimentsInfoProvider
) {
    /**
     * Delete debug files generated from previous issue reports.
     */
    private fun cleanUpDebugFiles() {
        // listFiles() can return null, for example on an I/O error, and the safe call then skips
        // the loop.
        if (appContext.cacheDir.exists()) {
            appContext.cacheDir.listFiles()?.forEach {
                if (it != null && it.isFile) {
                    // Names are matched anywhere, not only as a prefix, so "old-logcat-1.txt" is
                    // also deleted; directories are left alone.
                    if (it.name.contains("spade-debug-") || it.name.contains("logcat-")) {
                        it.delete()
                    }
                }
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread, including the file cleanup and every provider
     * call.
     */
    fun sendActivityLog(providedFeedback: String) {
        cleanUpDebugFiles()

        // This list order sets the order of the body sections and of the attachments, with the
        // user's own text always first.
        val debugInfoProviders = listOf(
            FeedbackProvider(providedFeedback),
            UserInfoProvider,
            buildInfoProvider,
            debugSettingsInfoProvider,
            experimentsInfoProvider,
            spadeInfoProvider,
            LogcatInfoProvider
        )

        val debugFiles = ArrayList<Uri>()
        val debugInfoText = StringBuilder()
        for (infoProvider in debugInfoProviders) {
            // A disabled provider adds neither text nor a file.
            if (infoProvider.isEnabled()) {
                // A provider titled "Build" with body "x" appends "----- Build -----\nx\n\n".
                debugInfoText.append("----- ${infoProvider.debugInfoTitleText()} -----")
                debugInfoText.append("\n")
                debugInfoText.append(infoProvider.debugInfoBodyText(appContext))
                debugInfoText.append("\n").append("\n")

                // The authority must match a FileProvider entry declared as "<package>.provider".
                // The file must also lie in a path that provider shares, or getUriForFile throws
                // here, before the try below.
                infoProvider.debugInfoFile(appContext)?.let {
                    val fileUri = FileProvider.getUriForFile(appContext, "${appContext.packageName}.provider", it)
                    debugFiles.add(fileUri)
                }
            }
        }

        val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            // Needed because the activity is started from the application context rather than an
            // Activity.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            type = "text/plain"
            // Limits the send to the app named by GMAIL_PACKAGE; if that app is absent,
            // startActivity throws and the catch below turns the error into a toast.
            `package` = GMAIL_PACKAGE
            // Builds with bug reporting enabled mail the internal address; all others mail the
            // beta address.
            putExtra(Intent.EXTRA_EMAIL, arrayOf(appContext.getString(
                if (buildConfigUtil.bugReportingEnabled())
                    R.string.feedback_email_address_internal
                else
                    R.string.feedback_email_address_beta
            )))
            putExtra(Intent.EXTRA_SUBJECT, "Twitch Android User Report by ${twitchAccountManager.getDisplayName()}")
            putExtra(Intent.EXTRA_TEXT, debugInfoText.toString())
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, debugFiles)
        }

        // Show the error as a toast if the intent can't be started
        try {
            appContext.startActivity(emailIntent)
        } catch (ex: Exception) {
            ToastUtil.create(appContext).showToast(ex.localizedMessage ?: "")
        }
    }

    companion object {
        private const val GMAIL_PACKAGE = "com.google.android.gm"
    }
}
