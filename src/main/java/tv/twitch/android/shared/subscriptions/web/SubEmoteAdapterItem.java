/*
 * Shows one subscriber emote as a network image, either as an item inside a recycler list or as a
 * standalone view. Inside a list, the adapter uses the generator to create a holder from the
 * inflated layout and then calls the binding method, which loads the emote image from a URL built
 * from the model's id. The static helper walks that same path by hand, so one emote can be
 * inflated and bound without any adapter.
 */
package tv.twitch.android.shared.subscriptions.web;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder;
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem;
import tv.twitch.android.core.adapters.RecyclerAdapterItem;
import tv.twitch.android.core.adapters.ViewHolderGenerator;
import tv.twitch.android.shared.subscriptions.R;
import tv.twitch.android.shared.subscriptions.models.web.SubEmoticon;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;
import tv.twitch.android.util.EmoteUrlUtil;

public class SubEmoteAdapterItem extends ModelRecyclerAdapterItem<SubEmoticon> {

    public static class SubscriberEmoteViewHolder extends AbstractTwitchRecyclerViewHolder {
        /**
         * Field initializers run after the super constructor has set itemView, so this lookup
         * searches the inflated root. A layout without emote_icon leaves this field null.
         */
        public final NetworkImageWidget icon = this.itemView.findViewById(R.id.emote_icon);

        SubscriberEmoteViewHolder(View root) {
            super(root);
        }
    }

    public SubEmoteAdapterItem(Context context, SubEmoticon model) {
        super(context, model);
    }

    /**
     * The helper builds a throwaway item and then repeats an adapter's steps in order: generate a
     * holder factory, inflate the item layout, create the holder and bind it. The parent is passed
     * only so that layout parameters resolve; with attachToRoot false the view is not added to it.
     */
    public static View generateBindedView(Context context, SubEmoticon model, ViewGroup parent) {
        SubEmoteAdapterItem emoteAdapterItem = new SubEmoteAdapterItem(context, model);
        ViewHolderGenerator viewHolderGenerator = emoteAdapterItem.newViewHolderGenerator();
        View root = LayoutInflater.from(context).inflate(emoteAdapterItem.getViewHolderResId(), parent, false);
        Objects.requireNonNull(root);
        AbstractTwitchRecyclerViewHolder viewHolder = viewHolderGenerator.generateViewHolder(root);
        // Binding has to come after the holder exists, because onBindData hands this item a holder
        // whose icon field has already been looked up.
        viewHolder.onBindData(emoteAdapterItem);
        return viewHolder.itemView;
    }

    public void bindToViewHolder(RecyclerView.ViewHolder viewHolder) {
        NetworkImageWidget icon = ((SubscriberEmoteViewHolder) viewHolder).icon;
        // The cast assumes the holder came from this item's own generator; a holder of any other
        // type throws ClassCastException. The URL is built from the model's emote id, with null
        // passed as the third argument.
        icon.setImageURL(EmoteUrlUtil.getEmoteUrl(icon.getContext(), getModel().getId(), null));
    }

    public int getViewHolderResId() {
        return R.layout.subscriber_emote_item;
    }

    /**
     * The item is its own nested item, so code that unwraps nested items gets this same instance
     * back.
     */
    public RecyclerAdapterItem nestedItem() {
        return this;
    }

    public ViewHolderGenerator newViewHolderGenerator() {
        return new ViewHolderGenerator() {
            public final AbstractTwitchRecyclerViewHolder generateViewHolder(View view) {
                return new SubscriberEmoteViewHolder(view);
            }
        };
    }
}
