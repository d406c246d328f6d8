/*
 * Fills a bargain details screen from a BargainItemViewModel: item model, SKU, bullet and
 * description text with their row visibility, a store availability line, and the visibility of the
 * department email label and secondary button. Two LiveData sources are observed: store details in
 * local slot 0 and the item in slot 1. onFieldChange() turns their changes into dirty bits, and
 * setViewModel() and invalidateAll() set bits of their own before asking for a rebind.
 * executeBindings() snapshots those bits, derives each value group from the view model, then
 * writes only the views whose mask matches. The four divider includes share this binding's
 * invalidation, pending checks and lifecycle owner.
 */
package com.bralalin.mobile.databinding;

import com.bralalin.mobile.R;
import core.utils.TextUtilsKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.bralalin.mobile.rayslist.BargainItemViewModel;
import com.bralalin.mobile.utils.FlavorUtilsKt;

import core.bralalin.rayslist.model.BargainItem;
import core.bralalin.store.model.StoreDetails;
import core.bralalin.utils.Flavors;
import core.utils.CollectionUtilsKt;

import java.util.List;

import unnamed.UtilFunctions;

/**
 * Binds a bargain item's details, its store availability and a department email action. executeBindings()
 * recomputes only the sections whose dirty bits are set, and runs the four included divider
 * bindings on every pass.
 */
public class BargainDetailsBindingImpl extends BargainDetailsBinding {

    /**
     * 34 is the total slot count. The include entries take slots 13-16 and sViewsWithIds takes
     * 17-33, so adding a slot means raising 34 here and in the constructor together.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(34);
    /**
     * Maps the R.id of each view that carries no binding expression to its slot in the array
     * mapBindings fills, so those views can be found by id.
     */
    public static final SparseIntArray sViewsWithIds;
    // 0x1: store details changed, 0x2: item changed, 0x4: view model set, 0x8: invalidate all
    public long mDirtyFlags = -1L;
    /**
     * These fields are slots 13 to 16 of the binding array. divider2 comes from the include inside
     * the view at slot 11, and the other three from the view at slot 1.
     */
    public final DividerHorizontalBinding divider1;
    public final DividerHorizontalBinding divider2;
    public final DividerHorizontalBinding divider3;
    public final DividerHorizontalBinding divider4;

