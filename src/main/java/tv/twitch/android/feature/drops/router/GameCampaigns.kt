/*
 * Navigation destination that carries a caller-built argument bundle to the navigator.
 */
package tv.twitch.android.feature.drops.router

import android.os.Bundle
import tv.twitch.android.navigator.NavigationDestination

data class GameCampaigns(val arguments: Bundle) : NavigationDestination
