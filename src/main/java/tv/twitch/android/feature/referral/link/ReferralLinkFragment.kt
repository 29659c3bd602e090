/*
 * Hosts the referral link screen: onCreate registers the injected presenter for lifecycle events,
 * and onCreateView hides the bottom navigation, sets the page title, inflates the screen's view
 * delegate and attaches the presenter to it. The bottom navigation hidden while the view is built
 * is shown again in onDestroyView, so the two calls stay paired for each view.
 */
package tv.twitch.android.feature.referral.link

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.activities.HasBottomNavigation
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R
import javax.inject.Inject

class ReferralLinkFragment : TwitchDaggerFragment() {

    @Inject lateinit var referralLinkPresenter: ReferralLinkPresenter
    @Inject @JvmField var hasBottomNavigation: HasBottomNavigation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(referralLinkPresenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        hasBottomNavigation?.hideBottomNavigation()
        setPageTitle(R.string.referral_link_title)
        val referralLinkViewDelegate = ReferralLinkViewDelegate.createAndAddToContainer(inflater, container)
        referralLinkPresenter.attach(referralLinkViewDelegate)
        return referralLinkViewDelegate.contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hasBottomNavigation?.showBottomNavigation()
    }

    companion object
}
