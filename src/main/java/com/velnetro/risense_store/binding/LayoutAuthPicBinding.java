/*
 * Wraps an already built photo section of a form: a tip TextView and three slots. Each slot is a
 * FrameLayout with an ImageView, a background view and a reload view. This binding has only bind
 * and no inflate, since its constructor is private. So the section is inflated or included
 * elsewhere and its root is passed in. All image loading and toggling between background and image
 * is done by the holder.
 */
package com.velnetro.risense_store.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velnetro.risense_store.R;

/**
 * The photo part of the pay-authentication legal-person form: ID card face and national sides and
 * the business licence, each with its image, empty-state background and re-upload mark.
 */
public final class LayoutAuthPicBinding implements ViewBinding {
    /**
     * Typed as plain View and never cast, so the root may be any view type.
     */
    @NonNull
    private final View rootView;
    public final TextView cardTip;
    public final FrameLayout faceLayout;
    public final ImageView faceImage;
    public final View faceBg;
    public final View reloadFace;
    public final FrameLayout nationalLayout;
    public final ImageView nationalImage;
    public final View nationalBg;
    public final View reloadNational;
    public final FrameLayout licenseLayout;
    public final ImageView licenseImage;
    public final View licenseBg;
    public final View reloadLicense;

    private LayoutAuthPicBinding(@NonNull View rootView) {
        this.rootView = rootView;
        // Each lookup searches the whole subtree under rootView; an id missing from that subtree
        // leaves its field null.
        cardTip = rootView.findViewById(R.id.card_tip);
        faceLayout = rootView.findViewById(R.id.face_layout);
        faceImage = rootView.findViewById(R.id.face_image);
        faceBg = rootView.findViewById(R.id.face_bg);
        reloadFace = rootView.findViewById(R.id.reload_face);
        nationalLayout = rootView.findViewById(R.id.national_layout);
        nationalImage = rootView.findViewById(R.id.national_image);
        nationalBg = rootView.findViewById(R.id.national_bg);
        reloadNational = rootView.findViewById(R.id.reload_national);
        licenseLayout = rootView.findViewById(R.id.license_layout);
        licenseImage = rootView.findViewById(R.id.license_image);
        licenseBg = rootView.findViewById(R.id.license_bg);
        reloadLicense = rootView.findViewById(R.id.reload_license);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Binds the photo views found under rootView. */
    @NonNull
    public static LayoutAuthPicBinding bind(@NonNull View rootView) {
        return new LayoutAuthPicBinding(rootView);
    }
}
