/*
 * Holds a story layer's placement: scale, position, rotation and stacking order are required,
 * while relative width and height may be null.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class StoryLayerPlacementFragment(
    val scale: Double,
    val positionX: Double,
    val positionY: Double,
    val rotation: Double,
    val zIndex: Int,
    val relativeWidth: Double?,
    val relativeHeight: Double?,
) : Executable.Data
