package tv.twitch.android.shared.creator.briefs.data.models

import tv.twitch.android.shared.stories.interactive.InteractiveItem

/**
 * The composer item the user is currently editing; null when none is active (the default, so the
 * repository starts with nothing selected).
 */
data class CreatorBriefComposerActiveItemState(
    val interactiveItem: InteractiveItem? = null
)
