/*
 * Gives typed access to the nine views of the activity_place_door layout. inflate builds the tree
 * detached, optionally attaches it, and hands the root to bind. bind looks up every required view
 * with RequiredViews.find and passes them, with the root cast to LinearLayout, to the constructor.
 */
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
 * View binding of the page that places doors on a photo: the photo, the frame the doors are added to, the
 * lighting bar and its row, and the buttons that add a door, choose another design, e-mail the picture and
 * save it.
 */
public final class ActivityPlaceDoorBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView photoImage;
    public final Button actionAddDoor;
    /**
     * A SeekBar, whose position is read with getProgress within the range its layout sets.
     */
    public final SeekBar lightingSeekBar;
    /**
     * Only the frame is bound; views added to it later are not tracked by this binding.
     */
    public final FrameLayout doorContainer;
    public final Button actionBrowseDesign;
    public final Button actionEmail;
    public final LinearLayout lightingLayout;
    public final Button actionSave;

    /**
     * The parameters mix four Buttons and two LinearLayouts counting the root, so swapping two of
     * the same type in bind would compile and silently bind the wrong view.
     */
    public ActivityPlaceDoorBinding(LinearLayout rootView, ImageView photoImage, Button actionAddDoor,
            SeekBar lightingSeekBar, FrameLayout doorContainer, Button actionBrowseDesign, Button actionEmail,
            LinearLayout lightingLayout, Button actionSave) {
        this.rootView = rootView;
        this.photoImage = photoImage;
        this.actionAddDoor = actionAddDoor;
        this.lightingSeekBar = lightingSeekBar;
        this.doorContainer = doorContainer;
        this.actionBrowseDesign = actionBrowseDesign;
        this.actionEmail = actionEmail;
        this.lightingLayout = lightingLayout;
        this.actionSave = actionSave;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityPlaceDoorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPlaceDoorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the layout root is returned; addView attaches it below.
        View root = inflater.inflate(R.layout.activity_place_door, parent, false);
        // attachToParent true with a null parent makes addView throw.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPlaceDoorBinding bind(View rootView) {
        // Arguments are evaluated left to right, so lookups follow the constructor order from
        // photo_image to action_save.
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
