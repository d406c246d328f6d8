package com.bralalin.mobile.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.budiyev.android.codescanner.CodeScannerView;

/**
 * getRoot returns the primary scanner view. The secondary scanner is exposed only as a field.
 */
public final class ScannerScreenBinding implements ViewBinding {
    public final CodeScannerView codeScanner;
    public final CodeScannerView secondaryCodeScanner;

    public ScannerScreenBinding(CodeScannerView scanner, CodeScannerView secondaryScanner) {
        this.codeScanner = scanner;
        this.secondaryCodeScanner = secondaryScanner;
    }

    @Override
    public final View getRoot() {
        return codeScanner;
    }
}
