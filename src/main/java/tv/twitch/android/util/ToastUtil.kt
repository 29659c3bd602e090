/*
 * Shows Android toasts from text or string resources through one injected Context, and every
 * overload ends in the CharSequence showToast. The debug variants display only when the injected
 * BuildConfigUtil reports a debug config. create builds an instance without dependency injection
 * by passing the BuildConfigUtil object.
 */
package tv.twitch.android.util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes
import javax.inject.Inject
import tv.twitch.android.core.buildconfig.BuildConfigUtil

class ToastUtil @Inject constructor(
    private val context: Context,
    private val buildConfigUtil: BuildConfigUtil
) {
    @JvmOverloads
    fun showToast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, text, duration).show()
    }

    @JvmOverloads
    fun showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
        showToast(context.getString(resId), duration)
    }

    fun showLongToast(@StringRes resId: Int, vararg formatArgs: Any) {
        // formatArgs are spread into getString, so a resource with placeholders such as %1$s is
        // filled in before it is displayed.
        showToast(context.getString(resId, *formatArgs), Toast.LENGTH_LONG)
    }

    fun showShortToast(@StringRes resId: Int, vararg formatArgs: Any) {
        showToast(context.getString(resId, *formatArgs), Toast.LENGTH_SHORT)
    }

    fun showDebugToast(string: String, duration: Int = Toast.LENGTH_SHORT) {
        if (buildConfigUtil.isDebugConfigEnabled()) {
            showToast(string, duration)
        }
    }

    fun showDebugToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
        if (buildConfigUtil.isDebugConfigEnabled()) {
            showToast(resId, duration)
        }
    }

    companion object {
        @JvmStatic
        fun create(context: Context): ToastUtil = ToastUtil(context, BuildConfigUtil)
    }
}