    static {
        // The first argument is the slot of the view that contains the includes. The tag names,
        // target slots and layout ids that follow are parallel arrays, so they must keep the same
        // length and order.
        sIncludes.setIncludes(1, new String[] {"divider_horizontal", "divider_horizontal", "divider_horizontal"},
            new int[] {13, 15, 16},
            new int[] {com.bralalin.mobile.R.layout.divider_horizontal, com.bralalin.mobile.R.layout.divider_horizontal, com.bralalin.mobile.R.layout.divider_horizontal});
        sIncludes.setIncludes(11, new String[] {"divider_horizontal"},
            new int[] {14},
            new int[] {com.bralalin.mobile.R.layout.divider_horizontal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bargain_details_view, 17);
        sViewsWithIds.put(R.id.bargainDetailsTitle, 18);
        sViewsWithIds.put(R.id.bargainDetailsImagePager, 19);
        sViewsWithIds.put(R.id.bargain_details_7f0b0368, 20);
        sViewsWithIds.put(R.id.bargainDetailsCircles, 21);
        sViewsWithIds.put(R.id.bargainDetailsPriceLl, 22);
        sViewsWithIds.put(R.id.bargain_details_7f0b010e, 23);
        sViewsWithIds.put(R.id.bargainDetailsPrice, 24);
        sViewsWithIds.put(R.id.bargainDetailsEverydayLowPrice, 25);
        sViewsWithIds.put(R.id.bargainDetailsStoreButton, 26);
        sViewsWithIds.put(R.id.bargainDetailsDocumentsLl, 27);
        sViewsWithIds.put(R.id.bargain_details_7f0b010b, 28);
        sViewsWithIds.put(R.id.bargainDetailsOnlyAtStore, 29);
        sViewsWithIds.put(R.id.bargain_details_7f0b0101, 30);
        sViewsWithIds.put(R.id.finePrintPurchase, 31);
        sViewsWithIds.put(R.id.finePrintRefunds, 32);
        sViewsWithIds.put(R.id.finePrintQuestions, 33);
    }

    /**
     * mapBindings walks the inflated tree once and returns a 34-entry array holding views by slot
     * and, for includes, their bindings.
     */
    public BargainDetailsBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(root, 34, sIncludes, sViewsWithIds));
    }

    /**
     * Views are passed to the superclass by slot index. Several share a type, so a wrong index
     * still compiles and puts the wrong view in a field.
     */
    private BargainDetailsBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (TabLayout) bindings[21]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[25]
            , (ViewPager2) bindings[19]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[29]
            , (TextView) bindings[24]
            , (LinearLayout) bindings[22]
            , (TextView) bindings[18]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[9]
            , (Button) bindings[4]
            , (TextView) bindings[31]
            , (TextView) bindings[12]
            , (TextView) bindings[32]
            , (Button) bindings[26]
            , (LinearLayout) bindings[27]
            , (TextView) bindings[33]
            );
        // These tags only marked the views for mapBindings, so they are cleared once each view
        // sits in its field.
        this.detailsLayout.setTag(null);
        this.itemModelLine.setTag(null);
        this.layoutSku.setTag(null);
        this.productModel.setTag(null);
        this.availabilityText.setTag(null);
        this.productSku.setTag(null);
        this.productBullets.setTag(null);
        this.storeLayout.setTag(null);
        this.productShortDescription.setTag(null);
        this.secondaryButton.setTag(null);
        this.departmentEmailLabel.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        // executeBindings(), hasPendingBindings(), invalidateAll() and setLifecycleOwner() all forward to these four dividers.
        this.divider1 = (DividerHorizontalBinding) bindings[13];
        if (this.divider1 != null) {
            // With the containing binding set, a rebind request from the divider goes through this
            // binding's requestRebind instead of being scheduled on its own.
            this.divider1.mContainingBinding = this;
        }
        this.divider2 = (DividerHorizontalBinding) bindings[14];
        if (this.divider2 != null) {
            this.divider2.mContainingBinding = this;
        }
        this.divider3 = (DividerHorizontalBinding) bindings[15];
        if (this.divider3 != null) {
            this.divider3.mContainingBinding = this;
        }
        this.divider4 = (DividerHorizontalBinding) bindings[16];
        if (this.divider4 != null) {
            this.divider4.mContainingBinding = this;
        }
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Sets the full-refresh bit and schedules the first pass, so every section runs once even
        // before a view model is set.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock. A setter or LiveData change that runs
        // during the pass sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BargainItemViewModel model = viewModel;
        // Nonzero when any of the four tracked bits is set. Zero means nothing about this binding
        // changed: no view is written and only the dividers are flushed.
        long allFlags = dirtyFlags & 0xfL;
        // hideEmail starts at 1, so any flavor other than general hides the email views.
        // emailVisibility becomes 8 only when hideEmail stays set and the email section runs.
        int hideEmail = 1;
        int emailVisibility = 0;
        LiveData storeDetailsData;
        StoreDetails storeDetails;
        int storeVisibility;
        String availability;
        LiveData itemData;
        BargainItem item;
        int modelVisibility;
        String formattedDescription;
        String displayBullets;
        String sku;
        int skuVisibility;
        String modelNumber;
        int bulletsVisibility;
        // Only the item branch leaves this block with break, which keeps its values. Both other
        // paths fall through to the null item defaults at the end of the block.
        itemBindings: {
            if (allFlags != 0L) {
                if (allFlags != 0L) {
                    // The flavor outcome is kept as a local bit: 0x20 for other flavors, 0x10 for
                    // general. These high bits, like those set further down, exist only in the
                    // local copy and never reach mDirtyFlags; of them, only 0x10 is read again, by
                    // the email section.
                    if (!FlavorUtilsKt.matchesFlavor(Flavors.GENERAL)) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // Mask 0xf covers store details, item, view model or full refresh. The item is
                // included because the availability text shows its quantity.
                long storeFlags = dirtyFlags & 0xfL;
                if (storeFlags != 0L) {
                    String availablePrefix;
                    if (model != null) {
                        // The store-details value is itself a LiveData. The inner one read here is
                        // what gets observed in slot 0.
                        storeDetailsData = (LiveData) model.getStoreDetails().getValue();
                        BargainItem currentItem = model.getItem().getValue();
                        // For an item with quantity 3 the prefix is "3 available at ", which is
                        // passed with the store name to concatTwo.
                        availablePrefix = String.valueOf(currentItem != null ? Integer.valueOf((int) currentItem.getQty()) : null)
                                + " available at ";
                    } else {
                        storeDetailsData = null;
                        availablePrefix = null;
                    }
                    // Slot 0 is the store-details source; onFieldChange() turns its changes into bit 0x1.
                    updateLiveDataRegistration(0, storeDetailsData);
                    if (storeDetailsData != null) {
                        storeDetails = (StoreDetails) storeDetailsData.getValue();
                    } else {
                        storeDetails = null;
                    }
                    int noStore;
                    // With no store details the store layout is hidden (8 is View.GONE, 0 is
                    // View.VISIBLE).
                    if (storeDetails == null) {
                        noStore = 1;
                    } else {
                        noStore = 0;
                    }
                    if (storeFlags != 0L) {
                        dirtyFlags |= noStore != 0 ? 128L : 64L;
                    }
                    String storeName = storeDetails != null ? storeDetails.getStoreName() : null;
                    storeVisibility = noStore != 0 ? 8 : 0;
                    availability = UtilFunctions.concatTwo(availablePrefix, storeName);
                } else {
                    storeVisibility = 0;
                    storeDetailsData = null;
                    availability = null;
                    storeDetails = null;
                }
                // Mask 0xe leaves out bit 0x1, so a store-only change does not reread the item or
                // rewrite its views.
                long itemFlags = dirtyFlags & 0xeL;
                if (itemFlags != 0L) {
                    if (model != null) {
                        // The item LiveData itself is observed, not a LiveData nested in its value
                        // as with store details.
                        itemData = model.getItem();
                    } else {
                        itemData = null;
                    }
                    // Slot 1 is the item source; onFieldChange() turns its changes into bit 0x2.
                    updateLiveDataRegistration(1, itemData);
                    if (itemData != null) {
                        item = (BargainItem) itemData.getValue();
                    } else {
                        item = null;
                    }
                    List<String> bullets;
                    if (item != null) {
                        modelNumber = item.getModelNumber();
                        bullets = item.getBullets();
                        formattedDescription = item.getFormattedDescription();
                        displayBullets = item.getDisplayBullets();
                        sku = item.getSku();
                    } else {
                        modelNumber = null;
                        bullets = null;
                        formattedDescription = null;
                        displayBullets = null;
                        sku = null;
                    }
                    // Each row shows only when its data is present: hasText for the model number
                    // and SKU, and a non-empty list for bullets. The bullets view displays
                    // displayBullets; the list only decides visibility.
                    boolean hasModelNumber = TextUtilsKt.hasText(modelNumber);
                    boolean hasBullets = CollectionUtilsKt.isNotNullOrEmpty(bullets);
                    boolean hasSku = TextUtilsKt.hasText(sku);
                    if (itemFlags != 0L) {
                        dirtyFlags |= hasModelNumber ? 32768L : 16384L;
                    }
                    if ((dirtyFlags & 0xeL) != 0L) {
                        dirtyFlags |= hasBullets ? 8192L : 4096L;
                    }
                    if ((dirtyFlags & 0xeL) != 0L) {
                        dirtyFlags |= hasSku ? 512L : 256L;
                    }
                    // For example, an item with a SKU but a blank model number shows the SKU row
                    // and hides the model line.
                    modelVisibility = hasModelNumber ? 0 : 8;
                    skuVisibility = hasSku ? 0 : 8;
                    bulletsVisibility = hasBullets ? 0 : 8;
                    // Skips the null defaults below so the item values just computed reach the
                    // view writes.
                    break itemBindings;
                }
                // Reached when the store section ran but the item section did not. The item views
                // are not written on this pass because their 0xe mask is clear.
                modelVisibility = 0;
                skuVisibility = 0;
                itemData = null;
            } else {
                // Nothing tracked changed, so every value stays at a placeholder that no view
                // write uses.
                modelVisibility = 0;
                storeVisibility = 0;
                skuVisibility = 0;
                storeDetailsData = null;
                availability = null;
                storeDetails = null;
                itemData = null;
            }
            // Shared defaults for both paths that skip the item section.
            item = null;
            modelNumber = null;
            formattedDescription = null;
            displayBullets = null;
            sku = null;
            bulletsVisibility = 0;
        }
        // The department email is only looked up for the general flavor
        int emailMissing;
        // Reloads both sources because either earlier section may have been skipped this pass. For
        // example, a store-only change leaves itemData null.
        if ((dirtyFlags & 0x10L) != 0L) {
            // With a null model both sources keep the null set above, so both registrations are
            // dropped and the email counts as missing.
            if (model != null) {
                storeDetailsData = (LiveData) model.getStoreDetails().getValue();
                itemData = model.getItem();
            }
            updateLiveDataRegistration(0, storeDetailsData);
            updateLiveDataRegistration(1, itemData);
            if (storeDetailsData != null) {
                storeDetails = (StoreDetails) storeDetailsData.getValue();
            }
            if (itemData != null) {
                item = (BargainItem) itemData.getValue();
            }
            // The item's pog location selects which department email the store reports. With no
            // item, null is passed.
            String pogLocation = item != null ? item.getPogLocation() : null;
            if ((storeDetails != null ? storeDetails.getDepartmentEmail(pogLocation) : null) == null) {
                emailMissing = 1;
            } else {
                emailMissing = 0;
            }
        } else {
            emailMissing = 0;
        }
        long emailFlags = dirtyFlags & 0xfL;
        // Example: under the general flavor, an email found gives emailMissing 0, hideEmail 0 and
        // visible views. With no email, or under any other flavor, hideEmail is 1 and both views
        // get 8.
        if (emailFlags != 0L) {
            if (FlavorUtilsKt.matchesFlavor(Flavors.GENERAL)) {
                hideEmail = emailMissing;
            }
            if (emailFlags != 0L) {
                dirtyFlags |= hideEmail != 0 ? 2048L : 1024L;
            }
            if (hideEmail != 0) {
                emailVisibility = 8;
            }
        }
        // Item views are written for item, view-model or full-refresh changes, using the values
        // kept by the item section.
        if ((dirtyFlags & 0xeL) != 0L) {
            this.itemModelLine.setVisibility(modelVisibility);
            this.layoutSku.setVisibility(skuVisibility);
            TextViewBindingAdapter.setText(this.productModel, modelNumber);
            TextViewBindingAdapter.setText(this.productSku, sku);
            this.productBullets.setVisibility(bulletsVisibility);
            TextViewBindingAdapter.setText(this.productBullets, displayBullets);
            TextViewBindingAdapter.setText(this.productShortDescription, formattedDescription);
        }
        // Store views and the email views below share the 0xf mask, which matches the sections
        // that computed their values.
        if ((dirtyFlags & 0xfL) != 0L) {
            TextViewBindingAdapter.setText(this.availabilityText, availability);
            this.storeLayout.setVisibility(storeVisibility);
        }
        if ((dirtyFlags & 0xfL) != 0L) {
            this.secondaryButton.setVisibility(emailVisibility);
            this.departmentEmailLabel.setVisibility(emailVisibility);
        }
        // Each divider applies only its own pending bits; nothing is passed down from this
        // binding.
        divider1.executePendingBindings();
        divider2.executePendingBindings();
        divider3.executePendingBindings();
        divider4.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending work in any divider counts as pending here too, so callers that wait on this
        // binding also wait on the includes.
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (divider1.hasPendingBindings()) {
            return true;
        }
        if (divider2.hasPendingBindings()) {
            return true;
        }
        if (divider3.hasPendingBindings()) {
            return true;
        }
        if (divider4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: bit 0x8 replaces any pending bits. Every mask
            // includes 0x8, so each section runs on the next pass.
            mDirtyFlags = 8L;
        }
        divider1.invalidateAll();
        divider2.invalidateAll();
        divider3.invalidateAll();
        divider4.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Field id 0 marks a change to the whole LiveData value, and returning true asks for a
        // rebind. Other slot or field ids return false and change no bits.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 2L;
                        return true;
                    }
                }
            }
        } else {
            if (fieldId == 0) {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed down so the dividers observe with the same lifecycle as this
        // binding.
        super.setLifecycleOwner(lifecycleOwner);
        divider1.setLifecycleOwner(lifecycleOwner);
        divider2.setLifecycleOwner(lifecycleOwner);
        divider3.setLifecycleOwner(lifecycleOwner);
        divider4.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 112 is accepted. Other ids return false and leave the binding untouched.
        if (112 == variableId) {
            setViewModel((BargainItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(BargainItemViewModel model) {
        this.viewModel = model;
        synchronized (this) {
            // Both section masks include bit 0x4, so a new model rebuilds both sections and
            // re-registers both LiveData sources.
            mDirtyFlags |= 4L;
        }
        // notifyPropertyChanged tells listeners on this binding that the variable changed, and
        // requestRebind then schedules executeBindings().
        notifyPropertyChanged(112);
        requestRebind();
    }
}
