package tv.twitch.android.feature.creator.stories.router

/** Opens the list of all of the creator's stories; medium tells where the user came from. */
interface CreatorStoriesAllStoriesEntryRouter {
    fun goToAllCreatorStories(medium: String? = null)
}
