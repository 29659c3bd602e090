/*
 * Shows a game's cover image in a row of the selected games list; unlike the selectable item it
 * shows no name or indicator and sets no click listener. nestedItem returns the item itself, and
 * newViewHolderGenerator builds the holder that looks up the cover view.
 */
package tv.twitch.android.feature.onboarding.game;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder;
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem;
import tv.twitch.android.core.adapters.RecyclerAdapterItem;
import tv.twitch.android.core.adapters.ViewHolderGenerator;
import tv.twitch.android.feature.onboarding.R;
import tv.twitch.android.models.onboarding.OnboardingGameWrapper;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

public class OnboardingSelectedGameRecyclerItem extends ModelRecyclerAdapterItem<OnboardingGameWrapper> {

    /**
     * The constructor is package-private, so only classes in the game package can create these
     * items.
     */
    OnboardingSelectedGameRecyclerItem(Context context, OnboardingGameWrapper model) {
        super(context, model);
    }

    @Override
    public void bindToViewHolder(RecyclerView.ViewHolder viewHolder) {
        // The cast relies on the adapter having built this holder through newViewHolderGenerator,
        // and any other holder type throws ClassCastException.
        OnboardingSelectedGameViewHolder onboardingSelectedGameViewHolder = (OnboardingSelectedGameViewHolder) viewHolder;
        onboardingSelectedGameViewHolder.gameCover.setImageURL(getModel().getCoverUrl());
    }

    @Override
    public int getViewHolderResId() {
        return R.layout.onboarding_selected_game_item;
    }

    @Override
    public RecyclerAdapterItem nestedItem() {
        return this;
    }

    @Override
    public ViewHolderGenerator newViewHolderGenerator() {
        return OnboardingSelectedGameViewHolder::new;
    }

    static class OnboardingSelectedGameViewHolder extends AbstractTwitchRecyclerViewHolder {
        final NetworkImageWidget gameCover;

        OnboardingSelectedGameViewHolder(View itemView) {
            super(itemView);

            gameCover = itemView.findViewById(R.id.game_cover);
        }
    }
}
