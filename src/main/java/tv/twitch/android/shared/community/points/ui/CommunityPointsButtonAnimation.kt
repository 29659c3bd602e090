package tv.twitch.android.shared.community.points.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager
import com.airbnb.lottie.LottieAnimationView
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.models.communitypoints.PointGain
import tv.twitch.android.models.communitypoints.PointGainReason
import tv.twitch.android.shared.community.points.R as PointsR
import tv.twitch.android.shared.ui.elements.animation.EaseInEaseOutInterpolator
import tv.twitch.android.shared.ui.elements.status.StatusIndicator
import tv.twitch.android.util.NumberFormatUtil

/**
 * Takes care of the various animations that show up on the channel page point balance UI.
 * For Community Points, points gained, point gain multiplier, and other events.
 * Also handles watch streak icon swapping
 */
class CommunityPointsButtonAnimation constructor(
	private val context: Context,
	private val buttonLayout: ViewGroup,
	private val floatingLabel: TextView,
	private val overlayIcon: ImageView,
	private val pointAmount: TextView,
	private val pointsIcon: ImageView,
	private val pointsIconAnimationView: LottieAnimationView,
	private val watchStreakIcon: ImageView,
	private val watchStreakCount: TextView,
	private val newItemIndicator: StatusIndicator
) {
	private val linearInterpolator = LinearInterpolator()
	private val easeInEaseOutInterpolator = EaseInEaseOutInterpolator(5.0)

	private var isAnimationInFlight = false
	private var animationShouldHideBalance = false
	private var watchStreaksIconSwapDisposable: Disposable? = null
	private val overlayIconFadingAnim: ValueAnimator
	private val pointsEarnedBackgroundDrawable = AppCompatResources.getDrawable(context,
		PointsR.drawable.community_points_earned_background)
	private var pointsGainAnimation = CommunityPointsPointsGainAnimation(floatingLabel,
		pointsIcon,
		pointsIconAnimationView)
	private var newItemIndicatorEnabled = false
	private var showNewCheerIcon = false

	init {
		// Sizing the balance text to the widest sample number keeps the button from changing width
		// as the count animates.
		val maxTextWidth = NumberFormatUtil.getFormatNeedlessIntMaxWidthSampleText()
		val paint = pointAmount.paint
		val textSize = paint.measureText(maxTextWidth)
		pointAmount.minWidth = (textSize + pointAmount.paddingLeft + pointAmount.paddingRight).toInt()

		// The value runs 0 up to 100 and back to 0; the overlay icon and background reach full
		// opacity at 20 and stay there until the value falls below 20 again, while the balance and
		// points icon fade the other way.
		overlayIconFadingAnim = ValueAnimator.ofInt(0, 100, 0).also {
			it.duration = 3500
			it.addUpdateListener { animation ->
				val animatedValue = animation.animatedValue as Int
				val overlayIconAlpha = if (animatedValue >= 20) 1.0f else animatedValue.toFloat() / 20
				val backgroundAlpha = (overlayIconAlpha * 255).toInt()
				val otherStuffAlpha = 1.0f - overlayIconAlpha
				pointsEarnedBackgroundDrawable?.alpha = backgroundAlpha
				overlayIcon.alpha = overlayIconAlpha
				pointAmount.alpha = otherStuffAlpha
				pointsIcon.alpha = otherStuffAlpha
				buttonLayout.background = pointsEarnedBackgroundDrawable
				// Reassigned on every frame; it only affects the animator, not the values computed
				// above.
				it.interpolator = linearInterpolator
			}
		}
	}

	/**
	 * Shows/hides the watch streak icon and text.
	 * Animates!
	 *
	 * @param show Whether or not to show the watch streak icon
	 */
	private fun animateCommunityPointsIconVisibility(shouldHideBalance: Boolean, show: Boolean) {
		TransitionManager.beginDelayedTransition(buttonLayout)
		setCommunityPointsIconVisibility(shouldHideBalance, show)
	}

	private fun createCountingAnimation(updatedTextView: TextView, from: Int, to: Int): ValueAnimator {
		val countingAnimation = ValueAnimator.ofInt(from, to)
		countingAnimation.duration = 1500
		countingAnimation.interpolator = easeInEaseOutInterpolator
		countingAnimation.addUpdateListener { animation: ValueAnimator -> updatedTextView.text = animation.animatedValue.toString() }
		return countingAnimation
	}

	/**
	 * Assembles the animations to run based on the data provided.
	 *
	 * @param addOverlayAnim Whether or not to include the overlay animation
	 * @param onAnimationEndListener Listener for the animation
	 * @param pointBalanceAnimator Point balance animator (if present)
	 */
	private fun createMainAnimationSet(
		addOverlayAnim: Boolean,
		onAnimationEndListener: AnimatorListenerAdapter,
		pointBalanceAnimator: Animator? = null
	): AnimatorSet {
		val animationSet = AnimatorSet()
		animationSet.addListener(onAnimationEndListener)
		// The floating label's movement is the anchor: the overlay fade runs first when requested,
		// the fade-in and any balance count run alongside it, and the fade-out follows.
		val floatingTextAnimPlayBuilder = animationSet.play(pointsGainAnimation.movementAnim)
		if (addOverlayAnim) {
			floatingTextAnimPlayBuilder.after(overlayIconFadingAnim)
		}
		floatingTextAnimPlayBuilder.with(pointsGainAnimation.fadeInAnim).before(pointsGainAnimation.fadeOutAnim)

		pointBalanceAnimator?.let {
			floatingTextAnimPlayBuilder.with(it)
		}
		return animationSet
	}

	@DrawableRes
	private fun getCheerIcon(): Int =
		if (showNewCheerIcon) R.drawable.ic_celebration else R.drawable.ic_bits

	@DrawableRes
	private fun getIconByPointGainReason(reason: PointGainReason): Int? {
		return when (reason) {
			PointGainReason.WATCH_STREAK -> R.drawable.ic_views
			PointGainReason.PRIME_SUB -> R.drawable.ic_prime
			PointGainReason.SUBSCRIBE -> R.drawable.ic_subscribe
			PointGainReason.FOLLOW -> R.drawable.ic_heart
			PointGainReason.REFUND -> PointsR.drawable.ic_crystal_ball
			PointGainReason.CHEER -> getCheerIcon()
			PointGainReason.RAID -> R.drawable.ic_raid
			PointGainReason.PREDICTION -> R.drawable.ic_prediction_event
			PointGainReason.SUB_GIFT -> R.drawable.ic_gift
			else -> null
		}
	}

	/**
	 * For consistent view transitions before/after the animation.
	 *
	 * @param show Whether or not to show the views
	 * @param showCommunityPointsIcon Whether or not to show the community points button
	 */
	private fun handleVisibilityForAnimation(show: Boolean, shouldHideBalance: Boolean = false,
											 showCommunityPointsIcon: Boolean = true) {
		// INVISIBLE rather than GONE keeps these views' space in the layout, so the button doesn't
		// reflow when they appear.
		if (show) animationShouldHideBalance = shouldHideBalance
		overlayIcon.visibility = if (show && showCommunityPointsIcon) View.VISIBLE else View.INVISIBLE
		floatingLabel.visibility = if (show) View.VISIBLE else View.INVISIBLE
		// Always shows the balance side, so a watch streak icon swapped in by the timer is reset
		// when an animation starts or ends.
		setCommunityPointsIconVisibility(shouldHideBalance, false)
	}

	/**
	 * Animations for adding points
	 * Updates the point amount text using an animation,
	 * plays the points icon animation,
	 * and shows the floating "+points" label with an overlay icon based on the reason the points were acquired
	 *
	 * @param pointGain           the "point gain" model of points
	 * @param currentBalance      current points balance, used for the count-up animation
	 * @param balanceText         the point amount text
	 * @param onAnimationComplete callback when the animation completes
	 */
	private fun playAddPointsChange(pointGain: PointGain, currentBalance: Int, balanceText: String,
									shouldHideBalance: Boolean, onAnimationComplete: OnAnimationEndListener) {
		// A gain with no points has nothing to animate, so completion is reported at once. A gain
		// arriving while the floating label is still moving is not played now; the running
		// animation's end or a later render reports or replays it.
		if (pointGain.totalPoints <= 0) {
			onAnimationComplete.onAnimationEnd()
		} else if (!isAnimationInFlight) {
			val pointsChangePlusString = context.getString(StringsR.string.points_changed_plus, NumberFormatUtil.api24PlusLocalizedAbbreviation(pointGain.totalPoints.toLong()))
			floatingLabel.text = pointsChangePlusString
			val isOverlay = setOverlayIcon(pointGain.reasonCode)
			handleVisibilityForAnimation(true, shouldHideBalance, isOverlay)

			// When the view no longer shows exactly the current balance (for example an
			// abbreviated value), the count-up is skipped so it doesn't overwrite that text with a
			// raw number.
			val addPointsAnim = if (balanceText != "$currentBalance") {
				null
			} else {
				// Clamped at 0 so a gain larger than the balance never counts up from a negative
				// number, e.g. balance 30 with a gain of 50 counts from 0 to 30.
				val startPoints = Math.max(currentBalance - pointGain.totalPoints, 0)
				createCountingAnimation(pointAmount, startPoints, currentBalance)
			}

			floatingLabel.setTextColor(ContextCompat.getColor(context, R.color.green_darker))
			pointsIconAnimationView.setAnimation("animation_explosion.json")
			createMainAnimationSet(isOverlay, FloatingAnimationListener(onAnimationComplete), addPointsAnim).start()
		}
	}

	/**
	 * Animation for subtracting points.
	 * Updates the point amount text using an animation
	 *
	 * @param currentBalance      current points balance, used for the count-down animation
	 * @param balanceText         the point amount text
	 * @param totalPointsChange   the negative integer to subtract from current balance
	 * @param onAnimationComplete callback when the animation completes
	 */
	private fun playSubtractPointsChange(currentBalance: Int, balanceText: String,
										 totalPointsChange: Int, onAnimationComplete: OnAnimationEndListener) {
		if (balanceText != "$currentBalance") {
			onAnimationComplete.onAnimationEnd()
		} else {
			// Rebuilds the pre-spend balance, e.g. balance 700 after a change of -300 counts down
			// from 1000.
			val startValue = Math.abs(totalPointsChange) + currentBalance
			// Counting shows plain digits, so when the starting value would normally be shown
			// abbreviated, the animation is skipped and completion is reported at once.
			if ("$startValue" != NumberFormatUtil.api24PlusLocalizedAbbreviation(startValue.toLong())) {
				onAnimationComplete.onAnimationEnd()
			} else {
				val pointsAmountAnim = createCountingAnimation(pointAmount, startValue, currentBalance)
				pointsAmountAnim.addListener(SubtractionAnimationListener(onAnimationComplete))
				pointsAmountAnim.start()
			}
		}
	}

	/**
	 * Set the watch streak icon visible or invisible, and the point balance or watch streak count view visible based on watch streak icon visibility.
	 *
	 * @param shouldHideBalance Whether to hide the balance view.
	 * @param showWatchStreaks   Whether or not to show the watch streak icon and count. If this is false, the balance counter will appear instead.
	 */
	private fun setCommunityPointsIconVisibility(shouldHideBalance: Boolean, showWatchStreaks: Boolean) {
		watchStreakIcon.visibility = if (showWatchStreaks) View.VISIBLE else View.GONE
		watchStreakCount.visibility = if (showWatchStreaks && !shouldHideBalance) View.VISIBLE else View.GONE
		pointsIcon.visibility = if (!showWatchStreaks) View.VISIBLE else View.GONE
		pointAmount.visibility = if (!showWatchStreaks && !shouldHideBalance) View.VISIBLE else View.GONE
		newItemIndicator.visibility = if (!showWatchStreaks && newItemIndicatorEnabled) View.VISIBLE else View.GONE
	}

	/**
	 * Let's look at the reason code and see if it's one of the ones that has an overlay icon (the thing that shows up when a point gain animation plays, like the heart icon that shows up after you follow a channel
	 *
	 * @param reasonId The reason the points were gained
	 * @return Whether or not there needs to be an overlay icon
	 */
	private fun setOverlayIcon(reasonId: PointGainReason): Boolean {
		val drawableId = getIconByPointGainReason(reasonId)
		if (drawableId == null) {
			// Clearing the background means reasons without an icon play only the floating label.
			buttonLayout.setBackgroundResource(0)
		} else {
			overlayIcon.setImageResource(drawableId)
			buttonLayout.setBackgroundResource(PointsR.drawable.community_points_earned_background)
		}

		return drawableId != null
	}

	private fun swapWatchStreakIcon(shouldHideBalance: Boolean) {
		// Toggles by reading the current visibility, so each tick of the timer flips between the
		// streak icon and the balance.
		animateCommunityPointsIconVisibility(shouldHideBalance, watchStreakIcon.visibility != View.VISIBLE)
	}

	fun cancelActiveAnimations() {
		// Disposes the swap timer only; animator sets already started keep running.
		cancelWatchStreaksIconSwap(false)
	}

	fun cancelWatchStreaksIconSwap(shouldHideBalance: Boolean) {
		watchStreaksIconSwapDisposable?.dispose()
		setCommunityPointsIconVisibility(shouldHideBalance, false)
	}

	fun playMultiplierUpdate(multiplier: Double, shouldHideBalance: Boolean, onAnimationComplete: OnAnimationEndListener) {
		val hasOverlayIcon = true
		overlayIcon.setImageResource(R.drawable.ic_subscribe)
		buttonLayout.setBackgroundResource(PointsR.drawable.community_points_earned_background)
		handleVisibilityForAnimation(true, shouldHideBalance, hasOverlayIcon)
		val floatingLabelText = context.getString(StringsR.string.multiplier_changed, multiplier.toString())
		floatingLabel.text = floatingLabelText

		floatingLabel.setTextColor(ContextCompat.getColor(context, R.color.blue))
		val animationSet = createMainAnimationSet(hasOverlayIcon, FloatingAnimationListener(onAnimationComplete))
		pointsIconAnimationView.setAnimation("animation_flame.json")
		animationSet.start()
	}

	/**
	 * Animates the point balance up or down depending on how many points are gained.
	 *
	 * @param pointGain           Object containing information about how many points the user gained.
	 * @param shouldHideBalance   Whether to hide point balance
	 * @param currentBalance      The current balance before the animation.
	 * @param totalPointsChange   The difference between the current balance and the end balance.
	 * @param balanceText         The current text in the points balance text view.
	 * @param onAnimationComplete Callback for when the animation is complete.
	 */
	fun playPointsBalanceChange(
		pointGain: PointGain?,
		shouldHideBalance: Boolean,
		currentBalance: Int,
		totalPointsChange: Int,
		balanceText: String,
		onAnimationComplete: OnAnimationEndListener
	) {
		// A point gain takes priority over the change amount; a zero or positive change without a
		// gain just reports completion.
		when {
			pointGain != null -> {
				playAddPointsChange(pointGain, currentBalance, balanceText, shouldHideBalance, onAnimationComplete)
			}
			totalPointsChange < 0 -> {
				playSubtractPointsChange(currentBalance, balanceText, totalPointsChange, onAnimationComplete)
			}
			else -> {
				onAnimationComplete.onAnimationEnd()
			}
		}
	}

	/**
	 * Alternates between the points balance and the watch streak icon on a timed cycle.
	 *
	 * Force shows the watch streak icon right away instead of starting the cycle.
	 */
	fun playWatchStreaksIconSwap(force: Boolean, shouldHideBalance: Boolean) {
		// Without force, an already running cycle is kept rather than restarted, so its 30 second
		// rhythm isn't reset.
		if (!force) {
			val currentDisposable = watchStreaksIconSwapDisposable
			if (currentDisposable != null && !currentDisposable.isDisposed) {
				return
			}
		}

		watchStreaksIconSwapDisposable?.dispose()
		if (force) {
			animateCommunityPointsIconVisibility(shouldHideBalance, true)
		} else {
			// First swap after 5 seconds, then every 30 seconds, delivered on the main thread
			// because it changes views.
			val interval = Flowable.interval(
				5000,
				30000,
				TimeUnit.MILLISECONDS,
				AndroidSchedulers.mainThread())
			watchStreaksIconSwapDisposable = interval.subscribe { swapWatchStreakIcon(shouldHideBalance) }
		}
	}

	fun setNewItemIndicatorEnabled(enabled: Boolean) {
		// Hidden at once only when disabled; when enabled it appears on the next visibility update
		// that shows the balance.
		if (!enabled) {
			newItemIndicator.visibility = View.GONE
		}
		newItemIndicatorEnabled = enabled
	}

	fun setShowNewCheerIcon(show: Boolean) {
		showNewCheerIcon = show
	}

	inner class FloatingAnimationListener(private val listener: OnAnimationEndListener) : AnimatorListenerAdapter() {
		override fun onAnimationEnd(animation: Animator) {
			// Resets the label offset and overlay alpha so the next run starts from the same
			// state.
			floatingLabel.translationY = 0.0f
			overlayIcon.alpha = 1.0f
			isAnimationInFlight = false
			handleVisibilityForAnimation(false, animationShouldHideBalance)
			listener.onAnimationEnd()
		}

		override fun onAnimationStart(animation: Animator) {
			isAnimationInFlight = true
		}
	}

	inner class SubtractionAnimationListener(private val listener: OnAnimationEndListener) : AnimatorListenerAdapter() {
		override fun onAnimationEnd(animation: Animator) {
			isAnimationInFlight = false
			listener.onAnimationEnd()
		}

		override fun onAnimationStart(animation: Animator) {
			isAnimationInFlight = true
		}
	}
	interface OnAnimationEndListener {
		fun onAnimationEnd()
	}

	companion object
}
