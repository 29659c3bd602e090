/*
 * Declares two overloads for opening a web view activity, one taking the target as a string
 * resource and one as a Uri; the title resource is nullable and shouldAuth defaults to false.
 */
package tv.twitch.android.routing.routers

import android.net.Uri
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity

interface WebViewRouter {
    fun showWebViewActivity( fragmentActivity: FragmentActivity, @StringRes targetUrl: Int, @StringRes targetTitle: Int?, shouldAuth: Boolean = false )
    fun showWebViewActivity( fragmentActivity: FragmentActivity, uri: Uri, @StringRes targetTitle: Int?, shouldAuth: Boolean = false )
}
