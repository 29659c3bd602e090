package tv.twitch.android.util

import android.content.Context
import java.io.File

/**
 * A section of the debug information sent with a bug report.
 */
interface DebugInfoProvider {
    fun isEnabled(): Boolean

    fun debugInfoTitleText(): String

    fun debugInfoBodyText(context: Context): String

    /**
     * A file attached to the report, if any.
     */
    fun debugInfoFile(context: Context): File?
}
