/*
 * Adapter section that starts with an empty item list. It supplies only the loading_accessory_item
 * layout and a view holder that binds nothing, so the layout's own content is what appears.
 */
package tv.twitch.android.shared.clips.list;

import android.view.View;

import java.util.ArrayList;

import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder;
import tv.twitch.android.core.adapters.RecyclerAdapterSection;
import tv.twitch.android.core.adapters.ViewHolderGenerator;

public class LoadingAccessoryAdapterSection extends RecyclerAdapterSection {
    public LoadingAccessoryAdapterSection() {
        // Each instance gets its own new empty list.
        super(new ArrayList<>());
    }

    @Override
    public int getViewHolderResId() {
        return R.layout.loading_accessory_item;
    }

    @Override
    public ViewHolderGenerator newViewHolderGenerator() {
        return LoadingAccessoryViewHolder::new;
    }

    /**
     * Keeps no view references because nothing in the layout is bound.
     */
    private static class LoadingAccessoryViewHolder extends AbstractTwitchRecyclerViewHolder {
        LoadingAccessoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
