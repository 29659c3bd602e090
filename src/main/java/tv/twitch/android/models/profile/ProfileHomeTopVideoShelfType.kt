/*
 * A closed set of two shelf kinds, so a when over it can be exhaustive.
 */
package tv.twitch.android.models.profile

sealed class ProfileHomeTopVideoShelfType {
    object TopClipsShelf : ProfileHomeTopVideoShelfType()
    object TopVodsShelf : ProfileHomeTopVideoShelfType()
}
