/*
 * Plays a slide-in notification for copied text: the view moves from one view height above its
 * resting place down to rest in 200 ms, holds for 2000 ms, slides back up in 200 ms and is then
 * hidden, about 2.4 seconds in all.
 */
package tv.twitch.android.broadcast.gamebroadcast.overlay

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import tv.twitch.android.broadcast.R

class BroadcastOverlayAnimator(root: View) {

    companion object {
        private const val CopiedToClipboardNotificationDelayMs = 2_000L
        private const val CopiedToClipboardAnimationDurationMs = 200L
    }

    private val copyToClipboardView: View =
        root.findViewById(R.id.broadcast_overlay_copied_to_clipboard_text)

    fun startCopyToClipboardNotificationAnimation() {
        val viewHeight = copyToClipboardView.height.toFloat()

        copyToClipboardView.visibility = View.VISIBLE

        val showCopyToClipboardAnimator = ObjectAnimator.ofFloat(
            copyToClipboardView, View.TRANSLATION_Y, -viewHeight, 0f
        )
        showCopyToClipboardAnimator.duration =
            CopiedToClipboardAnimationDurationMs

        val hideCopyToClipboardAnimator = ObjectAnimator.ofFloat(
            copyToClipboardView, View.TRANSLATION_Y, 0f, -viewHeight
        )
        // With playSequentially, this delay starts after the show animation ends, so it is the
        // time the notification stays on screen.
        hideCopyToClipboardAnimator.startDelay =
            CopiedToClipboardNotificationDelayMs
        hideCopyToClipboardAnimator.duration =
            CopiedToClipboardAnimationDurationMs

        val copiedToClipboardAnimatorSet = AnimatorSet().apply {
            // Marks the view GONE once both steps finish so it no longer takes part in layout
            // between notifications.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    copyToClipboardView.visibility = View.GONE
                }
            })

            playSequentially(
                showCopyToClipboardAnimator, hideCopyToClipboardAnimator
            )
        }
        copiedToClipboardAnimatorSet.start()
    }
}
