/*
 * Lets callers ask a delegate's root view to have window insets dispatched again.
 */
package tv.twitch.android.core.mvp.viewdelegate

fun BaseViewDelegate.requestApplyInsets() = contentView.requestApplyInsets()
