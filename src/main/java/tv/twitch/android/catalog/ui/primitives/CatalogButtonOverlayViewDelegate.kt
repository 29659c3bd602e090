/*
 * Wraps the overlay button catalog layout in a view delegate; inflation passes the parent only for
 * layout params, and no listeners, fields or state handling are added.
 */
package tv.twitch.android.catalog.ui.primitives

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.catalog.R

class CatalogButtonOverlayViewDelegate(
    context: Context,
    view: ViewGroup
) : RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(
    context,
    LayoutInflater.from(context).inflate(R.layout.primitive_button_overlay, view, false)
)
