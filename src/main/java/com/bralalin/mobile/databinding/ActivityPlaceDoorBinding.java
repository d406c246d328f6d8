package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of the page that places doors on a photo, under the short field names its screen reads: b the
 * photo, e the frame the doors are added to, d the lighting bar and h its row, and the buttons that add a
 * door (c), choose another design (f), e-mail the picture (g) and save it (i).
 */
public final class ActivityPlaceDoorBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView b;
    public final Button c;
    public final SeekBar d;
    public final FrameLayout e;
    public final Button f;
    public final Button g;
    public final LinearLayout h;
    public final Button i;

    public ActivityPlaceDoorBinding(LinearLayout rootView, ImageView b, Button c, SeekBar d, FrameLayout e,
            Button f, Button g, LinearLayout h, Button i) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPlaceDoorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPlaceDoorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_place_door, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPlaceDoorBinding bind(View rootView) {
        return new ActivityPlaceDoorBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.photo_image),
                RequiredViews.find(rootView, R.id.action_add_door),
                RequiredViews.find(rootView, R.id.lighting_seek_bar),
                RequiredViews.find(rootView, R.id.door_container),
                RequiredViews.find(rootView, R.id.action_browse_design),
                RequiredViews.find(rootView, R.id.action_email),
                RequiredViews.find(rootView, R.id.lighting_layout),
                RequiredViews.find(rootView, R.id.action_save));
    }
}
