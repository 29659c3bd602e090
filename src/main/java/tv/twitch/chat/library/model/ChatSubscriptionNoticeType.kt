/*
 * The kind of subscription event a ChatSubscriptionNotice reports.
 */
package tv.twitch.chat.library.model

enum class ChatSubscriptionNoticeType {
    Sub,
    Resub,
    SubGift,
    SubMassGift,
    ExtendSub
}
