/*
 * Inflates the menu_section_header layout with no parent and renders a
 * MenuSectionHeaderPresenter.State into its title and subtitle text views. Each view is hidden
 * when its field is null and otherwise shows the string resolved against the view's context.
 */
package tv.twitch.android.shared.ui.menus.menusectionheader

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.shared.ui.menus.R

class MenuSectionHeaderViewDelegate constructor(context: Context) :
        RxViewDelegate<MenuSectionHeaderPresenter.State, ViewDelegateEvent>(
            LayoutInflater.from(context).inflate(R.layout.menu_section_header, null, false)
        ) {

    private val title: TextView = findView(R.id.section_title)
    private val subtitle: TextView = findView(R.id.section_subtitle)

    /**
     * A null field both hides its view and sets its text to null, so text from a previous state
     * never stays behind.
     */
    override fun render(state: MenuSectionHeaderPresenter.State) {
        title.visibilityForBoolean(state.title != null)
        title.text = state.title?.getString(context)

        subtitle.visibilityForBoolean(state.subtitle != null)
        subtitle.text = state.subtitle?.getString(context)
    }

}
