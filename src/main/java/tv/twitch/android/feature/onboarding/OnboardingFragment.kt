/*
 * Builds the onboarding screen as a Dagger-injected fragment whose content is driven by the
 * injected games presenter. The presenter is read in onCreate, so as a lateinit property it must
 * already be injected by then. onCreateView then builds a games view delegate and an offline view
 * delegate and hands both to the presenter.
 */
package tv.twitch.android.feature.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.feature.onboarding.game.OnboardingGamesPresenter
import tv.twitch.android.feature.onboarding.game.OnboardingGamesViewDelegate
import tv.twitch.android.feature.onboarding.skippable.SkippableOnboardingOfflineViewDelegate
import javax.inject.Inject

class OnboardingFragment : TwitchDaggerFragment() {
    @Inject
    lateinit var presenter: OnboardingGamesPresenter

    companion object {
        /**
         * The router uses this tag both to avoid adding a second onboarding fragment and to pop
         * back to this one.
         */
        val TAG = "OnboardingFragmentTag"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Throws IllegalStateException if the fragment is not attached to an activity.
        val activity: FragmentActivity = checkNotNull(activity) { "Trying to create OnboardingFragment without an activity" }
        val onboardingGamesViewDelegate = OnboardingGamesViewDelegate.create(activity, inflater, container)
        val onboardingOfflineViewDelegate = SkippableOnboardingOfflineViewDelegate.create(activity, container)
        presenter.attachViewDelegates(onboardingGamesViewDelegate, onboardingOfflineViewDelegate)

        // Only the games delegate's view becomes the fragment root; the offline delegate is
        // created on the same container but is reached only through the presenter.
        return onboardingGamesViewDelegate.contentView
    }
}
