/*
 * Concrete bargain tile binding that maps eight view slots from the inflated tree, clears their
 * tags and then follows a dirty-flag cycle. setVariable with id 42 (disabled) or 79 (select)
 * stores the value, raises 0x1 or 0x2 and requests a rebind, and invalidateAll raises 0x4.
 * executeBindings takes and clears the flags under the lock. It derives clickability and the eight
 * select strings only for the bits that are set, and writes only the views those bits cover.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.search.model.SelectDTO;

public class SearchBargainContainerBindingImpl extends SearchBargainContainerBinding {
    /**
     * Views located by id rather than by binding tag; the view with this id is mapped to slot 7 of
     * the bindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray(); static {
        sViewsWithIds.put(R.id.search_bargain_container_view, 7); }
    /**
     * Starts with every bit set, until invalidateAll() in the constructor narrows it to 0x4.
     */
    public long dirtyFlags = -1;
    public final LinearLayout container;
    public final TextView unitView;
    public SearchBargainContainerBindingImpl(View root) {
        // Eight slots, 0 to 7, are filled from the root tree.
        this(root, ViewDataBinding.mapBindings(root, 8, null, sViewsWithIds)); }

    // The views are mapped once and handed over before the super call runs.
    private SearchBargainContainerBindingImpl(View root, Object[] bindings) {
        // Slots map as follows: 6 limited-time offer, 1 image, 3 price, 5 you-save and 2 title,
        // with the root container in 0 and the unit text in 4.
        super(null, root, (TextView) bindings[6], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[2]); this.container = (LinearLayout) bindings[0]; this.container.setTag(null);
        this.unitView = (TextView) bindings[4]; this.unitView.setTag(null);
        this.limitedTimeOfferView.setTag(null);
        this.imageView.setTag(null);
        this.priceView.setTag(null);
        this.youSaveView.setTag(null);
        this.titleView.setTag(null);
        // invalidateAll runs after every view is assigned, so the first pass, at 0x4, fills all of
        // them.
        setRootTag(root); invalidateAll(); }
    @Override
    public final void executeBindings() {
        long dirtyFlags; 
        synchronized(this) {
            // Taken and zeroed together under the lock, so a flag raised during the pass survives
            // for the next one.
            dirtyFlags = this.dirtyFlags; this.dirtyFlags = 0; }
        boolean disabled = this.disabled;
        SelectDTO select = this.select;
        // These defaults are used when their branch is skipped. A null select leaves all eight
        // strings null, so the views are written with null text, transition name, description and
        // image path.
        boolean clickable = false;
        java.lang.String formattedTitleSelectSelectDTOFormattedTitle = null;
        java.lang.String limitedTimeOfferSelectSelectDTOLimitedTimeOffer = null;
        java.lang.String imagePathSelectSelectDTOImagePath = null;
        java.lang.String itemIdSelectSelectDTOItemId = null;
        java.lang.String formattedBargainPriceSelectSelectDTOFormattedBargainPrice = null;
        java.lang.String accessibleTitleSelectSelectDTOAccessibleTitle = null;
        java.lang.String formattedUnitSelectSelectDTOFormattedUnit = null;
        java.lang.String youSaveTextSelectSelectDTOYouSaveText = null;
        // 0x1: disabled changed, 0x2: select changed
        if ((dirtyFlags & 0x7L) != 0) {
            // 0x4, set by invalidateAll(), matches both 0x5 and 0x6, so a full rebind refreshes clickability
            // and every select value.
            if ((dirtyFlags & 0x5L) != 0) {
                // Example: after setVariable(42, true) alone the flags are 0x1, so clickable
                // becomes false here and the select branch (mask 0x6) is skipped.
                clickable = !disabled; } if ((dirtyFlags & 0x6L) != 0) {
                // With a null select, the branch still runs, but every string keeps its null
                // default.
                if(select != null) {
                    itemIdSelectSelectDTOItemId = select.getItemId(); formattedBargainPriceSelectSelectDTOFormattedBargainPrice = select.getFormattedBargainPrice(); accessibleTitleSelectSelectDTOAccessibleTitle = select.getAccessibleTitle(); limitedTimeOfferSelectSelectDTOLimitedTimeOffer = select.getLimitedTimeOffer(); imagePathSelectSelectDTOImagePath = select.getImagePath(); formattedTitleSelectSelectDTOFormattedTitle = select.getFormattedTitle(); formattedUnitSelectSelectDTOFormattedUnit = select.getFormattedUnit(); youSaveTextSelectSelectDTOYouSaveText = select.getYouSaveText(); }
            }
        }
        // Uses the same mask as the computation above, so the false default of clickable is never
        // written without first being derived from disabled.
        if ((dirtyFlags & 0x5L) != 0) {
            this.container.setClickable(clickable); }
        // Continuing the example, flags of 0x1 skip this block and leave every text and the image
        // untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.unitView, formattedUnitSelectSelectDTOFormattedUnit);
            TextViewBindingAdapter.setText(this.limitedTimeOfferView, limitedTimeOfferSelectSelectDTOLimitedTimeOffer);
            DataBinderKt.setImageUrl(this.imageView, imagePathSelectSelectDTOImagePath, null);
            TextViewBindingAdapter.setText(this.priceView, formattedBargainPriceSelectSelectDTOFormattedBargainPrice);
            DataBinderKt.setTextValue(this.youSaveView, youSaveTextSelectSelectDTOYouSaveText);
            // setTransitionName exists only from API 21, so older devices skip it and the item id
            // is not applied.
            TextViewBindingAdapter.setText(this.titleView, formattedTitleSelectSelectDTOFormattedTitle); if (android.os.Build.VERSION.SDK_INT >= 21) {
                this.imageView.setTransitionName(itemIdSelectSelectDTOItemId); } if (android.os.Build.VERSION.SDK_INT >= 4) {
                this.titleView.setContentDescription(accessibleTitleSelectSelectDTOAccessibleTitle); } } }
    @Override
    public final boolean hasPendingBindings() { 
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true; }
        }
        return false; }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L; }
        requestRebind(); }
    @Override
    public final boolean onFieldChange(int i, int i1, Object o) {
        return false; }
    @Override
    public final boolean setVariable(int variableId , Object variable) 
    {
        // Any recognised id returns true; only the final else turns it to false.
        boolean variableSet = true; 
        if (42 == variableId) {
            // A null value throws NullPointerException on unboxing, and a non-Boolean throws
            // ClassCastException.
            this.disabled = (boolean) variable;
            synchronized(this) {
                dirtyFlags |= 0x1L; }
            notifyPropertyChanged(42);
            requestRebind(); variableSet= true; }
        else if (79 == variableId) {
            // A null select is accepted and clears every select-driven view on the next pass.
            this.select = (SelectDTO) variable;
            synchronized(this) {
                dirtyFlags |= 0x2L; }
            notifyPropertyChanged(79);
            requestRebind(); variableSet= true; }
        else { 
            // An unknown id returns false without raising any flag.
            variableSet = false; }
    return variableSet; }
}
