/*
 * Toggles the stories player's reshare overlay menu by asking the view factory to inflate the view
 * for show or detach it for hide.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.menu.reshare

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer

class StoriesPlayerOverlayResharePresenter @Inject constructor(
    private val viewFactory: StoriesPlayerOverlayReshareViewDelegateFactory,
) : RxPresenter<PresenterState, StoriesPlayerOverlayReshareViewDelegate>() {

    init {
        // Registration happens in init, so the factory is registered before show or hide can be
        // called.
        registerWithContainer(viewFactory)
    }

    fun hide() {
        viewFactory.detach()
    }

    fun show() {
        viewFactory.inflate()
    }

    override fun attach(viewDelegate: StoriesPlayerOverlayReshareViewDelegate) {
        super.attach(viewDelegate)
    }
}
