/*
 * Chains debug prompts so that each dialog opens only after the previous one completes, then runs
 * a final callback. Each Input shows its dialog and calls the success callback when the user
 * commits. The private show passes itself as that callback together with a shared iterator.
 */
package tv.twitch.android.feature.viewer.main.debug

import android.app.Activity
import androidx.annotation.StringRes
import java.util.ArrayList
import kotlin.Pair

/** Utility to help chain together the collection of various debug input options dialogs */
class DebugInputDialogBuilder {

    private sealed class Input {

        abstract fun collectInput(activity: Activity, successCallback: () -> Unit)

        data class OptionsInput(
            @StringRes private val titleRes: Int,
            private val optionToCallbacks: Array<out Pair<String, () -> Unit>>
        ) : Input() {

            override fun collectInput(activity: Activity, successCallback: () -> Unit) {
                // Wraps each option so that choosing it runs its own action and then continues the
                // chain.
                val options = optionToCallbacks.map { (optionText, optionCallback) ->
                    optionText to {
                        optionCallback()
                        successCallback()
                    }
                }.toTypedArray()
                DebugOptionDialog.show(activity, titleRes, *options)
            }
        }

        data class StringInput(
            @StringRes private val titleRes: Int,
            val valueCallback: (String) -> Unit
        ) : Input() {

            override fun collectInput(activity: Activity, successCallback: () -> Unit) {
                DebugInputDialog.show(activity, titleRes) {
                    // A cancelled prompt gives null, which stops the chain, so later inputs and
                    // the final callback do not run.
                    if (it != null) {
                        valueCallback(it)
                        successCallback()
                    }
                }
            }
        }
    }

    private var inputs: MutableList<Input> = ArrayList()

    fun addOptionsInput(
        @StringRes titleRes: Int,
        vararg optionToCallbacks: Pair<String, () -> Unit>
    ) = apply {
        inputs += Input.OptionsInput(titleRes, optionToCallbacks)
    }

    fun addStringInput(
        @StringRes titleRes: Int,
        callback: (String) -> Unit
    ) = apply {
        inputs += Input.StringInput(titleRes, callback)
    }

    /**
     * Each call starts a fresh iterator, so calling show again replays every queued input from the
     * start.
     */
    fun show(activity: Activity, callback: () -> Unit) {
        show(activity, callback, inputs.iterator())
    }

    /**
     * With two inputs, the first dialog shows, its success shows the second, and the second's
     * success runs callback. With none, callback runs at once.
     */
    private fun show(activity: Activity, callback: () -> Unit, inputsIterator: Iterator<Input>) {
        if (inputsIterator.hasNext()) {
            val input = inputsIterator.next()
            input.collectInput(activity) { show(activity, callback, inputsIterator) }
        } else {
            callback()
        }
    }
}
