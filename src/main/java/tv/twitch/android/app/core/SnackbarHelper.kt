package tv.twitch.android.app.core

import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import tv.twitch.android.core.resources.R

/** Gives the snackbar the app's colours: the alternate background, base text and link-coloured action. */
fun Snackbar.setupDefaultColors(): Snackbar {
    val context = view.context
    view.setBackgroundColor(ContextCompat.getColor(context, R.color.background_alt))
    setTextColor(ContextCompat.getColor(context, R.color.text_base))
    setActionTextColor(ContextCompat.getColor(context, R.color.text_link))
    return this
}

/** Gives the snackbar the error colours: the error background with base text. */
fun Snackbar.setupForError(): Snackbar {
    val context = view.context
    view.setBackgroundColor(ContextCompat.getColor(context, R.color.background_error))
    setTextColor(ContextCompat.getColor(context, R.color.text_base))
    setActionTextColor(ContextCompat.getColor(context, R.color.text_base))
    return this
}

fun setMaxLines(snackbar: Snackbar, maxLines: Int) {
    snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = maxLines
}

/** Makes the snackbar an undo toast: its action, labelled "Undo", runs [onUndo]. */
fun Snackbar.setupUndoToast(onUndo: () -> Unit): Snackbar {
    setupDefaultColors()
    setAction(tv.twitch.android.core.strings.R.string.undo) { onUndo() }
    return this
}

/** Shows snackbars in the app's colours; injected so presenters can be tested without views. */
class SnackbarHelperWrapper @javax.inject.Inject constructor() {
    fun createDefaultSnackbar(view: View, message: String, duration: Int = Snackbar.LENGTH_SHORT) {
        Snackbar.make(view, message, duration).setupDefaultColors().show()
    }

    fun createDefaultSnackbar(view: View, @StringRes messageResId: Int, duration: Int = Snackbar.LENGTH_SHORT) {
        Snackbar.make(view, messageResId, duration).setupDefaultColors().show()
    }

    fun createErrorSnackbar(view: View, message: String, duration: Int = Snackbar.LENGTH_SHORT) {
        Snackbar.make(view, message, duration).setupForError().show()
    }

    fun createErrorSnackbar(view: View, @StringRes messageResId: Int, duration: Int = Snackbar.LENGTH_SHORT) {
        Snackbar.make(view, messageResId, duration).setupForError().show()
    }
}
