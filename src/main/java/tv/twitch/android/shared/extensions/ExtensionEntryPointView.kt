package tv.twitch.android.shared.extensions

import tv.twitch.android.models.extensions.ExtensionViewModel

/**
 * A place in the chat UI that shows the channel's extensions (icons or a single button) and opens
 * one when tapped; a null model means the generic entry was tapped.
 */
interface ExtensionEntryPointView {
    fun bindAndShow(data: List<ExtensionViewModel>, clickListener: (ExtensionViewModel?) -> Unit)

    fun hide()

    fun onConfigurationChanged()
}
