/*
 * A chat list entry that carries no data: binding does nothing, its id is null, and it always
 * inflates the whispers_item layout into a bare view holder.
 */
package tv.twitch.android.feature.social;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder;
import tv.twitch.android.core.adapters.RecyclerAdapterItem;
import tv.twitch.android.core.adapters.ViewHolderGenerator;
import tv.twitch.android.shared.chat.pub.messages.ui.ChatAdapterItem;

public class WhispersItem implements ChatAdapterItem, RecyclerAdapterItem {
    @Override
    public void bindToViewHolder(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public String getItemId() {
        return null;
    }

    @Override
    public int getViewHolderResId() {
        return R.layout.whispers_item;
    }

    @Override
    public RecyclerAdapterItem nestedItem() {
        // Returns itself, so the chat adapter treats this entry as its own recycler item.
        return this;
    }

    @Override
    public ViewHolderGenerator newViewHolderGenerator() {
        // The constructor reference is the generator, wrapping each inflated view in a holder with
        // no extra state.
        return WhispersViewHolder::new;
    }

    static class WhispersViewHolder extends AbstractTwitchRecyclerViewHolder {
        WhispersViewHolder(View view) {
            super(view);
        }
    }
}
