package tv.twitch.android.models.debug

/**
 * An event raised from debug tools, such as a chat notice injected for testing.
 */
interface IDebugEvent
