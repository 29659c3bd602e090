/*
 * Dependency-injected factory that creates each MenuItemViewDelegate from the injected
 * FragmentActivity, used as its Context, through the ViewDelegateFactory contract.
 */
package tv.twitch.android.shared.ui.menus.menuitem

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class MenuItemViewDelegateFactory @Inject constructor(private val activity: FragmentActivity) : ViewDelegateFactory<MenuItemViewDelegate>() {

    override fun createViewDelegate(): MenuItemViewDelegate = MenuItemViewDelegate(activity)

}
