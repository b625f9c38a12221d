// Stand-in for Facebook's SDK (see FacebookSdk): the link that a share dialog shows.
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent {
    private final String text;

    private ShareLinkContent(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }

    public static class Builder {
        private final StringBuilder text = new StringBuilder();

        /**
         * These setters only append text, so a repeated call keeps both values. Facebook's builder
         * stores each field and keeps the last value.
         */
        public Builder setContentUrl(Uri contentUrl) {
            text.append(" url=").append(contentUrl);
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            text.append(" image=").append(imageUrl);
            return this;
        }

        public Builder setContentTitle(String contentTitle) {
            text.append(" title=").append(contentTitle);
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            text.append(" description=").append(contentDescription);
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(text.toString().trim());
        }
    }
}
