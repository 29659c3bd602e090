/*
 * Wraps the entity information layout and exposes the container that receives the KFTC disclaimer
 * view.
 */
package tv.twitch.android.settings.entityinformation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.settings.R

class KftcEntityInformationViewDelegate(context: Context, root: View) : BaseViewDelegate(context, root) {

    /**
     * Inflates entity_information_fragment with attachToRoot false, so the container only supplies
     * layout parameters and the caller adds the root itself.
     */
    constructor(context: Context, container: ViewGroup? = null) :
            this(context, LayoutInflater.from(context).inflate(
                R.layout.entity_information_fragment,
                container,
                false
            ))

    /**
     * This is looked up once, at construction, from the inflated root.
     */
    val disclaimerContainer: ViewGroup =
        root.findViewById<ViewGroup>(R.id.disclaimer_container)
}
