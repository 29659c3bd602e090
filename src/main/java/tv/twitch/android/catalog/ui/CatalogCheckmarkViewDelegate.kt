/*
 * Wraps the inflated checkmark primitive layout in a view delegate with only the base state and
 * event types, for display in the catalog.
 */
package tv.twitch.android.catalog.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.catalog.R

/**
 * The parent is passed only for layout parameters; because attachToRoot is false, whoever uses
 * this delegate must add its view to a container.
 */
class CatalogCheckmarkViewDelegate(context: Context, view: ViewGroup) :
    RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(
        context,
        LayoutInflater.from(context).inflate(R.layout.primitive_checkmark, view, false)
    )
