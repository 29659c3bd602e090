/*
 * Creates MenuSectionHeaderViewDelegate from the injected FragmentActivity.
 * MenuSectionHeaderPresenter registers this factory in its init block and calls inflate on it in
 * show, before pushing each state.
 */
package tv.twitch.android.shared.ui.menus.menusectionheader

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class MenuSectionHeaderViewDelegateFactory @Inject constructor(private val activity: FragmentActivity) :
        ViewDelegateFactory<MenuSectionHeaderViewDelegate>() {

    override fun createViewDelegate(): MenuSectionHeaderViewDelegate {
        return MenuSectionHeaderViewDelegate(activity)
    }

}
