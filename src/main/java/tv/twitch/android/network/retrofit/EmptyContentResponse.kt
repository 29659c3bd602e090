package tv.twitch.android.network.retrofit

/**
 * The body type of calls whose success response has no content.
 */
class EmptyContentResponse
