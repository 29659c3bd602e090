package org.lanmelix.runtime

import android.content.Context

/**
 * The context the hidden WebView is built on: the application context, so the view outlives no
 * activity and holds none.
 */
internal fun Context.resolveOverlayContext(): Context = applicationContext ?: this
