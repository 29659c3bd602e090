/*
 * Acts as a recycler section whose header shows a channel title and description above the
 * section's items. Callers store the labels with setLabels, and the next call to bindToViewHolder
 * copies them into the header holder built by this section's generator. The holder also looks up
 * benefit, logo and divider views, but binding sets only the two text views.
 */
package tv.twitch.android.shared.subscriptions.web;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder;
import tv.twitch.android.core.adapters.RecyclerAdapterItem;
import tv.twitch.android.core.adapters.RecyclerAdapterSection;
import tv.twitch.android.core.adapters.ViewHolderGenerator;
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityType;
import tv.twitch.android.shared.subscriptions.R;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

public class SubscriptionInfoSection extends RecyclerAdapterSection {
    /**
     * This keeps the header holder from the most recent bind. It stays null until the first bind
     * has happened.
     */
    private SubscriptionInfoPanelHeaderViewHolder mHeaderHolder;
    private CharSequence mDescription;
    private CharSequence mTitle;
    private final PrimaryFragmentActivityType primaryFragmentActivityType;

    private static class SubscriptionInfoPanelHeaderViewHolder extends AbstractTwitchRecyclerViewHolder {
        final LinearLayout benefitsContainer = this.itemView.findViewById(R.id.benefits_container);
        final NetworkImageWidget channelLogo = this.itemView.findViewById(R.id.channel_logo);
        final TextView channelTitle = this.itemView.findViewById(R.id.channel_title);
        final TextView channelDescription = this.itemView.findViewById(R.id.channel_description);
        final View headerDivider = this.itemView.findViewById(R.id.header_divider);

        SubscriptionInfoPanelHeaderViewHolder(View root) {
            super(root);
        }
    }

    public SubscriptionInfoSection(ArrayList<RecyclerAdapterItem> items, PrimaryFragmentActivityType primaryFragmentActivityType) {
        super(items);
        this.primaryFragmentActivityType = primaryFragmentActivityType;
    }

    /**
     * The cast requires a holder made by this section's generator. Labels set after this call do
     * not reach the screen until the next bind, and a null title or description shows as empty
     * text.
     */
    public void bindToViewHolder(RecyclerView.ViewHolder holder) {
        this.mHeaderHolder = (SubscriptionInfoPanelHeaderViewHolder) holder;
        this.mHeaderHolder.channelTitle.setText(this.mTitle);
        this.mHeaderHolder.channelDescription.setText(this.mDescription);
    }

    public int getViewHolderResId() {
        return R.layout.subscription_info_panel_header;
    }

    public ViewHolderGenerator newViewHolderGenerator() {
        return new ViewHolderGenerator() {
            public final AbstractTwitchRecyclerViewHolder generateViewHolder(View view) {
                return new SubscriptionInfoPanelHeaderViewHolder(view);
            }
        };
    }

    /**
     * This only stores the labels and never touches a view that is already bound. For example,
     * calling it after a bind leaves the old text showing until bindToViewHolder runs again.
     */
    public void setLabels(CharSequence title, CharSequence description) {
        this.mTitle = title;
        this.mDescription = description;
    }
}
