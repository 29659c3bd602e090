package tv.twitch.android.models.chat

/**
 * Marker interface for LiveChat PubSub events.
 */
interface ILiveChatPubSubEvent
