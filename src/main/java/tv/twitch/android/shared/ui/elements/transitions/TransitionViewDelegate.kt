/*
 * Wraps the transition screen's root view and adds nothing to the base delegate.
 */
package tv.twitch.android.shared.ui.elements.transitions

import android.view.View
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate

class TransitionViewDelegate(view: View) : BaseViewDelegate(view)
