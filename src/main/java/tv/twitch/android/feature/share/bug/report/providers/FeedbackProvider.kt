/*
 * Wraps the feedback text the user typed as one report section. Its title comes from a string
 * resource read through the application-wide context rather than the passed one. It attaches no
 * file and is always enabled.
 */
package tv.twitch.android.feature.share.bug.report.providers

import android.content.Context
import android.content.res.Resources
import java.io.File
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.core.strings.R
import tv.twitch.android.util.DebugInfoProvider

class FeedbackProvider(private val providedFeedback: String): DebugInfoProvider {

    private fun getResources(): Resources {
        return ApplicationContext.getInstance().context.resources
    }

    override fun debugInfoBodyText(context: Context): String {
        // Surrounding newlines set the feedback apart from the neighbouring sections.
        return "\n" + providedFeedback + "\n"
    }

    override fun debugInfoTitleText(): String {
        return getResources().getString(R.string.feedback)
    }

    override fun debugInfoFile(context: Context): File? {
        return null
    }

    override fun isEnabled(): Boolean {
        return true
    }
}
