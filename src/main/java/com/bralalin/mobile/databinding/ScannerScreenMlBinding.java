package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Root is the ConstraintLayout given to the constructor. The PreviewView is exposed only as a
 * field.
 */
public final class ScannerScreenMlBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final PreviewView previewView;

    public ScannerScreenMlBinding(ConstraintLayout rootLayout, PreviewView previewView) {
        this.rootLayout = rootLayout;
        this.previewView = previewView;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
