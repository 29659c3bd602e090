package tv.twitch.android.network.graphql.cronet

/**
 * Marker interface.
 */
interface CronetTracker
