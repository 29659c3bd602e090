/*
 * Inflates the primitive_input layout, sized by the given parent but not added to it, and passes
 * it to BaseViewDelegate unchanged.
 */
package tv.twitch.android.catalog.ui.primitives

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.ui.catalog.R

class CatalogInputViewDelegate constructor(
    context: Context,
    view: ViewGroup
) : BaseViewDelegate(context, LayoutInflater.from(context).inflate(R.layout.primitive_input, view, false))
