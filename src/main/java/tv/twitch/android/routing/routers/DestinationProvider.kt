package tv.twitch.android.routing.routers

import tv.twitch.android.routing.Destinations

/** A screen that tells which destination it shows, so the navigation can mark it as current. */
interface DestinationProvider {
    val destination: Destinations
}
