/*
 * Builds a MessageInputViewDelegate over a newly inflated MessageInputBinding in the MULTI_LINE
 * layout. It then checks that building the delegate is enough to set the input's maxLines to 3.
 * The test runs under a plain Application, and the animation settings that TransitionHelper needs
 * come from a fixed object.
 */
package tv.twitch.android.shared.messageinput.impl

import android.app.Application
import android.view.LayoutInflater
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.twitch.android.provider.experiments.helpers.ApplicationAnimationsExperiment
import tv.twitch.android.shared.messageinput.impl.databinding.MessageInputBinding
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

/**
 * The multi-line message input grows with its text up to its line cap.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageInputViewDelegateTest {

    /**
     * Fixed answers for the animations experiment: the control group, no animation turned off, and
     * logging off.
     */
    private val animations = object : ApplicationAnimationsExperiment {
        override val isInControlGroup = true
        override val isFadeAnimationDisabled = false
        override val isTheatreChildrenAnimationDisabled = false
        override val isRootAnimationDisabled = false
        override val areAllAnimationsDisabled = false
        override val isAnimationLogEnabled = false
    }

    @Test
    fun multiLineInputKeepsItsThreeLineCap() {
        val context = RuntimeEnvironment.getApplication()
        // Inflated with no parent and not attached, so only the delegate's constructor acts on the
        // views.
        val binding = MessageInputBinding.inflate(LayoutInflater.from(context), null, false)

        // The delegate is not kept; the test reads only what its constructor did to the binding.
        MessageInputViewDelegate(
            binding,
            transitionHelper = TransitionHelper(animations),
            layoutConfig = MessageInputViewDelegate.LayoutConfig.MULTI_LINE
        )

        assertEquals(3, binding.messageInput.maxLines)
    }
}
