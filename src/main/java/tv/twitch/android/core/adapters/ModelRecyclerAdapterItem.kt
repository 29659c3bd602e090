/*
 * Base for adapter items that hold a Context and a model.
 */
package tv.twitch.android.core.adapters

import android.content.Context

abstract class ModelRecyclerAdapterItem<out T>(val context: Context, open val model: T) : RecyclerAdapterItem
