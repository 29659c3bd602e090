/*
 * Gives implementers a default debug string, which is the runtime class's simple name.
 */
package tv.twitch.android.settings.editprofile

interface DebugStructurable {
    fun toDebugStructureString(): String = javaClass.simpleName
}
