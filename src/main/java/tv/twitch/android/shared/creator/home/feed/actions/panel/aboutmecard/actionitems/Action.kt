/*
 * Lists the destinations an about-me card action item can lead to.
 */
package tv.twitch.android.shared.creator.home.feed.actions.panel.aboutmecard.actionitems

sealed class Action {
    object GoToAddBio : Action()
    object GoToEditProfile : Action()
    object GoToLinkSocialMedia : Action()
}
