/*
 * Holds what one action item row shows and whether its task is done.
 */
package tv.twitch.android.shared.creator.home.feed.actions.panel.aboutmecard.actionitems

import android.graphics.drawable.Drawable

class CreatorHomeFeedActionsPanelAboutMeCardActionItemModel(
    val label: String,
    val icon: Drawable?,
    val action: Action,
    val isCompleted: Boolean,
)
