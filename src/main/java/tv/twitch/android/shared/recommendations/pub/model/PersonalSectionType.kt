/*
 * Lists the two kinds of personal section, one of them named UNKNOWN.
 */
package tv.twitch.android.shared.recommendations.pub.model

enum class PersonalSectionType {
    RECOMMENDED_FOLLOWING_SECTION,
    UNKNOWN
}
