/*
 * Navigation contract for opening the full clips list or stories list.
 */
package tv.twitch.android.feature.creator.content.clips

interface CreatorContentRouter {
    fun goToAllClips()
    fun goToAllStories()
}
