/*
 * Navigation destination that wraps a full drop details model for the navigator.
 */
package tv.twitch.android.feature.drops.router

import tv.twitch.android.models.drops.DropDetailsModel
import tv.twitch.android.navigator.NavigationDestination

data class DropDetails(val dropDetailsModel: DropDetailsModel) : NavigationDestination
