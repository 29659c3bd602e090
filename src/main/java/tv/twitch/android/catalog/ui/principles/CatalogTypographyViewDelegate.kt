/*
 * Wraps the principal_typography layout in an RxViewDelegate. The layout gets the parent's layout
 * params but is not attached to it, so whoever shows it must add the view itself.
 */
package tv.twitch.android.catalog.ui.principles

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.catalog.R

class CatalogTypographyViewDelegate(context: Context, view: ViewGroup) :
        RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(
                context,
                LayoutInflater.from(context).inflate(R.layout.principal_typography, view, false)
        ) {
    /**
     * Left empty, so the layout stays exactly as inflated whatever state is pushed.
     */
    override fun render(state: ViewDelegateState) {

    }
}
