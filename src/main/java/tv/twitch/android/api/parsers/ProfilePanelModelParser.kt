/*
 * Builds a ProfilePanelModel from a default panel, passing its fields through unchanged and
 * storing the panel type as its toString() text.
 */
package tv.twitch.android.api.parsers

import javax.inject.Inject

import tv.twitch.android.models.ProfilePanelModel
import tv.twitch.gql.ProfilePanelsQuery
import tv.twitch.gql.type.PanelType

class ProfilePanelModelParser @Inject constructor() {

    fun parseProfilePanelModel(panel: ProfilePanelsQuery.OnDefaultPanel, panelType: PanelType) = ProfilePanelModel(
            panel.description,
            panelType.toString(),
            panel.linkURL,
            panel.title,
            panel.imageURL)
}
