package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;
import com.budiyev.android.codescanner.CodeScannerView;

/**
 * getRoot returns the primary scanner view, the camera preview. The secondary scanner is exposed only as a field.
 */
public final class ScannerScreenBinding implements ViewBinding {
    public final CodeScannerView scannerPreviewView;
    public final CodeScannerView secondaryCodeScanner;

    public ScannerScreenBinding(CodeScannerView scanner, CodeScannerView secondaryScanner) {
        this.scannerPreviewView = scanner;
        this.secondaryCodeScanner = secondaryScanner;
    }

    @Override
    public final View getRoot() {
        return scannerPreviewView;
    }

    /** Inflates the scan screen (layout scanner_screen), whose root is the scanner's view; it has no second scanner. */
    public static ScannerScreenBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.scanner_screen, null, false);
        return new ScannerScreenBinding((CodeScannerView) root, null);
    }
}
