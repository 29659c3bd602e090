/*
 * Action kind of feed panel card, with AboutMe as its one singleton.
 */
package tv.twitch.android.shared.creator.home.feed.data.cardtypes

sealed class ActionCardType : CreatorHomeFeedPanelCardType() {
    object AboutMe : ActionCardType()
}
