/*
 * Hides the provider's mini controller container while this presenter is active and shows it again
 * when it becomes inactive.
 */
package tv.twitch.android.shared.chromecast.view

import android.view.View
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.shared.chromecast.ChromecastMiniControllerProvider

class TwitchMiniControllerPresenter(
    private val provider: ChromecastMiniControllerProvider
) : BasePresenter() {
    companion object {
        fun create(provider: ChromecastMiniControllerProvider) =
            TwitchMiniControllerPresenter(provider)
    }

    override fun onActive() {
        super.onActive()

        // When the provider returns no container, the visibility change is skipped.
        provider.getMiniControllerContainer()?.visibility = View.GONE
    }

    override fun onInactive() {
        super.onInactive()

        // Set to VISIBLE regardless of what its state was before onActive.
        provider.getMiniControllerContainer()?.visibility = View.VISIBLE
    }
}
