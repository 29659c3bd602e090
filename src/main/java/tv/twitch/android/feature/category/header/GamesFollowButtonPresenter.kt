/*
 * Drives the follow button for one game, whose name must be given at construction, and keeps the
 * button in step with FollowsManager. If no GameModel was injected, init fetches it by name;
 * clicks are ignored until it arrives. While the presenter is active it listens for follow-state
 * changes and updates the view only for its own game, compared without case. A click sends a
 * logged-out user to a login prompt, asks for confirmation before unfollowing a followed game, and
 * follows a game whose state is NOT_FOLLOWED.
 */
package tv.twitch.android.feature.category.header

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.models.GameModel
import tv.twitch.android.models.login.LoginSource
import tv.twitch.android.routing.Destinations
import tv.twitch.android.routing.routers.DialogRouter
import tv.twitch.android.routing.routers.LoginRouter
import tv.twitch.android.shared.analytics.PageViewTracker
import tv.twitch.android.shared.follow.button.FollowButtonViewDelegate
import tv.twitch.android.shared.follow.button.FollowingGameListener
import tv.twitch.android.shared.follow.button.FollowingState
import tv.twitch.android.shared.follow.button.FollowsManager
import tv.twitch.android.shared.games.pub.GamesApi

class GamesFollowButtonPresenter @Inject constructor(private val activity: Activity, private val followsManager: FollowsManager, private val dialogRouter: DialogRouter, private val pageViewTracker: PageViewTracker, @param:Named("gameName") private val gameName: String?, private var gameModel: GameModel?, private val gamesApi: GamesApi, private val loginRouter: LoginRouter, private val twitchAccountManager: TwitchAccountManager) : BasePresenter(), FollowingGameListener {

    private var viewDelegate: FollowButtonViewDelegate? = null
    var screenName: String = "browse_game"
    var subscreen: String? = null

    init {
        // Construction fails at once without a game name, although later members still handle it
        // as nullable.
        gameName ?: throw IllegalStateException("Game name needs to be non-null for the games follow button.")
        // Starts the async lookup so that gameModel is filled in before the user is likely to tap.
        updateGameModel()
    }

    private fun handleClick(model: GameModel) {
        if (!twitchAccountManager.isLoggedIn) {
            // The bundle holds the game name and the Game destination ordinal for the login
            // prompt, and nothing else happens on this tap.
            val bundle = Bundle()
            bundle.putString("game", model.name)
            bundle.putInt("destinationOrdinal", Destinations.Game.ordinal)
            loginRouter.showLoginPromptDialog(activity, LoginSource.GamesFollowButton, bundle)
            return
        }
        val gameName = model.name
        // Only NOT_FOLLOWED counts as a follow intent, so any other state, such as UNKNOWN, is
        // tracked as an unfollow tap.
        val follow = followsManager.getGameFollowingState(gameName) == FollowingState.NOT_FOLLOWED
        trackUiInteraction(follow)
        if (followsManager.getGameFollowingState(gameName) == FollowingState.FOLLOWED) {
            // Unfollow runs only from the dialog's positive button. The location is
            // "screenName#subscreen", and a null subscreen renders as text, e.g.
            // "browse_game#null".
            dialogRouter.showAlertDialog(activity, true, null, activity.resources.getString(R.string.confirm_unfollow_text, gameName), activity.resources.getString(R.string.yes_prompt), activity.resources.getString(R.string.no_prompt), DialogInterface.OnClickListener { _, _ -> followsManager.unfollowGame(gameName, model.id, "$screenName#$subscreen") })
        } else if (follow) {
            followsManager.followGame(gameName, model.id, "$screenName#$subscreen")
        }
    }

    private fun trackUiInteraction(follow: Boolean) {
        val interaction = if (follow) "follow_game_button" else "unfollow_game_button"
        // The variant is the constructor's game name, not the name on the clicked model.
        val variant = gameName
        pageViewTracker.uiInteraction(screenName, "tap", subscreen, interaction, variant)
    }

    private fun updateGameModel() {
        if (gameModel == null && gameName != null) {
            // Assigns gameModel when the request completes; until then the click listener has no
            // model and does nothing.
            gamesApi.getGame(gameName).asyncSubscribe { gameModel = it }
        }
    }

    override fun onActive() {
        super.onActive()
        // Paired with the deregistration in onInactive, so change callbacks arrive only while the
        // presenter is active.
        followsManager.registerFollowingGameListener(this)
    }

    override fun onFollowingGameStateChanged(gameName: String, followingState: FollowingState) {
        // Names are compared ignoring case, so "chess" from the manager matches a presenter
        // created for "Chess".
        if (this.gameName.equals(gameName, ignoreCase = true)) {
            viewDelegate?.updateButtonState(followingState)
        }
    }

    override fun onInactive() {
        super.onInactive()
        followsManager.deregisterFollowingGameListener(this)
    }

    fun setViewDelegate(viewDelegate: FollowButtonViewDelegate) {
        viewDelegate.setOnClickListener { view ->
            val gameModel = gameModel
            gameModel?.let {
                handleClick(it)
            }
        }
        // Shows UNKNOWN first, then replaces it with the manager's current state when one is
        // returned.
        viewDelegate.updateButtonState(FollowingState.UNKNOWN)
        val getFollowState = gameName?.let { followsManager.getGameFollowingState(it) }
        getFollowState?.let { viewDelegate.updateButtonState(it) }
        // Stored last; from here on, state-change callbacks reach this view.
        this.viewDelegate = viewDelegate
    }

    companion object
}
