/*
 * Binds the ratio_item layout, a LinearLayout root holding four TextViews and a MyRatioImageView,
 * to typed fields. It offers only the three-argument inflate, so callers pass a parent and an
 * attach flag. inflate hands the root to bind, which checks five ids in order and throws naming
 * the first one missing.
 */
package com.velnetro.risense_store.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;
import com.velnetro.risense_store.common.view.MyRatioImageView;

public final class RatioItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView titleText;

    /**
     * The element under R.id.cover_image must be a MyRatioImageView or a subclass of it. Otherwise
     * the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final MyRatioImageView coverImage;

    @NonNull
    public final TextView subtitleText;

    private RatioItemBinding(@NonNull LinearLayout rootView, @NonNull TextView countText,
            @NonNull TextView priceText, @NonNull TextView titleText,
            @NonNull MyRatioImageView coverImage, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.countText = countText;
        this.priceText = priceText;
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RatioItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false here so bind receives the inflated root itself. A true attachToParent
        // then needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.ratio_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RatioItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be named in the exception.
        int id;
        // The first null lookup breaks out with id set to it. For example, a layout lacking
        // R.id.price_text fails after the count text was found, and the message names price_text.
        missingId: {
            id = R.id.count_text;
            TextView countText = rootView.findViewById(R.id.count_text);
            if (countText == null) {
                break missingId;
            }

            id = R.id.price_text;
            TextView priceText = rootView.findViewById(R.id.price_text);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.ratio_item_title_text;
            TextView titleText = rootView.findViewById(R.id.ratio_item_title_text);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.cover_image;
            MyRatioImageView coverImage = rootView.findViewById(R.id.cover_image);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = rootView.findViewById(R.id.subtitle_text);
            if (subtitleText == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new RatioItemBinding((LinearLayout) rootView, countText, priceText, titleText,
                    coverImage, subtitleText);
        }
        // Maps the recorded id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
