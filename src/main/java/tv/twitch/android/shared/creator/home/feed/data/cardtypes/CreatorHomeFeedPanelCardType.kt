/*
 * Sealed root that the action, insight, shortcut and stat card families extend.
 */
package tv.twitch.android.shared.creator.home.feed.data.cardtypes

sealed class CreatorHomeFeedPanelCardType
