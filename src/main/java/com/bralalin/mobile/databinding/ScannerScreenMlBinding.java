/*
 * View binding for the ML camera scan screen: a ConstraintLayout root holding a PreviewView.
 * inflate inflates with no parent, so nothing is attached and the caller places the root. It then
 * finds the preview by id beneath that root.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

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

    /** Inflates the ML Kit scan screen (layout scanner_screen_ml): the camera preview filling the screen. */
    public static ScannerScreenMlBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.scanner_screen_ml, null, false);
        // The root must be a ConstraintLayout for this cast to succeed.
        return new ScannerScreenMlBinding((ConstraintLayout) root, RequiredViews.find(root, R.id.preview_view));
    }
}
