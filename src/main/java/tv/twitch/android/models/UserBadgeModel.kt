package tv.twitch.android.models

/**
 * A badge of a comment's author: the badge set id and the version within it.
 */
class UserBadgeModel {
    var id: String = ""
    var version: String = ""
}
