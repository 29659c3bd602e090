/*
 * Inflates the primitive_loading_spinner layout, unattached to the parent, into an RxViewDelegate
 * using the generic state and event types, so it fits where a stateful delegate is expected.
 */
package tv.twitch.android.catalog.ui.primitives

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.catalog.R

class CatalogLoadingSpinnerViewDelegate constructor(
    context: Context,
    view: ViewGroup
) : RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(context, LayoutInflater.from(context).inflate(R.layout.primitive_loading_spinner, view, false)) {
    /**
     * Empty on purpose: every state is ignored, so the spinner only ever shows what its layout
     * defines.
     */
    override fun render(state: ViewDelegateState) {}
}
