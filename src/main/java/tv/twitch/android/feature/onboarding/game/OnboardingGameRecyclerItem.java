/*
 * Binds one selectable game to a row, showing its cover image and name plus a follow indicator
 * that is visible while the wrapped game is selected. A tap flips the model's selected flag,
 * updates the indicator at once, and reports the game and its adapter position to the click
 * listener given at construction. The view holder from the last bind is kept so the indicator can
 * be updated after binding.
 */
package tv.twitch.android.feature.onboarding.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder;
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem;
import tv.twitch.android.core.adapters.RecyclerAdapterItem;
import tv.twitch.android.core.adapters.ViewHolderGenerator;
import tv.twitch.android.feature.onboarding.R;
import tv.twitch.android.models.onboarding.OnboardingGameWrapper;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;

public class OnboardingGameRecyclerItem extends ModelRecyclerAdapterItem<OnboardingGameWrapper> implements RecyclerAdapterItem {
    /**
     * Null until the first bind, then holds the most recently bound holder, which setSelected
     * writes to.
     */
    private OnboardingGameViewHolder mGameViewHolder;
    private final OnboardingGamesPresenter.OnboardingGameClickListener mOnboardingGameClickListener;

    public OnboardingGameRecyclerItem(Context context, OnboardingGameWrapper model, OnboardingGamesPresenter.OnboardingGameClickListener onboardingGameClickListener) {
        super(context, model);
        mOnboardingGameClickListener = onboardingGameClickListener;
    }

    /**
     * Does nothing before a holder is bound, and GONE rather than INVISIBLE means the hidden
     * indicator takes no layout space.
     */
    private void setSelected(boolean selected) {
        if (mGameViewHolder != null) {
            mGameViewHolder.followIndicator.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void bindToViewHolder(RecyclerView.ViewHolder holder) {
        mGameViewHolder = (OnboardingGameViewHolder) holder;

        mGameViewHolder.gameCover.setImageURL(getModel().getCoverUrl());
        mGameViewHolder.gameName.setText(getModel().getDisplayName());
        setSelected(getModel().isSelected());

        mGameViewHolder.itemView.setOnClickListener(clickedView -> {
            // The model is toggled before the listener runs, so onGameClick sees the new state;
            // for example, a tap on an unselected game reaches the listener with isSelected
            // already true.
            getModel().setSelected(!getModel().isSelected());
            setSelected(getModel().isSelected());
            mOnboardingGameClickListener.onGameClick(getModel(), mGameViewHolder.getAdapterPosition());
        });
    }

    @Override
    public int getViewHolderResId() {
        return R.layout.onboarding_game_item;
    }

    @Override
    public RecyclerAdapterItem nestedItem() {
        return this;
    }

    @Override
    public ViewHolderGenerator newViewHolderGenerator() {
        return OnboardingGameViewHolder::new;
    }

    static class OnboardingGameViewHolder extends AbstractTwitchRecyclerViewHolder {
        final NetworkImageWidget gameCover;
        final ViewGroup followIndicator;
        final TextView gameName;

        OnboardingGameViewHolder(View itemView) {
            super(itemView);

            gameCover = itemView.findViewById(R.id.game_cover);
            followIndicator = itemView.findViewById(R.id.follow_indicator);
            gameName = itemView.findViewById(R.id.game_name);
        }
    }
}
