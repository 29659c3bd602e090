/*
 * Fills one recycler row from an ExperimentSelectorViewModel: name, description, a bucket spinner,
 * a label with the real bucket, and a star showing favorite state. The spinner lists a fixed first
 * entry followed by the model's buckets, so every bucket sits one position later than in the model
 * list. Spinner choices and star taps go only to the optional listener; this item never changes
 * its own model, so the row only changes when it is bound again.
 */
package tv.twitch.android.shared.inspection

import android.content.Context
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.app.core.setOnSelectedListener
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.provider.experiments.RemoteConfigurable
import java.util.ArrayList

class ExperimentSelectorRecyclerItem(context: Context, model: ExperimentSelectorViewModel, private val listener: ExperimentDebugViewDelegate.Listener?) : ModelRecyclerAdapterItem<ExperimentSelectorViewModel>(context, model) {
    /**
     * Does nothing unless the holder is an ExperimentSelectorViewHolder, the type
     * newViewHolderGenerator creates.
     */
    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? ExperimentSelectorViewHolder)?.let { holder ->
            holder.name.text = model.experiment.displayName
            holder.description.text = model.experiment.description
            setBuckets(model.experiment, model.buckets, model.debugBucket, model.selectedBucket, holder)

            // Favorite icon
            val favoriteIcon = holder.favoriteIcon
            if (model.isFavorite) {
                favoriteIcon.setImageResource(tv.twitch.android.core.resources.R.drawable.ic_subscribe_button_star_filled)
            } else {
                favoriteIcon.setImageResource(tv.twitch.android.core.resources.R.drawable.ic_subscribe_button_star_empty)
            }

            // Passes the current favorite flag so the listener can toggle it; the icon itself
            // stays as is until rebind.
            favoriteIcon.setOnClickListener {
                listener?.onFavoriteIconClicked(model.experiment, model.isFavorite)
            }
        }
    }

    override fun getViewHolderResId(): Int {
        return R.layout.experiment_selector_item
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator {
            ExperimentSelectorViewHolder(it)
        }
    }

    /**
     * indexOfFirst gives -1 when nothing matches, and adding 1 turns that into position 0, the
     * leading entry. A match is shifted past that entry: for buckets [control, treatment] and
     * "treatment", 1 + 1 = 2.
     */
    private fun getSelectedBucketIndex(buckets: List<String>, selectedBucket: String): Int {
        val index = buckets.indexOfFirst { bucket -> bucket == selectedBucket } + 1

        // Default when no bucket is selected is the first item
        return index
    }

    /**
     * The debug bucket picks the spinner position, while the reality argument (the model's
     * selectedBucket) only fills the label.
     */
    private fun setBuckets(experiment: RemoteConfigurable, buckets: List<String>, debugBucket: String, reality: String, holder: ExperimentSelectorViewHolder) {
        val bucketSpinnerValues = ArrayList<String>()
        bucketSpinnerValues.add("reality!! ")
        bucketSpinnerValues.addAll(buckets)
        setupSpinner(experiment, bucketSpinnerValues, getSelectedBucketIndex(buckets, debugBucket), holder)
        holder.bucket.text = context.getString(tv.twitch.android.core.strings.R.string.debug_reality_bucket, reality)
    }

    private fun setupSpinner(experiment: RemoteConfigurable, values: List<String>, actualPosition: Int, holder: ExperimentSelectorViewHolder) {
        val spinner = holder.spinner
        // A new adapter is set on every bind because recycled rows keep the previous row's
        // spinner.
        spinner.adapter = ArrayAdapter(spinner.context, tv.twitch.android.core.resources.R.layout.twitch_spinner_dropdown_item, values)
        spinner.setSelection(actualPosition)
        spinner.setOnSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // The leading entry's text is forwarded unchanged when chosen, like any bucket
                // name.
                val value = parent.getItemAtPosition(position) as String
                listener?.onExperimentBucketOverridden(experiment, value)
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        })
    }

    /**
     * Looks up each child view once per inflated row so each bind reuses them.
     */
    class ExperimentSelectorViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {
        val name: TextView = view.findViewById(R.id.experiment_name)
        val bucket: TextView = view.findViewById(R.id.experiment_bucket)
        val description: TextView = view.findViewById(R.id.experiment_description)
        val spinner: Spinner = view.findViewById(R.id.experiment_spinner)
        val favoriteIcon: ImageView = view.findViewById(R.id.favorite_icon)
    }
}
