/*
 * Renders one sort option of the clips list as a row with the option's label text and an image
 * that shows only when the option is marked selected. The adapter inflates the row from
 * getViewHolderResId and wraps it through newViewHolderGenerator in a SortViewHolder.
 * bindToViewHolder then fills the row from the TopClipSortViewModel held by the base class.
 * Tapping the row passes that model back through the listener.
 */
package tv.twitch.android.shared.clips.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder;
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem;
import tv.twitch.android.core.adapters.RecyclerAdapterItem;
import tv.twitch.android.core.adapters.ViewHolderGenerator;
import tv.twitch.android.models.clips.TopClipSortViewModel;

public class ClipsCriteriaModelRecyclerItem extends ModelRecyclerAdapterItem<TopClipSortViewModel> {
    /**
     * May be null. In that case rows are bound without a click handler and cannot report a
     * selection.
     */
    private final ClipsCriteriaSelectedListener mClipsCriteriaSelectedListener;

    public interface ClipsCriteriaSelectedListener {
        void onClipsCriteriaSelected(TopClipSortViewModel criteria);
    }

    /**
     * Looks up the three views once per inflated row, so each later bind reuses them instead of
     * searching the hierarchy again.
     */
    static class SortViewHolder extends AbstractTwitchRecyclerViewHolder {
        final TextView textView;
        final ImageView selectedImageView;
        final View root;

        SortViewHolder(View itemView) {
            super(itemView);

            root = itemView.findViewById(R.id.root);
            textView = (TextView) itemView.findViewById(R.id.criteria_text);
            selectedImageView = (ImageView) itemView.findViewById(R.id.criteria_selected);
        }
    }

    ClipsCriteriaModelRecyclerItem(Context context, TopClipSortViewModel criteriaViewModel,
                                  ClipsCriteriaSelectedListener clipsCriteriaSelectedListener) {
        super(context, criteriaViewModel);
        mClipsCriteriaSelectedListener = clipsCriteriaSelectedListener;
    }

    @Override
    public int getViewHolderResId() {
        return R.layout.clips_criteria_model_item;
    }

    @Override
    public void bindToViewHolder(RecyclerView.ViewHolder viewHolder) {
        // A holder of any other type is left untouched, so the cast below cannot fail.
        if (!(viewHolder instanceof SortViewHolder)) {
            return;
        }

        SortViewHolder sortViewHolder = (SortViewHolder) viewHolder;

        if (mClipsCriteriaSelectedListener != null) {
            // getModel() is read when the row is tapped, not when it is bound.
            sortViewHolder.root.setOnClickListener(view -> mClipsCriteriaSelectedListener.onClipsCriteriaSelected(getModel()));
        }

        sortViewHolder.textView.setText(getModel().getSort().getTextResId());
        // GONE rather than INVISIBLE, so an unselected row keeps no empty space where the image
        // would be.
        sortViewHolder.selectedImageView.setVisibility(getModel().getSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public ViewHolderGenerator newViewHolderGenerator() {
        return SortViewHolder::new;
    }

    @Override
    public RecyclerAdapterItem nestedItem() {
        return ClipsCriteriaModelRecyclerItem.this;
    }
}
