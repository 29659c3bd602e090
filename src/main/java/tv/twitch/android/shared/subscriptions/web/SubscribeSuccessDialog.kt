/*
 * Shows a full-screen dialog after a subscription. A thank-you text slides down while emote images
 * are launched upward from the bottom centre and pulled back down, and then the dialog closes
 * itself. onCreateDialog sets up the shared Handler, the SpringSystem and both SpringConfigs.
 * onCreateView then starts the CircleSpawn loop on that Handler, and CircleSpawn reads the shared
 * fields, stopping quietly if any is null. Each launched image is driven by two Rebound springs,
 * one for x and one for y. Destroyer listeners remove the image once either spring leaves its
 * bounds. The screen is locked to portrait while the dialog is open and reset on dismiss.
 */
package tv.twitch.android.shared.subscriptions.web

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringListener
import com.facebook.rebound.SpringSystem
import tv.twitch.android.app.core.BundleUtil
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.fragments.TwitchDialogFragment
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.util.EmoteUrlUtil

class SubscribeSuccessDialog : TwitchDialogFragment() {
    private var springSystem: SpringSystem? = null
    private var handler: Handler? = null
    private var emoteIds: ArrayList<String>? = null
    private var rootView: FrameLayout? = null
    private var exploding = false
    private var emoteIndex = 0
    /**
     * Tension 1 pulls the y spring toward its far end value, so launched images slow down and fall
     * back like under gravity.
     */
    private var gravity: SpringConfig? = null
    /**
     * With tension set to 0, this config gives the x spring no pull toward its end value, so
     * sideways motion comes only from the starting velocity.
     */
    private var coasting: SpringConfig? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        handler = Handler()
        springSystem = SpringSystem.create()
        coasting = SpringConfig.fromOrigamiTensionAndFriction(0.0, 0.0).apply {
            tension = 0.0
        }
        gravity = SpringConfig.fromOrigamiTensionAndFriction(0.0, 0.0).apply {
            tension = 1.0
        }
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(DialogInterface.OnShowListener {
            if (activity == null) {
                return@OnShowListener
            }
            // The window is widened to fill the screen only once it is shown, so images can fly
            // across the whole display.
            this@SubscribeSuccessDialog.dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        })
        // The animateUp argument only chooses the exit animation: slide-up-and-fade if true,
        // otherwise a plain fade.
        if (arguments != null && arguments!!.getBoolean(
                "animateUp",
                false
            )
        ) { // Slide up exit
            val window = dialog.window
            val attributes = window?.attributes
            attributes?.windowAnimations =
                tv.twitch.android.core.resources.R.style.SlideUpFadeOutDialog
        } else { // Fade out
            val window = dialog.window
            val attributes = window?.attributes
            attributes?.windowAnimations = tv.twitch.android.core.resources.R.style.FadeOutDialog
        }
        Experience.getInstance().setDeviceOrientation(
            activity,
            Configuration.ORIENTATION_PORTRAIT,
            false
        )
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.subscribe_success, container, false) as FrameLayout
        rootView = view
        val thankYou = rootView!!.findViewById<TextView>(R.id.thank_you)
        // The animation is posted so it starts after the view is attached; its 3400 ms duration
        // matches the dismiss delay below.
        thankYou.post {
            thankYou.animate()
                .translationYBy(50f)
                .setDuration((3200 + 200).toLong())
                .start()
        }
        val emotes = BundleUtil.getStringArrayList(
            arguments, "subscriberEmotes"
        )
        // emoteIds holds the same list object, so CircleSpawn also sees the emotes added below; if
        // the argument is missing, the !! throws.
        emoteIds = emotes

        // add some more emotes if not enough were passed in
        if (emotes!!.size < 5) {
            // With fewer than five emotes, six fixed IDs are appended; for example, 2 passed in
            // becomes 8 entries.
            emotes.add("64138")
            emotes.add("76171")
            emotes.add("81103")
            emotes.add("25")
            emotes.add("65")
            emotes.add("9")
        }
        val spawn = CircleSpawn()
        exploding = true
        handler?.post(spawn)
        // Spawning runs every 50 ms until this flag clears at 2000 ms, which gives about 40
        // images.
        handler?.postDelayed({ exploding = false }, 2000)
        handler?.postDelayed(Runnable { dismissAllowingStateLoss() }, 3400)
        return rootView
    }

    override fun onDestroyView() {
        // Clears both pending timers and the spawn loop, so none touches the views after they are
        // gone.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    private inner class CircleSpawn : Runnable {
        override fun run() {
            if (activity == null) {
                return
            }
            val emotes = emoteIds ?: return
            val rootView = rootView ?: return
            val springSystem = springSystem ?: return
            val coasting = coasting ?: return
            val gravity = gravity ?: return
            val handler = handler ?: return
            if (exploding) {
                // The index is advanced before use, so with 6 emotes the order is 1, 2, 3, 4, 5,
                // 0, 1 and so on.
                emoteIndex += 1
                if (emoteIndex >= emotes.size) {
                    emoteIndex = 0
                }
                val size = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    48f,
                    resources.displayMetrics
                )
                val emoteId = emotes[emoteIndex] ?: return
                createCircle(
                    activity!!,
                    rootView,
                    springSystem,
                    coasting,
                    gravity,
                    size.toInt(),
                    emoteId
                )
                // The runnable reposts itself only while exploding is true; once the flag clears,
                // the chain ends.
                handler.postDelayed(this, 50)
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        Experience.getInstance().resetOrientation(activity)
    }

    private class Destroyer(
        private val viewGroup: ViewGroup,
        private val viewToRemove: View,
        private var min: Int,
        private var max: Int
    ) : SpringListener {
        override fun onSpringUpdate(spring: Spring?) {
            if (spring != null && shouldClean(spring)) {
                clean(spring)
            }
        }

        fun shouldClean(spring: Spring): Boolean {
            // Values strictly outside min..max trigger cleanup. Since the x and y Destroyers share
            // the same view, whichever spring leaves first removes it.
            return spring.currentValue < min || spring.currentValue > max
        }

        override fun onSpringAtRest(spring: Spring?) {}
        override fun onSpringActivate(spring: Spring?) {}
        override fun onSpringEndStateChange(spring: Spring?) {}
        fun clean(spring: Spring?) {
            viewGroup.removeView(viewToRemove)
            spring?.destroy()
        }

    }

    companion object {
        fun showNewInstanceWithFragmentManager(
            animateUp: Boolean,
            subscriberEmotes: ArrayList<String>?,
            fragmentManager: FragmentManager
        ) {
            val dialogFragment = SubscribeSuccessDialog()
            val args = Bundle()
            args.putBoolean("animateUp", animateUp)
            args.putStringArrayList("subscriberEmotes", subscriberEmotes)
            dialogFragment.arguments = args
            dialogFragment.show(fragmentManager.beginTransaction(), "SubscribeSuccessDialog")
        }

        private fun createCircle(
            activity: Context,
            rootView: FrameLayout,
            springSystem: SpringSystem,
            coastingConfig: SpringConfig,
            gravity: SpringConfig,
            size: Int,
            emoteCode: String
        ) {
            val spring = springSystem.createSpring().setSpringConfig(coastingConfig)
            val yMover = springSystem.createSpring().setSpringConfig(gravity)
            val circle = ImageView(activity)
            // Images are anchored at bottom centre with a negative bottom margin of half their
            // size, so they start half below the screen edge.
            val layoutParams = FrameLayout.LayoutParams(size, size).apply { this.gravity = Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                setMargins(0, 0, 0, -size / 2)
            }
            circle.layoutParams = layoutParams
            val emoteUrl = EmoteUrlUtil.getEmoteUrl(activity, emoteCode)
            Glide.with(activity).load(emoteUrl)
                .transition(DrawableTransitionOptions.withCrossFade(0)).into(circle)
            rootView.addView(circle)

            // Send the circle in a random direction
            var speed = Math.min(rootView!!.measuredHeight * 3, 6000).toDouble()
            // The base speed is three times the root height, capped at 6000, plus up to 1000
            // random. For example, height 1500 gives 4500 to 5500, and height 2500 gives 6000 to
            // 7000.
            speed += Math.random() * 1000
            // The angle is π/2 ± π/8. The cosine therefore gives an x velocity of at most about
            // ±0.38 of the speed, and the sine keeps most of the speed vertical.
            var direction =
                Math.PI / 2 +
                        (Math.random() * 2 - 1) * Math.PI / 8

            spring.velocity = Math.cos(direction) * speed
            // The sign is negated because screen y grows downward, so a positive sine sends the
            // image up.
            yMover.velocity = -speed * Math.sin(direction)


            // Example: width 1080 and size 144 give an x range of 540 + 144 = 684, so the image is
            // removed past ±684.
            val xRange = rootView!!.measuredWidth / 2 + size
            spring.addListener(Destroyer(rootView, circle, -xRange, xRange))
            val yRange = rootView!!.measuredHeight / 2 + size
            // Upward travel is allowed twice the downward bound. With height 1920 and size 144,
            // yRange is 1104, so removal happens below -2208 or above 1104.
            yMover.addListener(Destroyer(rootView, circle, -yRange * 2, yRange))
            spring.addListener(SpringMotionViewPropertyMapper(circle, View.TRANSLATION_X))
            yMover.addListener(SpringMotionViewPropertyMapper(circle, View.TRANSLATION_Y))
            spring.endValue = 2.0
            // The large end value keeps gravity pulling downward past the lower bound, so every
            // image is eventually removed by its Destroyer.
            yMover.endValue = 9000 + 1.0
        }
    }
}
