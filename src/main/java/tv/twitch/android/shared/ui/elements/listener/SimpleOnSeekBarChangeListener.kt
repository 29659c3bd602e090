/*
 * Adapts a two-argument lambda to SeekBar.OnSeekBarChangeListener, passing on each progress change
 * together with whether the user caused it.
 */
package tv.twitch.android.shared.ui.elements.listener

import android.widget.SeekBar

/**
 * A seek bar listener that reports only progress changes.
 */
class SimpleOnSeekBarChangeListener(
    private val onProgressChanged: (progress: Int, fromUser: Boolean) -> Unit
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        onProgressChanged.invoke(progress, fromUser)
    }

    /**
     * Touch start and stop do nothing, so callers cannot tell when a drag begins or ends.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }
}
