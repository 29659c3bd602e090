/*
 * Base presenter for a player options menu that is shown as a bottom sheet inside an extra view
 * container. The constructor registers the presenter with its view delegate factory.
 * registerBottomSheet must run before show or hide, or those calls pass a null content view to the
 * container. show inflates the sheet and adds its content view, while hide removes that view and
 * detaches the factory.
 */
package tv.twitch.android.shared.creator.briefs.player.options.menu

import tv.twitch.android.core.activities.ExtraViewContainer
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.ui.elements.bottomsheet.BottomSheetBehaviorViewDelegate
import tv.twitch.android.shared.ui.elements.bottomsheet.registerBottomSheetWithViewDelegateFactory

abstract class CreatorBriefsPlayerOptionsMenuPresenter<S : PresenterState, VD : BaseViewDelegate>(
    private val viewDelegateFactory: ViewDelegateFactory<VD>,
    private val extraViewContainer: ExtraViewContainer
) : RxPresenter<S, VD>() {

    /**
     * Set only by registerBottomSheet and null until then.
     */
    private var bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate? = null

    init {
        registerWithContainer(viewDelegateFactory)
    }

    fun hide() {
        extraViewContainer.removeExtraView(bottomSheetViewDelegate?.contentView)
        viewDelegateFactory.detach()
    }

    fun registerBottomSheet(bottomSheetViewDelegate: BottomSheetBehaviorViewDelegate) {
        registerBottomSheetWithViewDelegateFactory(viewDelegateFactory, bottomSheetViewDelegate)
        this.bottomSheetViewDelegate = bottomSheetViewDelegate
    }

    fun show() {
        // Removing before adding means a second show call replaces the content view instead of
        // adding it twice.
        extraViewContainer.removeExtraView(bottomSheetViewDelegate?.contentView)
        viewDelegateFactory.inflate()
        extraViewContainer.addExtraView(bottomSheetViewDelegate?.contentView)
    }
}
