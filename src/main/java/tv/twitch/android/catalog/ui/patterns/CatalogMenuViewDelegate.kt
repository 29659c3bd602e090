/*
 * Shows a catalog screen of nine anchor buttons that all open the same Menu as a drop-down. The
 * menu content is inflated and measured once at construction, and its measured height fixes the
 * menu's height. All nine click listeners share that one Menu, so the tapped button only decides
 * where the drop-down appears.
 */
package tv.twitch.android.catalog.ui.patterns

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.catalog.R
import tv.twitch.android.core.ui.catalog.databinding.PatternMenuContentBinding
import tv.twitch.android.core.ui.kit.patterns.Menu
import tv.twitch.android.core.ui.kit.primitives.Button

class CatalogMenuViewDelegate(context: Context, view: ViewGroup) :
    RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(
        context,
        LayoutInflater.from(context).inflate(R.layout.pattern_menu, view, false)
    ) {
    // Measured up front so the menu can be sized to the content's height
    private val menuView = PatternMenuContentBinding.inflate(LayoutInflater.from(context)).root.apply { measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) }
    /**
     * Width stays WRAP_CONTENT while height comes from measuredHeight; menuView must be declared
     * and measured above this line, or measuredHeight would still read 0.
     */
    private val menu = Menu(menuView, LayoutParams.WRAP_CONTENT, menuView.measuredHeight)

    /**
     * The anchors are looked up in the inflated pattern_menu layout, and each id must exist there
     * or findView cannot return a Button.
     */
    private val anchor1 = findView<Button>(R.id.anchor_1)
    private val anchor2 = findView<Button>(R.id.anchor_2)
    private val anchor3 = findView<Button>(R.id.anchor_3)
    private val anchor4 = findView<Button>(R.id.anchor_4)
    private val anchor5 = findView<Button>(R.id.anchor_5)
    private val anchor6 = findView<Button>(R.id.anchor_6)
    private val anchor7 = findView<Button>(R.id.anchor_7)
    private val anchor8 = findView<Button>(R.id.anchor_8)
    private val anchor9 = findView<Button>(R.id.anchor_9)

    /**
     * Every anchor gets an identical listener, so adding an anchor means declaring it above and
     * adding it to this list.
     */
    init {
        listOf(
            anchor1,
            anchor2,
            anchor3,
            anchor4,
            anchor5,
            anchor6,
            anchor7,
            anchor8,
            anchor9
        ).forEach { button ->
            button.setOnClickListener {
                // Passes the tapped button as the anchor, so the shared menu appears next to
                // whichever of the nine was pressed.
                menu.showAsDropDown(button)
            }
        }
    }
}
