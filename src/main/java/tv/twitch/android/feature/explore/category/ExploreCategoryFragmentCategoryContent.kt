/*
 * Sets follow-button tracking to the browse screen, with the content type's tracking string as
 * subscreen.
 */
package tv.twitch.android.feature.explore.category

internal fun ExploreCategoryFragment.onCategoryContentTypeReceived(type: CategoryContentType) {
    gamesFollowButtonPresenter.screenName = "browse"
    gamesFollowButtonPresenter.subscreen = type.trackingString
}
