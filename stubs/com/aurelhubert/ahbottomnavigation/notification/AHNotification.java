/*
 * Stand-in for the AHBottomNavigation library (not served by any registry here): the badge text and
 * colours shown on a tab. Only the members the project calls.
 */
package com.aurelhubert.ahbottomnavigation.notification;

import androidx.annotation.ColorInt;

public class AHNotification {
    String text;
    @ColorInt
    int textColor;
    @ColorInt
    int backgroundColor;

    public String getText() {
        return text;
    }

    @ColorInt
    public int getTextColor() {
        return textColor;
    }

    @ColorInt
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public static class Builder {
        private final AHNotification notification = new AHNotification();

        public Builder setText(String text) {
            notification.text = text;
            return this;
        }

        public Builder setTextColor(@ColorInt int textColor) {
            notification.textColor = textColor;
            return this;
        }

        public Builder setBackgroundColor(@ColorInt int backgroundColor) {
            notification.backgroundColor = backgroundColor;
            return this;
        }

        public AHNotification build() {
            return notification;
        }
    }
}
