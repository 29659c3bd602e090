/*
 * Fills one notification row from an OnsiteNotificationModel and routes taps to a
 * NotificationCenterPresenter.NotificationActionListener. create() inflates the row layout without
 * attaching it, and the constructor finds each child view once. bind() may be called many times on
 * the same delegate. Each call sets every view for both the shown and hidden cases and replaces
 * the click listeners. The read flag drives the unread dot, the body color and weight, and the
 * background, and a tap marks the model read directly.
 */
package tv.twitch.android.feature.notification.center.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import ru.noties.markwon.Markwon;
import ru.noties.markwon.SpannableConfiguration;

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate;
import tv.twitch.android.core.strings.DateUtil;
import tv.twitch.android.shared.notification.center.data.OnsiteNotificationModel;
import tv.twitch.android.shared.notification.center.data.OnsiteNotificationType;
import tv.twitch.android.shared.ui.elements.GlideHelper;
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget;
import tv.twitch.android.util.StringUtils;

public class NotificationViewDelegate extends BaseViewDelegate {
    private ConstraintLayout mRoot;
    /**
     * Background taken from the layout at construction. It is restored on each bind because a tap
     * on an unread row replaces it with a solid color.
     */
    private Drawable mRootBackground;
    private FrameLayout mUnreadIndicator;
    private NetworkImageWidget mThumbnail;
    private TextView mBody;
    private TextView mTimeAgo;
    private TextView mCategorySeparator;
    private TextView mCategory;

    private NotificationViewDelegate(Context context, View view) {
        super(context, view);
        mUnreadIndicator = view.findViewById(tv.twitch.android.feature.notification.center.R.id.unread_indicator);
        mRoot = view.findViewById(tv.twitch.android.feature.notification.center.R.id.root);
        mRootBackground = mRoot.getBackground();
        mThumbnail = view.findViewById(tv.twitch.android.feature.notification.center.R.id.thumbnail);
        mBody = view.findViewById(tv.twitch.android.feature.notification.center.R.id.body);
        mTimeAgo = view.findViewById(tv.twitch.android.feature.notification.center.R.id.time_ago);
        mCategory = view.findViewById(tv.twitch.android.feature.notification.center.R.id.notification_category);
        mCategorySeparator = view.findViewById(tv.twitch.android.feature.notification.center.R.id.notification_category_separator);
    }

    public static NotificationViewDelegate create(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(tv.twitch.android.feature.notification.center.R.layout.notification_view_delegate, container, false);
        Context context = inflater.getContext();
        return new NotificationViewDelegate(context, contentView);
    }

    /**
     * True only when the type string is non-empty and OnsiteNotificationType.fromString maps it to
     * one of the seven listed types. An empty type, a null from fromString or any other type gives
     * false, and the thumbnail then uses rounded corners.
     */
    private boolean shouldUseCircleAvatarForNotificationType(OnsiteNotificationModel model) {
        String type = model.getType();
        if (!StringUtils.isEmpty(type)) {
            OnsiteNotificationType onsiteNotificationType = OnsiteNotificationType.fromString(type);
            if (onsiteNotificationType != null) {
                switch (onsiteNotificationType) {
                    case HotClip:
                    case HotClipFollower:
                    case SubGiftReceived:
                    case VodComment:
                    case VodCommentMod:
                    case VodCommentReply:
                    case VodUpload:
                        return true;
                    default:
                        return false;
                }
            }
        }
        return false;
    }

