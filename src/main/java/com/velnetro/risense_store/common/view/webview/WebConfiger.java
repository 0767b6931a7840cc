/*
 * Carries web view display settings: a night mode flag, an optional progress bar, a title
 * TextView, a title toolbar and a list of WebBlocker rules. These are assembled through the nested
 * Builder, whose setters each return the builder for chaining. Build copies every field into a new
 * WebConfiger, so later builder calls do not change an instance that was already built. The
 * blocker list is shared by reference rather than copied. Views left unset stay null, as does the
 * blocker list.
 */
package com.velnetro.risense_store.common.view.webview;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

public class WebConfiger {
    boolean isNightMode = false;
    ProgressBar progressBar = null;
    TextView titleTextView = null;
    Toolbar toolbar_ToWriteTitle = null;
    List<WebBlocker> blocker = null;

    public WebConfiger(Builder builder) {
        this.isNightMode = builder.isNightMode;
        this.progressBar = builder.progressBar;
        this.titleTextView = builder.titleTextView;
        this.toolbar_ToWriteTitle = builder.toolbar_ToWriteTitle;
        this.blocker = builder.blocker;
    }

    public List<WebBlocker> getBlocker() {
        return blocker;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public Toolbar getToolbar_ToWriteTitle() {
        return toolbar_ToWriteTitle;
    }

    /**
     * Treats a null list and an empty list alike as having no blockers, so callers need no
     * separate null check.
     */
    public boolean hasBlocker() {
        return this.blocker != null && this.blocker.size() > 0;
    }

    public boolean isNightMode() {
        return isNightMode;
    }

    public static class Builder {
        WebConfiger webConfiger = null;
        boolean isNightMode = false;
        ProgressBar progressBar = null;
        TextView titleTextView = null;
        Toolbar toolbar_ToWriteTitle = null;
        List<WebBlocker> blocker = null;

        public Builder() {
        }

        /**
         * Can be called repeatedly; each call yields a separate WebConfiger that holds the same
         * view and list references.
         */
        public WebConfiger Build() {
            return new WebConfiger(this);
        }

        public Builder setBlocker(List<WebBlocker> blocker) {
            this.blocker = blocker;
            return this;
        }

        public Builder setNightMode(boolean nightMode) {
            isNightMode = nightMode;
            return this;
        }

        public Builder setProgressBar(ProgressBar progressBar) {
            this.progressBar = progressBar;
            return this;
        }

        public Builder setTitleTextView(TextView titleTextView) {
            this.titleTextView = titleTextView;
            return this;
        }

        public Builder setToolbar_ToWriteTitle(Toolbar toolbar_ToWriteTitle) {
            this.toolbar_ToWriteTitle = toolbar_ToWriteTitle;
            return this;
        }

    }
}
