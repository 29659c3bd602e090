/*
 * Shows a CollectionModel as a RecyclerView card with total length, thumbnail, item count and
 * bottom metadata, and passes clicks to an optional listener. The view holder looks up its child
 * views once. The bottom info model is built once per item and rebound on every bind. The layout
 * resource and the holder generator are paired, so the holder's view lookups match
 * collection_recycler_item.
 */
package tv.twitch.android.shared.ui.cards.collection;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.NumberFormat;

import tv.twitch.android.app.core.Experience;
import tv.twitch.android.app.core.ViewUtil;
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder;
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem;
import tv.twitch.android.core.adapters.ViewHolderGenerator;
import tv.twitch.android.core.strings.DateUtil;
import tv.twitch.android.models.CollectionModel;
import tv.twitch.android.shared.ui.cards.R;
import tv.twitch.android.shared.ui.cards.common.BottomInfoModel;
import tv.twitch.android.shared.ui.cards.common.BottomInfoViewDelegate;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

public class CollectionRecyclerItem extends ModelRecyclerAdapterItem<CollectionModel> {

    /**
     * Child views are found once per holder. The bottom info delegate is created and inserted into
     * the metadata_widget container here, so rebinding a recycled holder reuses it instead of
     * adding another.
     */
    static class CollectionViewHolder extends AbstractTwitchRecyclerViewHolder {
        final View root;
        final TextView totalTime;
        final TextView itemCount;
        final NetworkImageWidget thumbnail;
        final BottomInfoViewDelegate collectionBottomInfoViewDelegate;

        CollectionViewHolder(Context context, View itemView) {
            super(itemView);
            this.root = itemView.findViewById(R.id.root);
            this.totalTime = itemView.findViewById(R.id.collection_total_time);
            this.itemCount = itemView.findViewById(R.id.collection_item_count);
            this.thumbnail = itemView.findViewById(R.id.collection_thumbnail);
            this.collectionBottomInfoViewDelegate = BottomInfoViewDelegate.createAndAddToContainer(
                    context, (ViewGroup) itemView.findViewById(R.id.metadata_widget));
        }
    }

    /**
     * Built from the model at construction, so it reflects the model as it was when the item was
     * created.
     */
    private final BottomInfoModel mBottomInfoModel;
    private final boolean mIsStaticWidth;

    public interface CollectionListener {
        void onCollectionClicked(CollectionModel model, int position);
    }

    private final CollectionListener mListener;

    public CollectionRecyclerItem(Context context, CollectionModel model, boolean isStaticWidth, CollectionListener listener) {
        super(context, model);
        this.mIsStaticWidth = isStaticWidth;
        this.mListener = listener;
        this.mBottomInfoModel = BottomInfoModel.fromCollection(context, model);
    }

    @Override
    public void bindToViewHolder(RecyclerView.ViewHolder holder) {
        // A holder of any other type is skipped without binding.
        if (!(holder instanceof CollectionViewHolder)) {
            return;
        }

        CollectionViewHolder collectionViewHolder = (CollectionViewHolder) holder;
        // Layout params are replaced on every bind, so a recycled holder doesn't keep the previous
        // item's sizing. Static width uses a width computed by ViewUtil and full height; otherwise
        // the card fills the parent's width and wraps its height.
        if (this.mIsStaticWidth) {
            int width = ViewUtil.widthForVideoContentWithPeek(Experience.getInstance(), getContext());
            collectionViewHolder.root.setLayoutParams(new RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.MATCH_PARENT));
        } else {
            collectionViewHolder.root.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        // The model's length is passed to the formatter as seconds.
        collectionViewHolder.totalTime.setText(DateUtil.convertSecondsToHMS(getModel().getLength(), false));
        collectionViewHolder.thumbnail.setImageURL(getModel().getThumbnailUrl());
        collectionViewHolder.collectionBottomInfoViewDelegate.bind(this.mBottomInfoModel);
        // A count of zero or less hides the label with GONE, so it takes no space. Otherwise the
        // count is formatted for the default locale and inserted into an HTML string resource; for
        // example, 1234 becomes "1,234" in a US locale.
        if (getModel().getItemCount() > 0) {
            collectionViewHolder.itemCount.setVisibility(View.VISIBLE);
            collectionViewHolder.itemCount.setText(Html.fromHtml(getContext().getString(tv.twitch.android.core.strings.R.string.collection_item_count_html,
                    NumberFormat.getInstance().format(getModel().getItemCount()))));
        } else {
            collectionViewHolder.itemCount.setVisibility(View.GONE);
        }
        // The click listener is set on each bind, replacing the previous one. The position is read
        // at click time, so it reflects any moves since binding. Clicks are ignored when no
        // listener was given.
        collectionViewHolder.root.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onCollectionClicked(getModel(), holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getViewHolderResId() {
        return R.layout.collection_recycler_item;
    }

    @Override
    public ViewHolderGenerator newViewHolderGenerator() {
        // Each holder is built with its own view's context.
        return view -> new CollectionViewHolder(view.getContext(), view);
    }
}
