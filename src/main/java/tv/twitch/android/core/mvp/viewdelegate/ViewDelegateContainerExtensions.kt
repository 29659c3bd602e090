/*
 * Wraps any `ViewGroup` in a new container; Java callers see this under the
 * `ViewDelegateContainerKt` class name.
 */
@file:JvmName("ViewDelegateContainerKt")

package tv.twitch.android.core.mvp.viewdelegate

import android.view.ViewGroup

fun ViewGroup.toContainer() = ViewDelegateContainer(this)
