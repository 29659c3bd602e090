/*
 * True only for FollowDisplayed or SubscribeDisplayed states, so a displayed follow button also
 * counts here.
 */
package tv.twitch.android.shared.subscriptions.button

internal object IsSubscribeDisplayed : (TheatreFollowSubscribeButtonPresenter.State) -> Boolean {
    override fun invoke(it: TheatreFollowSubscribeButtonPresenter.State) =
        it is TheatreFollowSubscribeButtonPresenter.State.FollowDisplayed ||
                it is TheatreFollowSubscribeButtonPresenter.State.SubscribeDisplayed
}
