/*
 * Navigation destination for a clip theatre, carrying the Playable to show, extra arguments (an
 * empty Bundle by default) and an optional transitionView; equality, hashing and toString cover
 * all three fields, as a data class would.
 */
package tv.twitch.android.feature.theatre

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import tv.twitch.android.models.Playable
import tv.twitch.android.navigator.NavigationDestination

class ClipTheatre(internal val model: Playable, val extraArguments: Bundle = bundleOf(), val transitionView: View? = null) :
    NavigationDestination {
    fun getModel(): Playable {
        return model
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ClipTheatre) {
            return false
        }
        if (model != other.model) {
            return false
        }
        if (extraArguments != other.extraArguments) {
            return false
        }
        if (transitionView != other.transitionView) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = model.hashCode()
        result = 31 * result + extraArguments.hashCode()
        // A null transitionView adds 0; the fields are folded in with a multiplier of 31, in the
        // same order that equals compares them.
        result = 31 * result + (transitionView?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ClipTheatre(model=$model, extraArguments=$extraArguments, transitionView=$transitionView)"
    }
}
