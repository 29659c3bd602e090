/*
 * Implements ExtraViewContainer with empty bodies, so adding or removing any view, null included,
 * has no effect.
 */
package tv.twitch.android.core.activities

import android.view.View

/**
 * Default no-op implementation of ExtraViewContainer
 */
class NoOpExtraViewContainer : ExtraViewContainer {
    override fun addExtraView(view: View?) {}

    override fun removeExtraView(view: View?) {}
}
