/*
 * The plan of a ChatSubscriptionNotice, one of these five fixed values.
 */
package tv.twitch.chat.library.model

enum class ChatSubscriptionNoticePlan {
    Prime,
    Sub1000,
    Sub2000,
    Sub3000,
    Unknown
}
