/*
 * Takes debug features to register, each with a name, a view id and a click callback.
 */
package tv.twitch.android.shared.chat.pub

interface IChatDebugContainer {
    fun addFeature(debugFeature: ChatDebugFeature)
}
