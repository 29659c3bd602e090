/*
 * Builds the shortcut panel's view delegate on demand from the injected inflater and experience.
 */
package tv.twitch.android.shared.creator.home.feed.shortcuts.panel

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.home.feed.shortcuts.panel.databinding.CreatorHomeFeedShortcutsPanelLayoutBinding

class CreatorHomeFeedShortcutsPanelViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
    private val experience: Experience
) : ViewDelegateFactory<CreatorHomeFeedShortcutsPanelViewDelegate>() {
    /**
     * Inflates a fresh binding with no parent on each call, so each delegate owns its own view
     * tree.
     */
    override fun createViewDelegate() =
        CreatorHomeFeedShortcutsPanelViewDelegate(
            binding = CreatorHomeFeedShortcutsPanelLayoutBinding.inflate(inflater),
            experience = experience
        )
}
