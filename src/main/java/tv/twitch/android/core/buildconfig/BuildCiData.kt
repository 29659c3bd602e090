/*
 * Exposes when the build was made and a string of git details.
 */
package tv.twitch.android.core.buildconfig

import java.util.Date

interface BuildCiData {

    val buildDate: Date
    val gitInfo: String
}
