/*
 * Points the sponsored streams presenter at the portrait or landscape container that matches the
 * current orientation. attachViewDelegateContainers stores both containers, and the choice is made
 * again on each configuration change; before attach runs both are null and nothing happens.
 */
package tv.twitch.android.feature.sponsored.streams

import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer

class VodSponsoredStreamsViewHelper @Inject constructor(
    private val sponsoredStreamsPresenter: SponsoredStreamsPresenter,
    private val experienceHelper: Experience.Helper
) : BasePresenter() {

    private var portraitContainer: ViewDelegateContainer? = null
    private var landscapeContainer: ViewDelegateContainer? = null

    /**
     * Hands the presenter the container for the current orientation, passes true to
     * visibilityForBoolean on its view group and false on the other's; a null container is
     * skipped.
     */
    private fun setViewDelegateContainer() {
        if (experienceHelper.isLandscape) {
            landscapeContainer?.also {
                sponsoredStreamsPresenter.setViewDelegateContainer(it)
                it.viewGroup.visibilityForBoolean(true)
            }
            portraitContainer?.viewGroup?.also { it.visibilityForBoolean(false) }
        } else {
            portraitContainer?.also {
                sponsoredStreamsPresenter.setViewDelegateContainer(it)
                it.viewGroup.visibilityForBoolean(true)
            }
            landscapeContainer?.viewGroup?.also { it.visibilityForBoolean(false) }
        }
    }

    fun attachViewDelegateContainers(
        portraitContainer: ViewDelegateContainer,
        landscapeContainer: ViewDelegateContainer
    ) {
        this.portraitContainer = portraitContainer
        this.landscapeContainer = landscapeContainer
        setViewDelegateContainer()
    }

    /**
     * Rebinds after rotation so the presenter follows whichever container is now active.
     */
    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        setViewDelegateContainer()
    }
}
