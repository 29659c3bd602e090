/*
 * Holds a `ViewGroup` in an open class, so it can be passed or subclassed as its own type.
 */
package tv.twitch.android.core.mvp.viewdelegate

import android.view.ViewGroup

open class ViewDelegateContainer(val viewGroup: ViewGroup)
