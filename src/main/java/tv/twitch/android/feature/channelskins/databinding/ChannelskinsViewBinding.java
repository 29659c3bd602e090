/*
 * Inflates the channel skins layout and binds its child views into one object with typed, non-null
 * fields. Callers either use one of the two inflate overloads or pass an already inflated root to
 * bind, which looks up each child by id in a fixed order. The views are kept in final fields, so
 * each lookup happens once and later code reads the fields directly. If any expected child is
 * absent, bind throws instead of returning a partial binding.
 */
package tv.twitch.android.feature.channelskins.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.feature.channelskins.R;
import tv.twitch.android.shared.ui.elements.image.AspectRatioMaintainingNetworkImageWidget;

public final class ChannelskinsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AspectRatioMaintainingNetworkImageWidget brandAvatar;

  @NonNull
  public final ConstraintLayout channelskinsContainer;

  @NonNull
  public final AspectRatioMaintainingNetworkImageWidget creatorAvatar;

  @NonNull
  public final ImageView ctaArrow;

  @NonNull
  public final LinearLayout ctaMessageContainer;

  @NonNull
  public final TextView ctaMessageText;

  @NonNull
  public final ImageView ximg;

  private ChannelskinsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AspectRatioMaintainingNetworkImageWidget brandAvatar,
      @NonNull ConstraintLayout channelskinsContainer,
      @NonNull AspectRatioMaintainingNetworkImageWidget creatorAvatar,
      @NonNull ImageView ctaArrow, @NonNull LinearLayout ctaMessageContainer,
      @NonNull TextView ctaMessageText, @NonNull ImageView ximg) {
    this.rootView = rootView;
    this.brandAvatar = brandAvatar;
    this.channelskinsContainer = channelskinsContainer;
    this.creatorAvatar = creatorAvatar;
    this.ctaArrow = ctaArrow;
    this.ctaMessageContainer = ctaMessageContainer;
    this.ctaMessageText = ctaMessageText;
    this.ximg = ximg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelskinsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelskinsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater use the parent's layout params while
    // returning the inflated root itself rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.channelskins_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelskinsViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so after a failed lookup the break leaves id
    // naming exactly the view that was missing.
    missingId: {
      id = R.id.brand_avatar;
      AspectRatioMaintainingNetworkImageWidget brandAvatar = ViewBindings.findChildViewById(rootView, id);
      if (brandAvatar == null) {
        break missingId;
      }

      // The root layout itself serves as the container.
      ConstraintLayout channelskinsContainer = (ConstraintLayout) rootView;

      id = R.id.creator_avatar;
      AspectRatioMaintainingNetworkImageWidget creatorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (creatorAvatar == null) {
        break missingId;
      }

      id = R.id.cta_arrow;
      ImageView ctaArrow = ViewBindings.findChildViewById(rootView, id);
      if (ctaArrow == null) {
        break missingId;
      }

      id = R.id.cta_message_container;
      LinearLayout ctaMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (ctaMessageContainer == null) {
        break missingId;
      }

      id = R.id.cta_message_text;
      TextView ctaMessageText = ViewBindings.findChildViewById(rootView, id);
      if (ctaMessageText == null) {
        break missingId;
      }

      id = R.id.ximg;
      ImageView ximg = ViewBindings.findChildViewById(rootView, id);
      if (ximg == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a root of any other type fails here with a
      // ClassCastException.
      return new ChannelskinsViewBinding((ConstraintLayout) rootView, brandAvatar,
          channelskinsContainer, creatorAvatar, ctaArrow, ctaMessageContainer, ctaMessageText,
          ximg);
    }
    // Turns the failing numeric id into its resource name, so the thrown message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
