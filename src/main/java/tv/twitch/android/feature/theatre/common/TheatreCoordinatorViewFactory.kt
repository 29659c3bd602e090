/*
 * Builds the two view delegates used by the theatre screen, keeping the injected activity, helpers
 * and experiments so that callers pass at most a parent view group. The player delegate receives a
 * lambda that creates a default player view inside whatever container it is given. The coordinator
 * delegate wraps a freshly inflated coordinator layout together with the experiments and helpers.
 * The two methods share only the injected fields, so neither depends on the other having run.
 */
package tv.twitch.android.feature.theatre.common

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.app.core.AndroidVersion
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.InputMethodManagerWrapper
import tv.twitch.android.feature.theatre.LandscapeChatLayoutController
import tv.twitch.android.feature.theatre.databinding.TheatreCoordinatorBinding
import tv.twitch.android.feature.theatre.refactor.TheatreViewCoordinatorViewDelegate
import tv.twitch.android.provider.experiments.helpers.ApplicationAnimationsExperiment
import tv.twitch.android.provider.experiments.helpers.DeterministicLoadingExperiment
import tv.twitch.android.provider.experiments.helpers.OneChatExperiment
import tv.twitch.android.shared.chromecast.ChromecastHelper
import tv.twitch.android.shared.player.viewdelegates.DefaultPlayerViewDelegate
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class TheatreCoordinatorViewFactory @Inject constructor(
    private val activity: FragmentActivity,
    private val androidVersion: AndroidVersion,
    private val experience: Experience,
    private val playerModeProvider: PlayerModeProvider,
    private val oneChatExperiment: OneChatExperiment,
    private val transitionHelper: TransitionHelper,
    private val applicationAnimationsExperiment: ApplicationAnimationsExperiment,
    private val deterministicLoadingExperiment: DeterministicLoadingExperiment,
    private val keyboardUtil: InputMethodManagerWrapper,
    private val chromecastHelper: ChromecastHelper
) {
    /**
     * Returns a new player coordinator delegate on every call. The lambda receives a context and a
     * player container and returns the default player view it adds to that container, using the
     * shared transition helper. The same playerModeProvider and transitionHelper instances go to
     * every delegate built here.
     */
    fun createPlayerViewDelegate(parent: ViewGroup): PlayerCoordinatorViewDelegate {
        return PlayerCoordinatorViewDelegate.create(activity, parent, { context, playerContainer ->
            DefaultPlayerViewDelegate.createAndAddToContainer(
                context,
                playerContainer,
                transitionHelper
            )
        }, LandscapeChatLayoutController.LandscapeChatConfiguration(false), playerModeProvider, transitionHelper)
    }

    /**
     * Returns a new delegate on every call. The binding is inflated through the single-argument
     * view binding inflate, which attaches its root to no parent, so whoever holds the delegate
     * has to place the root view in the hierarchy. The remaining arguments pass the injected
     * experiments and helpers through unchanged.
     */
    fun createTheatreViewCoordinatorViewDelegate(): TheatreViewCoordinatorViewDelegate {
        return TheatreViewCoordinatorViewDelegate(
            TheatreCoordinatorBinding.inflate(LayoutInflater.from(activity)),
            androidVersion,
            experience,
            oneChatExperiment = oneChatExperiment,
            transitionHelper = transitionHelper,
            animationsExperiment = applicationAnimationsExperiment,
            deterministicLoadingExperiment = deterministicLoadingExperiment,
            keyboardUtil = keyboardUtil,
            chromecastHelper = chromecastHelper
        )
    }
}
