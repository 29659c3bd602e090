/*
 * Inflates the primitive_popup_button layout, unattached to the parent, into an RxViewDelegate on
 * the generic state and event types; unlike its sibling delegates it declares no render of its
 * own.
 */
package tv.twitch.android.catalog.ui.primitives

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.catalog.R

class CatalogPopupButtonViewDelegate constructor(
    context: Context,
    view: ViewGroup
) : RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(context, LayoutInflater.from(context).inflate(R.layout.primitive_popup_button, view, false))
