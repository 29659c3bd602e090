/*
 * Inflates the sub-menu row layout without a parent and shows MenuItemPresenter.State in its
 * title, description and auxiliary text views. It pushes View.Click when the row is tapped.
 */
package tv.twitch.android.shared.ui.menus.menuitem

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.ui.menus.R

class MenuItemViewDelegate(context: Context) : RxViewDelegate<MenuItemPresenter.State, MenuItemPresenter.Event.View>(
    LayoutInflater.from(context).inflate(R.layout.sub_menu_recycler_item, null, false),
) {

    private val title = findView<TextView>(R.id.menu_item_title)
    private val description = findView<TextView>(R.id.menu_item_description)
    private val auxiliaryInfo = findView<TextView>(R.id.auxiliary_text)

    /**
     * Each text view is hidden when its resource is null and is otherwise resolved against the
     * delegate's context. For example, the initial all-null state hides all three views.
     */
    override fun render(state: MenuItemPresenter.State) {
        title.visibilityForBoolean(state.title != null)
        title.text = state.title?.getString(context)

        description.visibilityForBoolean(state.description != null)
        description.text = state.description?.getString(context)

        auxiliaryInfo.visibilityForBoolean(state.auxiliaryInfo != null)
        auxiliaryInfo.text = state.auxiliaryInfo?.getString(context)
    }

    init {
        contentView.setOnClickListener {
            eventDispatcher.pushEvent(MenuItemPresenter.Event.View.Click)
        }
    }
}
