/*
 * Shows a debug layout inflated from debug_screen with the given group as the intended parent,
 * without attaching it to that group; render does nothing with the state it receives.
 */
package tv.twitch.android.catalog.ui.debug

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.catalog.R

class CatalogDebugViewDelegate(context: Context, view: ViewGroup): RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(
        context,
        LayoutInflater.from(context).inflate(R.layout.debug_screen, view, false)
) {
    override fun render(state: ViewDelegateState) {}
}
