/*
 * Builds the header row of the clips list, which shows the current TopClipsSort and reports taps
 * through OnCriteriaClickListener. A flag chooses which of the sort's two text resources is shown.
 * The adapter inflates the filter_by_header layout of the core adapters module and wraps it in
 * ClipsSortCriteriaViewHolder. bindToViewHolder sets the text and the click handler.
 */
package tv.twitch.android.shared.clips.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder;
import tv.twitch.android.core.adapters.RecyclerAdapterItem;
import tv.twitch.android.core.adapters.ViewHolderGenerator;
import tv.twitch.android.models.clips.TopClipsSort;

public class ClipsCriteriaSectionItem implements RecyclerAdapterItem {
    private final OnCriteriaClickListener onCriteriaClickListener;
    private final TopClipsSort model;
    /**
     * This is a boxed Boolean, but bindToViewHolder unboxes it. It must not be null, or binding
     * throws NullPointerException.
     */
    private final Boolean shouldUseFeaturedLanguage;

    public interface OnCriteriaClickListener {
        void onCriteriaClick();
    }

    static class ClipsSortCriteriaViewHolder extends AbstractTwitchRecyclerViewHolder {

        final TextView filterByText;
        final View root;

        ClipsSortCriteriaViewHolder(View itemView) {
            super(itemView);

            // These ids come from the core adapters module's R class because the inflated
            // filter_by_header layout is defined there.
            root = itemView.findViewById(tv.twitch.android.core.adapters.R.id.root);
            filterByText = (TextView) itemView.findViewById(tv.twitch.android.core.adapters.R.id.filter_by_text);
        }
    }

    public ClipsCriteriaSectionItem(TopClipsSort model, OnCriteriaClickListener listener, Boolean featuredCategoryLanguage) {
        this.onCriteriaClickListener = listener;
        this.model = model;
        this.shouldUseFeaturedLanguage = featuredCategoryLanguage;
    }

    @Override
    public int getViewHolderResId() {
        return tv.twitch.android.core.adapters.R.layout.filter_by_header;
    }

    @Override
    public void bindToViewHolder(RecyclerView.ViewHolder viewHolder) {
        if (!(viewHolder instanceof ClipsSortCriteriaViewHolder)) {
            return;
        }

        ClipsSortCriteriaViewHolder criteriaViewHolder = (ClipsSortCriteriaViewHolder) viewHolder;
        // With the flag true, the row shows the string from model.isFeaturedResId(). With it
        // false, the row shows the string from model.getTextResId().
        int criteriaText = shouldUseFeaturedLanguage ? model.isFeaturedResId() : model.getTextResId();
        criteriaViewHolder.filterByText.setText(criteriaText);
        // No null check is made here, unlike the sort option rows. A null listener therefore
        // throws when the header is tapped.
        criteriaViewHolder.root.setOnClickListener(v -> {
            onCriteriaClickListener.onCriteriaClick();
        });
    }

    @Override
    public ViewHolderGenerator newViewHolderGenerator() {
        return ClipsSortCriteriaViewHolder::new;
    }

    @Override
    public RecyclerAdapterItem nestedItem() {
        return ClipsCriteriaSectionItem.this;
    }
}
