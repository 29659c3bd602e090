/*
 * Adapts a presenter and a view delegate factory into one interface that callers use to place,
 * inflate and detach a highlight view. createDefault sends the container to the presenter and
 * inflation and detaching to the factory. Callers are expected to set the container before
 * inflating.
 */
package tv.twitch.android.shared.community.highlights

import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

interface CommunityHighlightViewProvider {
    companion object {
        /**
         * Returns an object that keeps both arguments, so the same presenter and factory serve
         * every later call.
         */
        fun <VD : BaseViewDelegate> createDefault(
            presenter: RxPresenter<*, VD>,
            viewDelegateFactory: ViewDelegateFactory<VD>
        ): CommunityHighlightViewProvider = object : CommunityHighlightViewProvider {
            // Only the presenter learns about the container; the factory is not told about it.
            override fun setHighlightContainer(container: ViewDelegateContainer) = presenter.setViewDelegateContainer(container)
            override fun inflateHighlight() = viewDelegateFactory.inflate()
            override fun detachHighlight() = viewDelegateFactory.detach()
        }
    }
    fun setHighlightContainer(container: ViewDelegateContainer)
    fun inflateHighlight()
    fun detachHighlight()
}
