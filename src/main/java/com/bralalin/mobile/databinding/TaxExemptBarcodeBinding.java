/*
 * Abstract data binding base for the tax exempt barcode layout, holding the barcode ImageView and
 * the TaxExemptCertificate that subclasses render.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.R;

import core.bralalin.wallet.model.TaxExemptCertificate;

public abstract class TaxExemptBarcodeBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;

    public TaxExemptCertificate mCertificate;

    public final ImageView barcodeImage;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public TaxExemptBarcodeBinding(DataBindingComponent _bindingComponent, View _root
        , ImageView barcodeImage
    ) {
        // A local field count of 0, matching LOCAL_FIELD_COUNT, means no observable fields are
        // tracked.
        super(_root, _bindingComponent, 0);
        this.barcodeImage = barcodeImage;
    }

    public static TaxExemptBarcodeBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no DataBindingComponent, so the returned root is detached
        // and left for the caller to place.
        return ViewDataBinding.inflateInternal(inflater, R.layout.tax_exempt_barcode, null, false, null);
    }

    public abstract void setCertificate(TaxExemptCertificate certificate);
}
