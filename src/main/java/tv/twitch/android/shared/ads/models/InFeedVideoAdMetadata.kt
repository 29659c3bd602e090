/*
 * Declares an empty class that holds no state and defines no members.
 */
package tv.twitch.android.shared.ads.models

class InFeedVideoAdMetadata
