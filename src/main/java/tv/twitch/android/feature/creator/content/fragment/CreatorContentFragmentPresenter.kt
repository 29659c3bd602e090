/*
 * Shows one of two child presenters in the screen's container, depending on briefs eligibility.
 * The content presenter is used when the user can create briefs, and the clips presenter
 * otherwise. The choice is made twice: at construction, to register the chosen child for lifecycle
 * events, and on attach, to give it the container and show it. Each step reads the provider
 * separately, so the two steps agree only if eligibility is unchanged in between. On view detach
 * both children are hidden.
 */
package tv.twitch.android.feature.creator.content.fragment

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.feature.creator.content.clips.CreatorContentClipsPresenter
import tv.twitch.android.feature.creator.content.content.CreatorContentPresenter
import tv.twitch.android.shared.creator.briefs.eligibility.CreatorBriefsEligibilityProvider

class CreatorContentFragmentPresenter @Inject constructor(
    private val creatorBriefsEligibilityProvider: CreatorBriefsEligibilityProvider,
    private val clipsPresenter: CreatorContentClipsPresenter,
    private val contentPresenter: CreatorContentPresenter
) : RxPresenter<PresenterState, CreatorContentFragmentViewDelegate>() {

    /**
     * Runs in init so the chosen child is registered before any view is attached.
     */
    init {
        bindComponent()
    }

    private fun bindComponent() {
        if (creatorBriefsEligibilityProvider.canCreateBriefs()) {
            registerContent()
        } else {
            registerClips()
        }
    }

    private fun showComponent(viewDelegate: CreatorContentFragmentViewDelegate) {
        if (creatorBriefsEligibilityProvider.canCreateBriefs()) {
            attachContent(viewDelegate)
        } else {
            attachClips(viewDelegate)
        }
    }

    private fun registerClips() {
        registerSubPresentersForLifecycleEvents(clipsPresenter)
    }

    private fun registerContent() {
        registerSubPresentersForLifecycleEvents(contentPresenter)
    }

    private fun attachClips(viewDelegate: CreatorContentFragmentViewDelegate) {
        clipsPresenter.setViewDelegateContainer(viewDelegate.container)
        clipsPresenter.show()
    }

    private fun attachContent(viewDelegate: CreatorContentFragmentViewDelegate) {
        contentPresenter.setViewDelegateContainer(viewDelegate.container)
        contentPresenter.show()
    }

    /**
     * The chosen child gets the container and is shown before the base attach runs.
     */
    override fun attach(viewDelegate: CreatorContentFragmentViewDelegate) {
        showComponent(viewDelegate)
        super.attach(viewDelegate)
    }

    /**
     * Both children are hidden because this presenter does not record which one it showed.
     */
    override fun onViewDetached() {
        contentPresenter.hide()
        clipsPresenter.hide()
        super.onViewDetached()
    }
}
