/*
 * Navigates to a Destinations entry; args default to a new empty Bundle and medium defaults to
 * null.
 */
package tv.twitch.android.routing.routers

import android.os.Bundle
import tv.twitch.android.routing.Destinations

interface INavigationController {
    fun navigateTo(destination: Destinations, args: Bundle = Bundle(), medium: String? = null)
}
