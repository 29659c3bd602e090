/*
 * Declares an interface with no members, so it exposes no calls.
 */
package tv.twitch.android.shared.api.pub.creatorgoals

interface CreatorGoalsApi