    public void bind(OnsiteNotificationModel notification,
                     NotificationCenterPresenter.NotificationActionListener actionListener,
                     int position) {
        // Restores the original background first, since an earlier tap may have set it to
        // background_base.
        mRoot.setBackground(mRootBackground);
        // The listener runs before the read flag changes, so at call time it sees the model still
        // unread. A null listener still lets the tap mark the row read.
        mRoot.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onNotificationClicked(notification, position);
            }
            // Only the background changes here; the unread dot and the body style follow the read
            // flag on the next bind.
            if (!notification.getRead()) {
                notification.setRead(true);
                mRoot.setBackgroundColor(ContextCompat.getColor(getContext(), tv.twitch.android.core.resources.R.color.background_base));
            }
        });

        mRoot.setOnLongClickListener(v -> {
            if (actionListener != null) {
                actionListener.onNotificationLongPress(notification, getContentView(), position);
            }
            // Returning true consumes the long press, so it does not also trigger the row's click
            // listener.
            return true;
        });

        if (notification.getRead()) {
            mUnreadIndicator.setVisibility(View.GONE);
        } else {
            mUnreadIndicator.setVisibility(View.VISIBLE);
        }

        // The thumbnail shows only for a non-empty URL. Fallback, placeholder and display mode are
        // set on every bind so a reused row does not keep the previous type's circle crop.
        if (!StringUtils.isEmpty(notification.getThumbnailUrl())) {
            mThumbnail.setVisibility(View.VISIBLE);
            if (shouldUseCircleAvatarForNotificationType(notification)) {
                mThumbnail.setFallbackId(tv.twitch.android.core.resources.R.drawable.user_placeholder_circular);
                mThumbnail.setPlaceholderResId(tv.twitch.android.core.resources.R.drawable.user_placeholder_circular);
                mThumbnail.setImageDisplayMode(GlideHelper.DisplayMode.CIRCLE_CROP);
            } else {
                mThumbnail.setFallbackId(0);
                mThumbnail.setPlaceholderResId(0);
                mThumbnail.setImageDisplayMode(GlideHelper.DisplayMode.ROUNDED_CORNERS);
            }
            mThumbnail.setImageURL(notification.getThumbnailUrl());
            // Because the thumbnail has its own listener, a tap on it reports
            // onNotificationProfileClicked rather than onNotificationClicked.
            mThumbnail.setOnClickListener(v -> {
                if (actionListener != null) {
                    actionListener.onNotificationProfileClicked(notification, position);
                }
            });
        } else {
            mThumbnail.setVisibility(View.GONE);
        }

        if (notification.getBody() != null) {
            // Parse the markdown body and show it as plain text
            String markwonBody = Markwon.markdown(SpannableConfiguration.create(getContext()), notification.getBody()).toString();
            mBody.setText(markwonBody);
            mBody.setVisibility(View.VISIBLE);
            if (notification.getRead()) {
                mBody.setTextColor(getContext().getResources().getColor(tv.twitch.android.core.resources.R.color.text_alt_2));
                mBody.setTypeface(null, Typeface.NORMAL);
            } else {
                mBody.setTextColor(getContext().getResources().getColor(tv.twitch.android.core.resources.R.color.text_base));
                mBody.setTypeface(null, Typeface.BOLD);
            }
        } else {
            mBody.setVisibility(View.GONE);
        }

        // Prefers updatedAt for the relative time and falls back to createdAt when updatedAt is
        // empty. The label is hidden only when both are empty. The 24-hour grouping in
        // NotificationCenterAdapterBinder uses createdAt only.
        if (!StringUtils.isEmpty(notification.getUpdatedAt())) {
            mTimeAgo.setVisibility(View.VISIBLE);
            mTimeAgo.setText(DateUtil.formatRelativeDateString(getContext(), notification.getUpdatedAt()));
        } else if (!StringUtils.isEmpty(notification.getCreatedAt())) {
            mTimeAgo.setVisibility(View.VISIBLE);
            mTimeAgo.setText(DateUtil.formatRelativeDateString(getContext(), notification.getCreatedAt()));
        } else {
            mTimeAgo.setVisibility(View.GONE);
        }

        // When there is no category, both the separator and the category text are cleared so a
        // reused row drops the old values. The shown text comes from the category's display
        // resource, not from its toString.
        if (notification.getCategory() != null && !StringUtils.isEmpty(notification.getCategory().toString())) {
            mCategorySeparator.setText(getContext().getResources().getText(tv.twitch.android.core.strings.R.string.notification_category_separator));
            mCategory.setText(getContext().getResources().getText(notification.getCategory().getDisplayTextResId()));
        } else {
            mCategorySeparator.setText(null);
            mCategory.setText(null);
        }
    }
}
