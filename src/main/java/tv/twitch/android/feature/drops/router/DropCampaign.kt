/*
 * Navigation destination that carries a drop campaign id to the navigator.
 */
package tv.twitch.android.feature.drops.router

import tv.twitch.android.navigator.NavigationDestination

data class DropCampaign(val campaignId: String) : NavigationDestination
