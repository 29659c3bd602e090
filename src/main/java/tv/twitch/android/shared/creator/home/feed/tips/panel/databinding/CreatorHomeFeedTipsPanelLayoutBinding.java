/*
 * Binds the tips panel layout: a LinearLayout root with a TitleSmall header and an included card.
 * The card is exposed as a nested CreatorHomeFeedTipsPanelCardLayoutBinding rather than as a raw
 * view. inflate passes the inflated root to bind, which resolves the card first and then the
 * header.
 */
package tv.twitch.android.shared.creator.home.feed.tips.panel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;
import tv.twitch.android.shared.creator.home.feed.tips.panel.R;

public final class CreatorHomeFeedTipsPanelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Reaching the card's children goes through this nested binding's fields, for example
   * cardContainer.ctaButton.
   */
  @NonNull
  public final CreatorHomeFeedTipsPanelCardLayoutBinding cardContainer;

  @NonNull
  public final TitleSmall panelHeader;

  private CreatorHomeFeedTipsPanelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CreatorHomeFeedTipsPanelCardLayoutBinding cardContainer,
      @NonNull TitleSmall panelHeader) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.panelHeader = panelHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreatorHomeFeedTipsPanelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreatorHomeFeedTipsPanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.creator_home_feed_tips_panel_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreatorHomeFeedTipsPanelLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_container;
      // The card is looked up as a plain View because it is bound again below by its own binding
      // class.
      View cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }
      // The nested bind runs before the header lookup. If a child inside the card is missing, the
      // card binding throws its own exception naming that child, and panel_header is never
      // checked. The card root must also be a CardView.
      CreatorHomeFeedTipsPanelCardLayoutBinding binding_cardContainer = CreatorHomeFeedTipsPanelCardLayoutBinding.bind(cardContainer);

      id = R.id.panel_header;
      TitleSmall panelHeader = ViewBindings.findChildViewById(rootView, id);
      if (panelHeader == null) {
        break missingId;
      }

      return new CreatorHomeFeedTipsPanelLayoutBinding((LinearLayout) rootView,
          binding_cardContainer, panelHeader);
    }
    // Only card_container or panel_header can reach this point; missing views inside the card are
    // reported by the nested bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
