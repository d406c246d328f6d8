/*
 * Binds a ProductDetailsViewModel to the product details screen. It maps the inflated view tree
 * into typed fields, observes the model's LiveData sources, and on each rebind derives texts,
 * images and visibilities and writes them to the views. Changes are recorded as bits in
 * dirtyFlags: onFieldChange sets one bit per observed LiveData, setViewModel sets 0x400 and
 * invalidateAll sets 0x1000. executeBindings copies and clears those bits, then recomputes and
 * writes only the groups whose mask overlaps them. The included title and divider bindings are
 * linked to this one, and invalidation, lifecycle owner, pending checks and execution are all
 * forwarded to them.
 */
package com.bralalin.mobile.databinding;

import com.bralalin.mobile.view.ViewUtilsKt;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.R;
import com.bralalin.mobile.products.ProductDetailsViewModel;
import com.bralalin.mobile.products.model.ProductUtilsKt;
import com.bralalin.mobile.view.DataBinderKt;
import com.bralalin.mobile.view.BralalinContentWebview;
import com.bralalin.mobile.view.TagRadioGroup;

import core.bralalin.account.AccountManager;
import core.bralalin.compare.model.CompareProducts;
import core.bralalin.ecorebates.model.EcoRebatesResponse;
import core.bralalin.ecorebates.model.ProductRebateDetail;
import core.bralalin.managedverbiage.ManagedVerbiage;
import core.bralalin.products.model.Accessory;
import core.bralalin.products.model.FactoryInstalledOption;
import core.bralalin.products.model.FinancingInfoDTO;
import core.bralalin.products.model.Product;
import core.bralalin.products.model.ProductAction;
import core.bralalin.products.model.ProductActionType;
import core.bralalin.products.model.ProductDetails;
import core.bralalin.products.model.ServicePlan;
import core.bralalin.products.model.StoreProduct;
import core.bralalin.utils.qubit.model.QubitRecentlyPurchasedCount;
import core.utils.HtmlUtilsJvm;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

import unnamed.ValueUtils;
import unnamed.UtilFunctions;

public class ProductDetailsBindingImpl extends ProductDetailsBinding {
    /**
     * Lists, per parent slot, which layouts are included there and which binding slot each include
     * fills, so mapBindings builds binding objects for the title and the dividers instead of
     * returning their plain root views.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps ids of views that carry no binding expression to slots 82 through 157, so mapBindings
     * can still place them in the array that the private constructor hands to the superclass.
     */
    public static final SparseIntArray viewIdToIndex;
    /**
     * Pending-change bits for this binding. Bits 0x1 to 0x200 come from onFieldChange, 0x400 from
     * setViewModel and 0x1000 from invalidateAll. The starting value of -1 is replaced when the
     * constructor calls invalidateAll. Every read and write happens under the lock on this.
     */
    public long dirtyFlags = -1L;
    /**
     * Second bitset, reset to 0 by invalidateAll; inside executeBindings its local copy carries
     * derived bits, such as 0x100 for a signed-in account and 0x400 for present details, that gate
     * later reads in the same pass.
     */
    public long dirtyFlags2 = -1L;
    /**
     * Included divider from slot 81 inside the root view; nothing in executeBindings writes to it
     * directly, it only receives the forwarded invalidation, lifecycle and execution calls.
     */
    public final DividerHorizontalBinding dividerTop;
    /**
     * Container of the recently purchased row; its visibility follows whether the count carries a
     * message.
     */
    public final LinearLayout layoutSection1;
    /**
     * Shows the image URL of the recently purchased count.
     */
    public final ImageView iconRebate;
    /**
     * Shows the recently purchased message text.
     */
    public final TextView textSection1;
    public final DividerHorizontalBinding dividerSection1;
    public final DividerHorizontalBinding dividerSection2;
    public final DividerHorizontalBinding dividerSection3;
    /**
     * Shows the product subtitle from the product DTO.
     */
    public final TextView textSubtitle;
    /**
     * Visible only when the product DTO reports a designer image.
     */
    public final LinearLayout layoutSection2;
    public final DividerHorizontalBinding dividerSection4;
    /**
     * Visible only when the details say availability should be shown.
     */
    public final LinearLayout layoutSection3;
    public final DividerHorizontalBinding dividerSection5;
    /**
     * Visible only when the product DTO has a non-zero packaging code.
     */
    public final TextView textSection3;
    public final DividerHorizontalBinding dividerSection6;
    /**
     * Container of the utility rebate row; hidden when the first product rebate has no maximum
     * amount label.
     */
    public final LinearLayout layoutSection4;
    public final DividerHorizontalBinding dividerSection7;
    /**
     * Shows the assembled utility rebate sentence.
     */
    public final TextView textSection4;
    /**
     * Visible only when the details have a displayable SKU.
     */
    public final LinearLayout layoutSection5;
    /**
     * Visible only when the details have a displayable model number.
     */
    public final LinearLayout layoutSection6;
    /**
     * Shows the display bullets string from the product DTO.
     */
    public final TextView textBullets;
    public final DividerHorizontalBinding dividerSection8;
    /**
     * Visible only when the product DTO has a brand name.
     */
    public final LinearLayout layoutSection7;
    /**
     * Loads the vendor image from the full vendor image path.
     */
    public final ImageView iconVendor;
    /**
     * Shows the manufactured image resource, hidden when that resource id is 0.
     */
    public final ImageView iconHero;
    /**
     * Shows the steel panel size statement text.
     */
    public final TextView textSteelPanel;
    public final DividerHorizontalBinding dividerSection9;
    public final DividerHorizontalBinding dividerSection10;
    /**
     * Visible only when the details list at least one group of factory installed options.
     */
    public final RelativeLayout layoutRelativeOne;
    /**
     * Visible only when the marketing messages LiveData holds a non-null list.
     */
    public final RelativeLayout layoutRelativeTwo;
    public final DividerHorizontalBinding dividerSection11;
    public final DividerHorizontalBinding dividerSection12;
    /**
     * Visible only when the details list at least one required accessory.
     */
    public final LinearLayout layoutSection8;
    public final DividerHorizontalBinding dividerSection13;
    /**
     * Visible only when the filtered optional accessories list is non-empty.
     */
    public final LinearLayout layoutSection9;
    public final DividerHorizontalBinding dividerSection14;
    /**
     * Shows the optional accessories title from the product DTO.
     */
    public final TextView textOptionalAccessories;
    /**
     * Visible only when the product DTO names an additional content category.
     */
    public final LinearLayout layoutSection10;
    /**
     * This label and textCompareValue share one visibility, shown whenever a compare set exists.
     */
    public final TextView textCompareLabel;
    public final TextView textCompareValue;
    public final DividerHorizontalBinding dividerSection15;
    /**
     * Visible only when the details ask for minimum or increment quantity info.
     */
    public final LinearLayout layoutQuantity;
    /**
     * Shows the minimum order increment display text.
     */
    public final TextView textMinOrderIncrement;
    /**
     * Takes View.INVISIBLE when the item can be added to a product list and View.GONE otherwise,
     * so it holds space only in the first case.
     */
    public final Space spaceSection;
    /**
     * Visible only when the action type is UPDATE_QUANTITIES and no item is being edited.
     */
    public final LinearLayout layoutAccessories;
    /**
     * Shows the quantity already in the cart as text.
     */
    public final TextView textReturnPolicy;
    public final DividerHorizontalBinding dividerBottom;

    static {
        // 158 is the total number of binding slots and matches the size passed to mapBindings in
        // the public constructor; every slot index used in this class has to stay below it.
        ViewDataBinding.IncludedLayouts includedLayouts2 = new ViewDataBinding.IncludedLayouts(158);
        includedLayouts = includedLayouts2;
        // Slot 0 is the root LinearLayout; its single include, a horizontal divider, fills slot 81
        // and is stored as dividerTop.
        includedLayouts2.setIncludes(0, new String[]{"divider_horizontal"}, new int[]{81}, new int[]{R.layout.divider_horizontal});
        // Slot 1 holds the title include at 63 and dividers at 64, 66, 67 and 73; the constructor
        // hands 63 and 64 to the superclass and keeps 66, 67 and 73 as dividerSection1,
        // dividerSection2 and dividerSection3.
        includedLayouts.setIncludes(1, new String[]{"product_details_title", "divider_horizontal", "divider_horizontal", "divider_horizontal", "divider_horizontal"}, new int[]{63, 64, 66, 67, 73}, new int[]{R.layout.product_details_title, R.layout.divider_horizontal, R.layout.divider_horizontal, R.layout.divider_horizontal, R.layout.divider_horizontal});
        // The divider in slot 65 sits inside the view at slot 8 and is stored as dividerBottom.
        includedLayouts.setIncludes(8, new String[]{"divider_horizontal"}, new int[]{65}, new int[]{R.layout.divider_horizontal});
        // Each of these parents holds one divider; slots 68 to 80, skipping 73, become
        // dividerSection4 through dividerSection15 in that order in the constructor.
        includedLayouts.setIncludes(20, new String[]{"divider_horizontal"}, new int[]{68}, new int[]{R.layout.divider_horizontal});
        includedLayouts.setIncludes(22, new String[]{"divider_horizontal"}, new int[]{69}, new int[]{R.layout.divider_horizontal});
        includedLayouts.setIncludes(24, new String[]{"divider_horizontal"}, new int[]{70}, new int[]{R.layout.divider_horizontal});
        includedLayouts.setIncludes(25, new String[]{"divider_horizontal"}, new int[]{71}, new int[]{R.layout.divider_horizontal});
        includedLayouts.setIncludes(33, new String[]{"divider_horizontal"}, new int[]{72}, new int[]{R.layout.divider_horizontal});
        includedLayouts.setIncludes(40, new String[]{"divider_horizontal"}, new int[]{74}, new int[]{R.layout.divider_horizontal});
        includedLayouts.setIncludes(41, new String[]{"divider_horizontal"}, new int[]{75}, new int[]{R.layout.divider_horizontal});
        includedLayouts.setIncludes(44, new String[]{"divider_horizontal"}, new int[]{76}, new int[]{R.layout.divider_horizontal});
        includedLayouts.setIncludes(45, new String[]{"divider_horizontal"}, new int[]{77}, new int[]{R.layout.divider_horizontal});
        includedLayouts.setIncludes(46, new String[]{"divider_horizontal"}, new int[]{78}, new int[]{R.layout.divider_horizontal});
        includedLayouts.setIncludes(47, new String[]{"divider_horizontal"}, new int[]{79}, new int[]{R.layout.divider_horizontal});
        includedLayouts.setIncludes(52, new String[]{"divider_horizontal"}, new int[]{80}, new int[]{R.layout.divider_horizontal});
        // Views without expressions take slots 82 to 157, after every slot used by expressions and
        // includes, so both ranges can share one array.
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.product_details_nested_scroll_view, 82);
        viewIdToIndex.put(R.id.product_details_recycler_view, 83);
        viewIdToIndex.put(R.id.product_details_view_pager2, 84);
        viewIdToIndex.put(R.id.product_details_image_view, 85);
        viewIdToIndex.put(R.id.product_details_7f0b00d3, 86);
        viewIdToIndex.put(R.id.product_details_7f0b0147, 87);
        viewIdToIndex.put(R.id.photo_tabs, 88);
        viewIdToIndex.put(R.id.product_details_table_layout, 89);
        viewIdToIndex.put(R.id.product_details_text_view, 90);
        viewIdToIndex.put(R.id.product_details_7f0b05c4, 91);
        viewIdToIndex.put(R.id.product_details_7f0b05d9, 92);
        viewIdToIndex.put(R.id.product_details_7f0b05ce, 93);
        viewIdToIndex.put(R.id.product_details_table_row, 94);
        viewIdToIndex.put(R.id.product_details_7f0b05d5, 95);
        viewIdToIndex.put(R.id.product_details_7f0b05d6, 96);
        viewIdToIndex.put(R.id.product_details_linear_layout, 97);
        viewIdToIndex.put(R.id.product_details_7f0b05c7, 98);
        viewIdToIndex.put(R.id.product_details_7f0b05d8, 99);
        viewIdToIndex.put(R.id.product_details_flexbox_layout, 100);
        viewIdToIndex.put(R.id.product_details_7f0b05cf, 101);
        viewIdToIndex.put(R.id.product_details_view, 102);
        viewIdToIndex.put(R.id.product_details_7f0b05be, 103);
        viewIdToIndex.put(R.id.product_details_7f0b05d0, 104);
        viewIdToIndex.put(R.id.product_details_7f0b00c6, 105);
        viewIdToIndex.put(R.id.product_details_7f0b00a0, 106);
        viewIdToIndex.put(R.id.product_details_7f0b05d7, 107);
        viewIdToIndex.put(R.id.product_details_7f0b0640, 108);
        viewIdToIndex.put(R.id.product_details_7f0b0867, 109);
        viewIdToIndex.put(R.id.product_details_7f0b0868, 110);
        viewIdToIndex.put(R.id.product_details_7f0b0608, 111);
        viewIdToIndex.put(R.id.product_details_7f0b07f0, 112);
        viewIdToIndex.put(R.id.product_details_7f0b02d3, 113);
        viewIdToIndex.put(R.id.product_details_7f0b02d4, 114);
        viewIdToIndex.put(R.id.product_details_7f0b06c8, 115);
        viewIdToIndex.put(R.id.product_details_7f0b06c9, 116);
        viewIdToIndex.put(R.id.product_details_7f0b07ea, 117);
        viewIdToIndex.put(R.id.product_details_7f0b07eb, 118);
        viewIdToIndex.put(R.id.product_details_7f0b0323, 119);
        viewIdToIndex.put(R.id.product_details_7f0b05c9, 120);
        viewIdToIndex.put(R.id.product_details_spinner, 121);
        viewIdToIndex.put(R.id.product_details_7f0b083e, 122);
        viewIdToIndex.put(R.id.product_details_7f0b05ca, 123);
        viewIdToIndex.put(R.id.product_details_text_input_layout, 124);
        viewIdToIndex.put(R.id.product_details_7f0b031a, 125);
        viewIdToIndex.put(R.id.product_details_7f0b0319, 126);
        viewIdToIndex.put(R.id.product_details_7f0b0322, 127);
        viewIdToIndex.put(R.id.product_details_7f0b031d, 128);
        viewIdToIndex.put(R.id.product_details_7f0b031f, 129);
        viewIdToIndex.put(R.id.product_details_7f0b03fa, 130);
        viewIdToIndex.put(R.id.product_details_7f0b05c8, 131);
        viewIdToIndex.put(R.id.product_details_7f0b05dc, 132);
        viewIdToIndex.put(R.id.product_details_7f0b00c3, 133);
        viewIdToIndex.put(R.id.product_details_7f0b00c4, 134);
        viewIdToIndex.put(R.id.product_details_button, 135);
        viewIdToIndex.put(R.id.product_details_7f0b05c0, 136);
        viewIdToIndex.put(R.id.product_details_7f0b0422, 137);
        viewIdToIndex.put(R.id.product_details_7f0b0299, 138);
        viewIdToIndex.put(R.id.product_details_7f0b05c1, 139);
        viewIdToIndex.put(R.id.product_details_7f0b02ce, 140);
        viewIdToIndex.put(R.id.product_details_image_button, 141);
        viewIdToIndex.put(R.id.product_details_7f0b0419, 142);
        viewIdToIndex.put(R.id.product_details_7f0b0416, 143);
        viewIdToIndex.put(R.id.product_details_7f0b041a, 144);
        viewIdToIndex.put(R.id.product_details_7f0b0256, 145);
        viewIdToIndex.put(R.id.cart_line_epp_info, 146);
        viewIdToIndex.put(R.id.product_details_tag_radio_group, 147);
        viewIdToIndex.put(R.id.product_details_7f0b0660, 148);
        viewIdToIndex.put(R.id.product_details_7f0b04d7, 149);
        viewIdToIndex.put(R.id.product_details_bralalin_content_webview, 150);
        viewIdToIndex.put(R.id.product_details_horizontal_scroll_view, 151);
        viewIdToIndex.put(R.id.product_details_7f0b0194, 152);
        viewIdToIndex.put(R.id.recycler_created, 153);
        viewIdToIndex.put(R.id.product_details_7f0b0412, 154);
        viewIdToIndex.put(R.id.slider_second_button, 155);
        viewIdToIndex.put(R.id.title_text, 156);
        viewIdToIndex.put(R.id.slider_third_button, 157);
    }

    public ProductDetailsBindingImpl(View view) {
        // mapBindings walks the inflated tree once and fills a 158-entry array, turning each
        // include listed in includedLayouts into its own binding object.
        this(view, ViewDataBinding.mapBindings(view, 158, includedLayouts, viewIdToIndex));
    }

    // Receives the mapped view hierarchy so the bound views can be handed to the superclass.
    private ProductDetailsBindingImpl(View view, Object[] bindings) {
        // The slot passed for each argument must match the superclass constructor's parameter
        // order and the view's real type; a wrong index either throws ClassCastException on the
        // cast or binds data to the wrong widget.
        super(null, view, (Button) bindings[15], (Button) bindings[16], (ImageButton) bindings[62],
                (TextView) bindings[106], (LinearLayout) bindings[24], (ImageView) bindings[133],
                (TextView) bindings[134], (TextView) bindings[105], (ImageView) bindings[86],
                (LinearLayout) bindings[34], (RecyclerView) bindings[83], (ImageView) bindings[87],
                (HorizontalScrollView) bindings[151], (TableLayout) bindings[152], (Button) bindings[155],
                (TextView) bindings[31], (ImageView) bindings[21], (Button) bindings[135],
                (ImageButton) bindings[146], (TagRadioGroup) bindings[147], (LinearLayout) bindings[138],
                (RecyclerView) bindings[43], (LinearLayout) bindings[41], (FlexboxLayout) bindings[100],
                (LinearLayout) bindings[97], (ImageButton) bindings[141], (TextView) bindings[113],
                (TextView) bindings[114], (TextInputLayout) bindings[126], (TextView) bindings[125],
                (Spinner) bindings[121], (TextInputLayout) bindings[124], (TextInputLayout) bindings[128],
                (LinearLayout) bindings[19], (TextInputLayout) bindings[129], (TextInputLayout) bindings[127],
                (RecyclerView) bindings[119], (TextView) bindings[3], (Button) bindings[18],
                (Button) bindings[157], (ImageView) bindings[85], (BralalinContentWebview) bindings[150],
                (TextView) bindings[130], (ImageButton) bindings[154], (ImageButton) bindings[143],
                (RecyclerView) bindings[144], (TextView) bindings[137], (NestedScrollView) bindings[82],
                (RecyclerView) bindings[149], (TextView) bindings[10], (TextView) bindings[53],
                (LinearLayout) bindings[56], (Button) bindings[61], (TextView) bindings[103],
                (TabLayout) bindings[88], (LinearLayout) bindings[136], (RecyclerView) bindings[139],
                (LinearLayout) bindings[33], (RelativeLayout) bindings[45], (TextView) bindings[91],
                (TextView) bindings[90], (TextView) bindings[98], (LinearLayout) bindings[120],
                (LinearLayout) bindings[123], (ViewPager2) bindings[84], (TextView) bindings[30],
                (TextView) bindings[93], (TextView) bindings[101], (TextView) bindings[104],
                (TableLayout) bindings[89], (TextView) bindings[7], (TextView) bindings[95],
                (TextView) bindings[96], (TextView) bindings[107], (TextView) bindings[99],
                (TextView) bindings[92], (TextView) bindings[28], (RecyclerView) bindings[132],
                (LinearLayout) bindings[111], (ImageView) bindings[6], (LinearLayout) bindings[5],
                (TextView) bindings[14], (FrameLayout) bindings[156], (TextView) bindings[108],
                (TableRow) bindings[94], (LinearLayout) bindings[52], (RecyclerView) bindings[153],
                (RecyclerView) bindings[148], (TextView) bindings[39], (TextView) bindings[9],
                (TextView) bindings[115], (TextView) bindings[116], (ImageView) bindings[57],
                (LinearLayout) bindings[40], (TextView) bindings[117], (TextView) bindings[118],
                (ProductDetailsTitleBinding) bindings[63], (RecyclerView) bindings[122], (TextView) bindings[36],
                (Button) bindings[17], (LinearLayout) bindings[8], (ImageView) bindings[109],
                (TextView) bindings[110], (DividerHorizontalBinding) bindings[64]);
        // Clearing the tag drops the marker that mapBindings used to locate the view, leaving the
        // tag free; the other bound views in this constructor get the same treatment.
        this.additionalCharge.setTag(null);
        this.alternateLocationDiscountText.setTag(null);
        this.addToListButton.setTag(null);
        this.alternateLocationDiscountLayout.setTag(null);
        this.countDownLayout.setTag(null);
        this.daysValue.setTag(null);
        this.alternateLocationDiscountImage.setTag(null);
        this.factoryInstalledOptions.setTag(null);
        this.productDetailsPriceLl.setTag(null);
        this.linearLayout6.setTag(null);
        this.hoursValue.setTag(null);
        this.increaseQuantityButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        // Included bindings are already built by mapBindings; setting mContainingBinding routes
        // their rebind requests to this binding, so one pass covers both.
        this.dividerTop = (DividerHorizontalBinding) bindings[81];
        if (this.dividerTop != null) {
            this.dividerTop.mContainingBinding = this;
        }
        ((LinearLayout) bindings[1]).setTag(null);
        // Slots 11, 12 and 13 form the recently purchased row: container, image and message.
        this.layoutSection1 = (LinearLayout) bindings[11];
        this.layoutSection1.setTag(null);
        this.iconRebate = (ImageView) bindings[12];
        this.iconRebate.setTag(null);
        this.textSection1 = (TextView) bindings[13];
        this.textSection1.setTag(null);
        this.dividerSection1 = (DividerHorizontalBinding) bindings[66];
        if (this.dividerSection1 != null) {
            this.dividerSection1.mContainingBinding = this;
        }
        this.dividerSection2 = (DividerHorizontalBinding) bindings[67];
        if (this.dividerSection2 != null) {
            this.dividerSection2.mContainingBinding = this;
        }
        this.dividerSection3 = (DividerHorizontalBinding) bindings[73];
        if (this.dividerSection3 != null) {
            this.dividerSection3.mContainingBinding = this;
        }
        // Slot 2 sits inside slot 1, the same parent as the title include.
        this.textSubtitle = (TextView) bindings[2];
        this.textSubtitle.setTag(null);
        this.layoutSection2 = (LinearLayout) bindings[20];
        this.layoutSection2.setTag(null);
        this.dividerSection4 = (DividerHorizontalBinding) bindings[68];
        if (this.dividerSection4 != null) {
            this.dividerSection4.mContainingBinding = this;
        }
        this.layoutSection3 = (LinearLayout) bindings[22];
        this.layoutSection3.setTag(null);
        this.dividerSection5 = (DividerHorizontalBinding) bindings[69];
        if (this.dividerSection5 != null) {
            this.dividerSection5.mContainingBinding = this;
        }
        this.textSection3 = (TextView) bindings[23];
        this.textSection3.setTag(null);
        this.dividerSection6 = (DividerHorizontalBinding) bindings[70];
        if (this.dividerSection6 != null) {
            this.dividerSection6.mContainingBinding = this;
        }
        this.layoutSection4 = (LinearLayout) bindings[25];
        this.layoutSection4.setTag(null);
        this.dividerSection7 = (DividerHorizontalBinding) bindings[71];
        if (this.dividerSection7 != null) {
            this.dividerSection7.mContainingBinding = this;
        }
        this.textSection4 = (TextView) bindings[26];
        this.textSection4.setTag(null);
        this.layoutSection5 = (LinearLayout) bindings[27];
        this.layoutSection5.setTag(null);
        this.layoutSection6 = (LinearLayout) bindings[29];
        this.layoutSection6.setTag(null);
        this.textBullets = (TextView) bindings[32];
        this.textBullets.setTag(null);
        this.dividerSection8 = (DividerHorizontalBinding) bindings[72];
        if (this.dividerSection8 != null) {
            this.dividerSection8.mContainingBinding = this;
        }
        this.layoutSection7 = (LinearLayout) bindings[35];
        this.layoutSection7.setTag(null);
        this.iconVendor = (ImageView) bindings[37];
        this.iconVendor.setTag(null);
        this.iconHero = (ImageView) bindings[38];
        this.iconHero.setTag(null);
        this.textSteelPanel = (TextView) bindings[4];
        this.textSteelPanel.setTag(null);
        this.dividerSection9 = (DividerHorizontalBinding) bindings[74];
        if (this.dividerSection9 != null) {
            this.dividerSection9.mContainingBinding = this;
        }
        this.dividerSection10 = (DividerHorizontalBinding) bindings[75];
        if (this.dividerSection10 != null) {
            this.dividerSection10.mContainingBinding = this;
        }
        this.layoutRelativeOne = (RelativeLayout) bindings[42];
        this.layoutRelativeOne.setTag(null);
        this.layoutRelativeTwo = (RelativeLayout) bindings[44];
        this.layoutRelativeTwo.setTag(null);
        this.dividerSection11 = (DividerHorizontalBinding) bindings[76];
        if (this.dividerSection11 != null) {
            this.dividerSection11.mContainingBinding = this;
        }
        this.dividerSection12 = (DividerHorizontalBinding) bindings[77];
        if (this.dividerSection12 != null) {
            this.dividerSection12.mContainingBinding = this;
        }
        this.layoutSection8 = (LinearLayout) bindings[46];
        this.layoutSection8.setTag(null);
        this.dividerSection13 = (DividerHorizontalBinding) bindings[78];
        if (this.dividerSection13 != null) {
            this.dividerSection13.mContainingBinding = this;
        }
        this.layoutSection9 = (LinearLayout) bindings[47];
        this.layoutSection9.setTag(null);
        this.dividerSection14 = (DividerHorizontalBinding) bindings[79];
        if (this.dividerSection14 != null) {
            this.dividerSection14.mContainingBinding = this;
        }
        this.textOptionalAccessories = (TextView) bindings[48];
        this.textOptionalAccessories.setTag(null);
        this.layoutSection10 = (LinearLayout) bindings[49];
        this.layoutSection10.setTag(null);
        this.textCompareLabel = (TextView) bindings[50];
        this.textCompareLabel.setTag(null);
        this.textCompareValue = (TextView) bindings[51];
        this.textCompareValue.setTag(null);
        this.dividerSection15 = (DividerHorizontalBinding) bindings[80];
        if (this.dividerSection15 != null) {
            this.dividerSection15.mContainingBinding = this;
        }
        this.layoutQuantity = (LinearLayout) bindings[54];
        this.layoutQuantity.setTag(null);
        this.textMinOrderIncrement = (TextView) bindings[55];
        this.textMinOrderIncrement.setTag(null);
        // A Space is tagged like the other views because executeBindings changes its visibility.
        this.spaceSection = (Space) bindings[58];
        this.spaceSection.setTag(null);
        this.layoutAccessories = (LinearLayout) bindings[59];
        this.layoutAccessories.setTag(null);
        this.textReturnPolicy = (TextView) bindings[60];
        this.textReturnPolicy.setTag(null);
        this.dividerBottom = (DividerHorizontalBinding) bindings[65];
        if (this.dividerBottom != null) {
            this.dividerBottom.mContainingBinding = this;
        }
        this.helpButton.setTag(null);
        this.pleaseNote.setTag(null);
        this.priceDivider.setTag(null);
        this.productDetailsCartButton.setTag(null);
        this.productDetailsDocumentsLl.setTag(null);
        this.productDetailsDocumentsParentLl.setTag(null);
        this.hoursLabel.setTag(null);
        this.productDetailsPriceUnit.setTag(null);
        this.productDetailsSaleText.setTag(null);
        this.myListsIcon.setTag(null);
        this.linearLayout13.setTag(null);
        this.readMoreButton.setTag(null);
        this.linearLayout14.setTag(null);
        this.minutesLabel.setTag(null);
        this.returnPolicyLink.setTag(null);
        this.servicePlanLink.setTag(null);
        this.linearLayout15.setTag(null);
        // titleBinding and volumeDiscountDivider are stored by the superclass, so they are linked
        // here after super() has set them.
        ViewDataBinding titleBinding = this.titleBinding;
        if (titleBinding != null) {
            titleBinding.mContainingBinding = this;
        }
        this.minutesValue.setTag(null);
        this.buyingGuideButton.setTag(null);
        this.volumeDiscountLayout.setTag(null);
        ViewDataBinding includedDivider = this.volumeDiscountDivider;
        if (includedDivider != null) {
            includedDivider.mContainingBinding = this;
        }
        // setRootTag attaches this binding to the root view so it can be found from that view
        // later; invalidateAll then sets the full-rebind bit so the first executeBindings fills
        // every view.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        long flags2;
        // The flags are copied and cleared under the same lock that onFieldChange() and setViewModel use. A
        // change that arrives while this pass runs sets fresh bits for the next pass and is not
        // wiped out by this one.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
            flags2 = this.dirtyFlags2;
            this.dirtyFlags2 = 0L;
        }
        // The view model is read once and every group below uses this snapshot; with a null model
        // every LiveData is null, so sections that test for a value end up hidden.
        ProductDetailsViewModel viewModel = this.viewModel;
        Spanned promoCountdown;
        // The countdown text comes from a static managed string rather than the model, so it is
        // parsed from HTML only on a full rebind, bit 0x1000.
        if ((flags & 0x1000L) != 0L) {
            promoCountdown = HtmlUtilsJvm.fromHtml(ManagedVerbiage.PROMO_COUNTDOWN_TEXT.getText());
        } else {
            promoCountdown = null;
        }
        // The account check rides on detail changes: 0x1500 is a full rebind, a new view model or
        // a details change (0x100). A sign-in that changes none of these leaves the gift registry
        // row as it was.
        long accountFlags = flags & 0x1500L;
        int hasAccount;
        if (accountFlags != 0L) {
            AccountManager.INSTANCE.getClass();
            // An account id above zero counts as signed in; zero or a negative id does not.
            if (AccountManager.getAccountId() > 0L) {
                hasAccount = 1;
            } else {
                hasAccount = 0;
            }
            if (accountFlags != 0L) {
                if (hasAccount != 0) {
                    // flags2 bit 0x100 is the only thing that lets canAddToGiftRegistry be read
                    // from the details later in this pass.
                    flags2 |= 0x100L;
                } else {
                    flags2 |= 0x80L;
                }
            }
        } else {
            hasAccount = 0;
        }
        ProductAction productAction;
        int hasBrandName;
        int itemListVisibility;
        int faqVisibility;
        String returnPolicyText;
        int specificationsVisibility;
        int financingVisibility;
        int productActionVisibility;
        int servicePlansVisibility;
        int outOfStockVisibility;
        int optionalAccessoriesVisibility;
        int additionalContentVisibility;
        Spanned promotionsText;
        int buyingGuideVisibility;
        int returnPolicyVisibility;
        int manufacturedImageResource;
        int minOrderVisibility;
        int rebateVisibility;
        String displaySku;
        ProductDetails productDetails;
        String minOrderIncrementDisplay;
        String formattedBrandName;
        String displayBullets;
        String optionalAccessoriesTitle;
        int hiddenVisibility;
        int brandNameVisibility;
        String recentlyPurchasedMessage;
        String rebateText;
        int quantitySpaceVisibility;
        String financingDescription;
        int manufacturedImageVisibility;
        int requiredAccessoriesVisibility;
        int hasEditingItem;
        int availabilityVisibility;
        String quantityInCartText;
        String displayModelNumber;
        String fullVendorImagePath;
        String productSubtitle;
        int utilityRebateVisibility;
        int marketingMessagesVisibility;
        int notEditing;
        int factoryOptionsVisibility;
        ProductActionType actionType;
        int packagingCodeVisibility;
        int designerImageVisibility;
        String heroBullet;
        String steelPanelSizeStatementText;
        int storeMapVisibility;
        String recentlyPurchasedImage;
        int recentlyPurchasedVisibility;
        int giftCardVisibility;
        String designerImagePath;
        Spanned longDescriptionText;
        boolean showButton;
        String overlayImagePath;
        int hasProductDetails;
        String financingImagePath;
        int productListVisibility;
        int modelNumberVisibility;
        int skuVisibility;
        int compareVisibility;
        // 0x17fa is the union of every mask tested inside this block, and every view write below
        // is gated by a mask within it. When none is dirty, all values take the defaults in the
        // last else and nothing reaches a view.
        if ((flags & 0x17faL) != 0L) {
            // Recently purchased group, rerun on a full rebind, a new view model or a change
            // reported for registration id 1.
            long recentlyPurchasedFlags = flags & 0x1402L;
            if (recentlyPurchasedFlags != 0L) {
                LiveData recentlyPurchasedData;
                if (viewModel != null) {
                    // getPurchasedCountResponse holds a LiveData whose value is the
                    // MediatorLiveData with the count. Only that inner one is registered, so a new
                    // count rebinds this row, while a different inner LiveData is picked up only
                    // on a later pass set off by another bit.
                    recentlyPurchasedData = (MediatorLiveData) viewModel.getPurchasedCountResponse().getValue();
                } else {
                    recentlyPurchasedData = null;
                }
                // The id passed here must equal the case in onFieldChange() that sets bit 0x2 and the bit
                // tested by the 0x1402 mask. Changing only one of the three breaks the link, and
                // updates from this LiveData would no longer rebind the recently purchased
                // section.
                updateLiveDataRegistration(1, recentlyPurchasedData);
                QubitRecentlyPurchasedCount recentlyPurchasedCount;
                if (recentlyPurchasedData != null) {
                    recentlyPurchasedCount = (QubitRecentlyPurchasedCount) recentlyPurchasedData.getValue();
                } else {
                    recentlyPurchasedCount = null;
                }
                // A null count leaves both message and image null; the row is then hidden and its
                // image and text are cleared.
                if (recentlyPurchasedCount != null) {
                    recentlyPurchasedMessage = recentlyPurchasedCount.getMessage();
                    recentlyPurchasedImage = recentlyPurchasedCount.getImageUrl();
                } else {
                    recentlyPurchasedImage = null;
                    recentlyPurchasedMessage = null;
                }
                int hasMessage;
                if (recentlyPurchasedMessage != null) {
                    hasMessage = 1;
                } else {
                    hasMessage = 0;
                }
                if (recentlyPurchasedFlags != 0L) {
                    flags |= hasMessage != 0 ? 17179869184L : 8589934592L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE. Only the message decides, so a count that
                // has an image but no message still hides the row.
                if (hasMessage == 0) {
                    recentlyPurchasedVisibility = 8;
                } else {
                    recentlyPurchasedVisibility = 0;
                }
            } else {
                recentlyPurchasedImage = null;
                recentlyPurchasedMessage = null;
                recentlyPurchasedVisibility = 0;
            }
            // Recommendations group, registration id 3. A null list and an empty list both hide
            // the row; a list of two items gives size 2, isEmpty 0 and visibility 0.
            long itemListFlags = flags & 0x1408L;
            if (itemListFlags != 0L) {
                LiveData itemListData;
                if (viewModel != null) {
                    itemListData = viewModel.getRecommendations();
                } else {
                    itemListData = null;
                }
                // Registering under id 3 ties later value changes to bit 0x8 in onFieldChange;
                // passing null drops any observer held earlier for that id.
                updateLiveDataRegistration(3, itemListData);
                List items;
                if (itemListData != null) {
                    items = (List) itemListData.getValue();
                } else {
                    items = null;
                }
                int isEmpty;
                if ((items != null ? items.size() : 0) == 0) {
                    isEmpty = 1;
                } else {
                    isEmpty = 0;
                }
                if (itemListFlags != 0L) {
                    if (isEmpty != 0) {
                        flags |= 0x40000L;
                    } else {
                        flags |= 0x20000L;
                    }
                }
                if (isEmpty != 0) {
                    itemListVisibility = 8;
                } else {
                    itemListVisibility = 0;
                }
            } else {
                itemListVisibility = 0;
            }
            // Marketing messages group, registration id 4. Only a null value hides the row; an
            // empty list still counts as present and leaves it visible.
            long messagesFlags = flags & 0x1410L;
            if (messagesFlags != 0L) {
                LiveData messagesData;
                if (viewModel != null) {
                    messagesData = (MediatorLiveData) viewModel.getMmls();
                } else {
                    messagesData = null;
                }
                updateLiveDataRegistration(4, messagesData);
                int noMessages;
                // Unlike the recommendations group, the list size is never read here.
                if ((messagesData != null ? (List) messagesData.getValue() : null) == null) {
                    noMessages = 1;
                } else {
                    noMessages = 0;
                }
                if (messagesFlags != 0L) {
                    flags |= noMessages != 0 ? 72057594037927936L : 36028797018963968L;
                }
                if (noMessages != 0) {
                    marketingMessagesVisibility = 8;
                } else {
                    marketingMessagesVisibility = 0;
                }
            } else {
                marketingMessagesVisibility = 0;
            }
            // Rebates group, registration id 5. As with the count above, getEcoRebates holds an
            // inner MediatorLiveData and only that inner one is observed.
            long rebatesFlags = flags & 0x1420L;
            if (rebatesFlags != 0L) {
                LiveData rebatesData;
                if (viewModel != null) {
                    rebatesData = (MediatorLiveData) viewModel.getEcoRebates().getValue();
                } else {
                    rebatesData = null;
                }
                updateLiveDataRegistration(5, rebatesData);
                EcoRebatesResponse rebates;
                if (rebatesData != null) {
                    rebates = (EcoRebatesResponse) rebatesData.getValue();
                } else {
                    rebates = null;
                }
                ProductRebateDetail firstProductRebate;
                if (rebates != null) {
                    // Only the first product rebate feeds the row; any further rebates in the
                    // response are not shown.
                    firstProductRebate = rebates.getFirstProductRebate();
                } else {
                    firstProductRebate = null;
                }
                String maxRebateAmountLabel;
                if (firstProductRebate != null) {
                    maxRebateAmountLabel = firstProductRebate.getMaxRebateAmountLabel();
                } else {
                    maxRebateAmountLabel = null;
                }
                // With a label of $50 the pieces joined are "Up to ", "$50" and then " in Local
                // Utility Rebates". With a null label the text is still built, but the row is
                // hidden, so that text is never seen.
                String rebatePrefix = ValueUtils.concat("Up to ", maxRebateAmountLabel);
                int hasRebateLabel;
                if (maxRebateAmountLabel != null) {
                    hasRebateLabel = 1;
                } else {
                    hasRebateLabel = 0;
                }
                if (rebatesFlags != 0L) {
                    flags |= hasRebateLabel != 0 ? 1073741824L : 536870912L;
                }
                rebateText = UtilFunctions.concat(rebatePrefix, " in Local Utility Rebates");
                if (hasRebateLabel != 0) {
                    utilityRebateVisibility = 0;
                } else {
                    utilityRebateVisibility = 8;
                }
            } else {
                utilityRebateVisibility = 0;
                rebateText = null;
            }
            // Compare group, registration id 6. The compare views show whenever a compare set
            // exists, whatever it holds, and the two views share one visibility.
            long compareFlags = flags & 0x1440L;
            if (compareFlags != 0L) {
                LiveData compareData;
                if (viewModel != null) {
                    compareData = viewModel.getCompareProducts();
                } else {
                    compareData = null;
                }
                updateLiveDataRegistration(6, compareData);
                int noCompare;
                if ((compareData != null ? (CompareProducts) compareData.getValue() : null) == null) {
                    noCompare = 1;
                } else {
                    noCompare = 0;
                }
                if (compareFlags != 0L) {
                    if (noCompare != 0) {
                        flags |= 0x10000L;
                    } else {
                        flags |= 0x8000L;
                    }
                }
                compareVisibility = noCompare != 0 ? 8 : 0;
            } else {
                compareVisibility = 0;
            }
            // Action group, registration id 7, which drives the cart button and the update
            // quantities row. The editing item is read straight from the view model, not from a
            // LiveData, so its state is refreshed only when this group reruns through 0x1480.
            long actionFlags = flags & 0x1480L;
            if (actionFlags != 0L) {
                LiveData actionData;
                if (viewModel != null) {
                    actionData = viewModel.getProductAction();
                    hasEditingItem = viewModel.getEditingItem() != null ? 1 : 0;
                } else {
                    actionData = null;
                    hasEditingItem = 0;
                }
                updateLiveDataRegistration(7, actionData);
                if (actionFlags != 0L) {
                    if (hasEditingItem != 0) {
                        flags |= 0x1000000L;
                    } else {
                        flags |= 0x800000L;
                    }
                }
                if (actionData != null) {
                    productAction = (ProductAction) actionData.getValue();
                } else {
                    productAction = null;
                }
                // notEditing is the inverse of hasEditingItem, either 0 or 1, and later forces the
                // update quantities row off while an item is being edited.
                notEditing = hasEditingItem ^ 1;
                if ((flags & 0x1480L) != 0L) {
                    if (hasEditingItem == 0) {
                        flags |= 0x4000000000000L;
                    } else {
                        flags |= 0x2000000000000L;
                    }
                }
                if (productAction != null) {
                    actionType = productAction.getType();
                } else {
                    actionType = null;
                }
                int noAction;
                if (productAction == null) {
                    noAction = 1;
                } else {
                    noAction = 0;
                }
                if ((flags & 0x1480L) != 0L) {
                    flags |= noAction != 0 ? 4611686018427387904L : 2305843009213693952L;
                }
                if (actionType != null) {
                    // A null action or type gives showButton false; the button can still appear
                    // while editing, as combined after the saved items lookup.
                    showButton = actionType.getShowButton();
                } else {
                    showButton = false;
                }
                if ((flags & 0x1480L) != 0L) {
                    flags |= showButton ? 67108864L : 33554432L;
                }
                // A null action hides priceDivider, and any non-null action shows it, whatever its
                // type.
                if (noAction != 0) {
                    productActionVisibility = 8;
                } else {
                    productActionVisibility = 0;
                }
            } else {
                notEditing = 0;
                actionType = null;
                productAction = null;
                hasEditingItem = 0;
                productActionVisibility = 0;
                showButton = false;
            }
            // Details group: rerun for a full rebind, a new view model, a details change (0x100)
            // or a saved-items change (0x200). The 0x200 case needs only productDetails itself,
            // for the saved icon and the item id.
            if ((flags & 0x1700L) != 0L) {
                LiveData detailsData;
                if (viewModel != null) {
                    detailsData = viewModel.getDetailsLiveData();
                } else {
                    detailsData = null;
                }
                // Registration id 8 maps to bit 0x100 in onFieldChange, which lies inside both
                // 0x1500 and 0x1700.
                updateLiveDataRegistration(8, detailsData);
                if (detailsData != null) {
                    productDetails = (ProductDetails) detailsData.getValue();
                } else {
                    productDetails = null;
                }
                long detailsFieldFlags = flags & 0x1500L;
                // The detail fields are read only under 0x1500. On a saved-items-only change, the
                // else branch fills default values, but the view writes that use them share the
                // same mask and do not run.
                if (detailsFieldFlags != 0L) {
                    boolean hasDisplayableSku;
                    List<Pair<String, String>> totalSpecifications;
                    boolean outOfStock;
                    boolean hasDisplayableModelNumber;
                    List<Accessory> requiredAccessories;
                    boolean showAvailability;
                    StoreProduct storeProductDTO;
                    List<ServicePlan> servicePlans;
                    List<Accessory> filteredOptionalAccessories;
                    String htmlAttributedPromotions;
                    Product productDTO;
                    List<List<FactoryInstalledOption>> factoryInstalledOptions;
                    boolean canAddToProductList;
                    boolean showMinOrIncrementQuantityInfo;
                    boolean hasRebate;
                    boolean hasStoreMap;
                    int quantityInCart;
                    // A null details object gives false for every flag and null for every text and
                    // list, so every section derived here is hidden, apart from the manufactured
                    // image, which depends on what getManufacturedImageResource returns for null.
                    if (productDetails != null) {
                        hasDisplayableSku = productDetails.getHasDisplayableSku();
                        totalSpecifications = productDetails.getTotalSpecifications();
                        outOfStock = productDetails.isOutOfStock();
                        hasDisplayableModelNumber = productDetails.getHasDisplayableModelNumber();
                        requiredAccessories = productDetails.getRequiredAccessories();
                        showAvailability = productDetails.getShowAvailability();
                        storeProductDTO = productDetails.getStoreProductDTO();
                        servicePlans = productDetails.getServicePlans();
                        filteredOptionalAccessories = productDetails.getFilteredOptionalAccessories();
                        overlayImagePath = productDetails.getOverlayImagePath();
                        htmlAttributedPromotions = productDetails.getHtmlAttributedPromotions();
                        productDTO = productDetails.getProductDTO();
                        factoryInstalledOptions = productDetails.getFactoryInstalledOptions();
                        canAddToProductList = productDetails.getCanAddToProductList();
                        displayModelNumber = productDetails.getDisplayModelNumber();
                        showMinOrIncrementQuantityInfo = productDetails.getShowMinOrIncrementQuantityInfo();
                        displaySku = productDetails.getDisplaySku();
                        hasRebate = productDetails.getHasRebate();
                        quantityInCart = productDetails.getQuantityInCart();
                        minOrderIncrementDisplay = productDetails.getMinOrderIncrementDisplay();
                        hasStoreMap = productDetails.getHasStoreMap();
                    } else {
                        quantityInCart = 0;
                        hasDisplayableSku = false;
                        totalSpecifications = null;
                        outOfStock = false;
                        hasDisplayableModelNumber = false;
                        requiredAccessories = null;
                        showAvailability = false;
                        storeProductDTO = null;
                        servicePlans = null;
                        filteredOptionalAccessories = null;
                        overlayImagePath = null;
                        htmlAttributedPromotions = null;
                        productDTO = null;
                        factoryInstalledOptions = null;
                        canAddToProductList = false;
                        displayModelNumber = null;
                        showMinOrIncrementQuantityInfo = false;
                        displaySku = null;
                        hasRebate = false;
                        minOrderIncrementDisplay = null;
                        hasStoreMap = false;
                    }
                    if (detailsFieldFlags != 0L) {
                        flags |= hasDisplayableSku ? 17592186044416L : 8796093022208L;
                    }
                    long stockFlags = flags & 0x1500L;
                    if (stockFlags != 0L) {
                        if (outOfStock) {
                            flags2 |= 0x4000L;
                        } else {
                            flags2 |= 0x2000L;
                        }
                    }
                    if (stockFlags != 0L) {
                        if (hasDisplayableModelNumber) {
                            flags |= 0x10000000L;
                        } else {
                            flags |= 0x8000000L;
                        }
                    }
                    if ((flags & 0x1500L) != 0L) {
                        if (showAvailability) {
                            flags |= 0x4000L;
                        } else {
                            flags |= 0x2000L;
                        }
                    }
                    if ((flags & 0x1500L) != 0L) {
                        if (canAddToProductList) {
                            flags |= 0x400000000000000L;
                            flags2 |= 0x400000L;
                        } else {
                            flags |= 0x200000000000000L;
                            flags2 |= 0x200000L;
                        }
                    }
                    long quantityInfoFlags = flags & 0x1500L;
                    if (quantityInfoFlags != 0L) {
                        if (showMinOrIncrementQuantityInfo) {
                            flags2 |= 0x10000L;
                        } else {
                            flags2 |= 0x8000L;
                        }
                    }
                    if (quantityInfoFlags != 0L) {
                        if (hasRebate) {
                            flags2 |= 1L;
                        } else {
                            flags |= 0x8000000000000000L;
                        }
                    }
                    if ((flags & 0x1500L) != 0L) {
                        if (hasStoreMap) {
                            flags |= 0x100000L;
                        } else {
                            flags |= 0x80000L;
                        }
                    }
                    // Each boolean maps to View.VISIBLE (0) or View.GONE (8).
                    skuVisibility = hasDisplayableSku ? 0 : 8;
                    outOfStockVisibility = outOfStock ? 0 : 8;
                    modelNumberVisibility = hasDisplayableModelNumber ? 0 : 8;
                    availabilityVisibility = showAvailability ? 0 : 8;
                    // Promotions arrive as HTML markup and are parsed into a Spanned so their
                    // styling reaches the TextView.
                    promotionsText = HtmlUtilsJvm.fromHtml(htmlAttributedPromotions);
                    manufacturedImageResource = ProductUtilsKt.getManufacturedImageResource(productDTO);
                    productListVisibility = canAddToProductList ? 0 : 8;
                    // 4 is View.INVISIBLE: when the item can go on a list the space keeps its size
                    // without drawing, and otherwise it collapses with GONE.
                    quantitySpaceVisibility = canAddToProductList ? 4 : 8;
                    minOrderVisibility = showMinOrIncrementQuantityInfo ? 0 : 8;
                    rebateVisibility = hasRebate ? 0 : 8;
                    // The cart quantity is turned into text whatever its value, including 0.
                    quantityInCartText = UtilFunctions.concatNumber(quantityInCart, "");
                    storeMapVisibility = hasStoreMap ? 0 : 8;
                    // A null list counts as size 0 here and below, so a null list and an empty
                    // list hide their section alike.
                    int specificationsCount = totalSpecifications != null ? totalSpecifications.size() : 0;
                    int requiredAccessoriesCount = requiredAccessories != null ? requiredAccessories.size() : 0;
                    FinancingInfoDTO financingInfoDTO;
                    if (storeProductDTO != null) {
                        // Financing data sits on the store product, not on the product DTO; with
                        // no store product the financing row is hidden.
                        financingInfoDTO = storeProductDTO.getFinancingInfoDTO();
                    } else {
                        financingInfoDTO = null;
                    }
                    int servicePlansCount = servicePlans != null ? servicePlans.size() : 0;
                    int optionalAccessoriesCount = filteredOptionalAccessories != null ? filteredOptionalAccessories.size() : 0;
                    boolean hasDesignerImage;
                    String longDescription;
                    String additionalContentCategory;
                    String buyingGuideLink;
                    Map<String, String> faq;
                    boolean hasGiftCardInfo;
                    String brandName;
                    long packagingCode;
                    String returnName;
                    if (productDTO != null) {
                        hasDesignerImage = productDTO.getHasDesignerImage();
                        designerImagePath = productDTO.getDesignerImagePath();
                        heroBullet = productDTO.getHeroBullet();
                        formattedBrandName = productDTO.getFormattedBrandName();
                        longDescription = productDTO.getLongDescription();
                        additionalContentCategory = productDTO.getAdditionalContentCategory();
                        buyingGuideLink = productDTO.getBuyingGuideLink();
                        returnName = productDTO.getReturnName();
                        steelPanelSizeStatementText = productDTO.getSteelPanelSizeStatementText();
                        faq = productDTO.getFaq();
                        displayBullets = productDTO.getDisplayBullets();
                        fullVendorImagePath = productDTO.getFullVendorImagePath();
                        optionalAccessoriesTitle = productDTO.getOptionalAccessoriesTitle();
                        hasGiftCardInfo = productDTO.getHasGiftCardInfo();
                        brandName = productDTO.getBrandName();
                        productSubtitle = productDTO.getProductSubtitle();
                        packagingCode = productDTO.getPackagingCode();
                    } else {
                        // With no product DTO, every derived text is null, every flag is false and
                        // the packaging code is 0.
                        packagingCode = 0L;
                        returnName = null;
                        hasDesignerImage = false;
                        designerImagePath = null;
                        heroBullet = null;
                        formattedBrandName = null;
                        longDescription = null;
                        additionalContentCategory = null;
                        buyingGuideLink = null;
                        steelPanelSizeStatementText = null;
                        faq = null;
                        displayBullets = null;
                        fullVendorImagePath = null;
                        optionalAccessoriesTitle = null;
                        hasGiftCardInfo = false;
                        brandName = null;
                        productSubtitle = null;
                    }
                    long designerFlags = flags & 0x1500L;
                    if (designerFlags != 0L) {
                        if (hasDesignerImage) {
                            flags2 |= 0x1000000L;
                        } else {
                            flags2 |= 0x800000L;
                        }
                    }
                    if (designerFlags != 0L) {
                        flags |= hasGiftCardInfo ? 68719476736L : 34359738368L;
                    }
                    int factoryOptionsCount = factoryInstalledOptions != null ? factoryInstalledOptions.size() : 0;
                    int noManufacturedImage;
                    // A resource id of 0 means there is no manufactured image; iconHero is hidden,
                    // and the same 0 still goes to setImageResource in the write block.
                    if (manufacturedImageResource == 0) {
                        noManufacturedImage = 1;
                    } else {
                        noManufacturedImage = 0;
                    }
                    int hasSpecifications;
                    // Specifications show with at least one entry; for example three pairs give
                    // count 3, hasSpecifications 1 and visibility 0.
                    if (specificationsCount > 0) {
                        hasSpecifications = 1;
                    } else {
                        hasSpecifications = 0;
                    }
                    int noRequiredAccessories;
                    if (requiredAccessoriesCount == 0) {
                        noRequiredAccessories = 1;
                    } else {
                        noRequiredAccessories = 0;
                    }
                    int noFinancing;
                    if (financingInfoDTO == null) {
                        noFinancing = 1;
                    } else {
                        noFinancing = 0;
                    }
                    int noServicePlans;
                    if (servicePlansCount == 0) {
                        noServicePlans = 1;
                    } else {
                        noServicePlans = 0;
                    }
                    int noOptionalAccessories;
                    if (optionalAccessoriesCount == 0) {
                        noOptionalAccessories = 1;
                    } else {
                        noOptionalAccessories = 0;
                    }
                    designerImageVisibility = hasDesignerImage ? 0 : 8;
                    longDescriptionText = HtmlUtilsJvm.fromHtml(longDescription);
                    int hasAdditionalContent;
                    if (additionalContentCategory != null) {
                        hasAdditionalContent = 1;
                    } else {
                        hasAdditionalContent = 0;
                    }
                    int hasBuyingGuide;
                    if (buyingGuideLink != null) {
                        hasBuyingGuide = 1;
                    } else {
                        hasBuyingGuide = 0;
                    }
                    int noReturnName;
                    if (returnName == null) {
                        noReturnName = 1;
                    } else {
                        noReturnName = 0;
                    }
                    // With a return name of "30 days" the pieces joined are "View Return Policy
                    // (", "30 days" and ")"; a null return name hides minutesLabel, so that text
                    // is not seen.
                    String returnPolicyPrefix = ValueUtils.concat("View Return Policy (", returnName);
                    giftCardVisibility = hasGiftCardInfo ? 0 : 8;
                    int noBrandName;
                    if (brandName == null) {
                        noBrandName = 1;
                    } else {
                        noBrandName = 0;
                    }
                    if (brandName != null) {
                        hasBrandName = 1;
                    } else {
                        hasBrandName = 0;
                    }
                    int hasPackagingCode;
                    // Any non-zero packaging code shows the row, negative values included; only
                    // exactly 0 hides it.
                    if (packagingCode != 0L) {
                        hasPackagingCode = 1;
                    } else {
                        hasPackagingCode = 0;
                    }
                    int noFactoryOptions;
                    if (factoryOptionsCount == 0) {
                        noFactoryOptions = 1;
                    } else {
                        noFactoryOptions = 0;
                    }
                    if ((flags & 0x1500L) != 0L) {
                        flags |= noManufacturedImage != 0 ? 4503599627370496L : 2251799813685248L;
                    }
                    if ((flags & 0x1500L) != 0L) {
                        flags |= hasSpecifications != 0 ? 1099511627776L : 549755813888L;
                    }
                    if ((flags & 0x1500L) != 0L) {
                        if (noRequiredAccessories != 0) {
                            flags |= 0x400000L;
                        } else {
                            flags |= 0x200000L;
                        }
                    }
                    if ((flags & 0x1500L) != 0L) {
                        flags |= noFinancing != 0 ? 281474976710656L : 140737488355328L;
                    }
                    long servicePlansFlags = flags & 0x1500L;
                    if (servicePlansFlags != 0L) {
                        flags2 |= noServicePlans != 0 ? 4L : 2L;
                    }
                    if (servicePlansFlags != 0L) {
                        flags |= noOptionalAccessories != 0 ? 274877906944L : 137438953472L;
                    }
                    long contentFlags = flags & 0x1500L;
                    if (contentFlags != 0L) {
                        flags2 |= hasAdditionalContent != 0 ? 64L : 32L;
                    }
                    if (contentFlags != 0L) {
                        if (hasBuyingGuide != 0) {
                            flags2 |= 0x10000000L;
                        } else {
                            flags2 |= 0x8000000L;
                        }
                    }
                    if (contentFlags != 0L) {
                        flags |= noReturnName != 0 ? 18014398509481984L : 9007199254740992L;
                    }
                    long brandFlags = flags & 0x1500L;
                    if (brandFlags != 0L) {
                        if (noBrandName != 0) {
                            flags2 |= 0x40000L;
                        } else {
                            flags2 |= 0x20000L;
                        }
                    }
                    if (brandFlags != 0L) {
                        if (hasBrandName != 0) {
                            flags2 |= 0x10L;
                        } else {
                            flags2 |= 8L;
                        }
                    }
                    if (brandFlags != 0L) {
                        flags |= hasPackagingCode != 0 ? 4398046511104L : 2199023255552L;
                    }
                    long factoryOptionsFlags = flags & 0x1500L;
                    if (factoryOptionsFlags != 0L) {
                        if (noFactoryOptions != 0) {
                            flags2 |= 0x100000L;
                        } else {
                            flags2 |= 0x80000L;
                        }
                    }
                    // Image path and description come from the same financing object, so they are
                    // either both set or both null.
                    if (financingInfoDTO != null) {
                        financingImagePath = financingInfoDTO.getFullImagePath();
                        financingDescription = financingInfoDTO.getDescription();
                    } else {
                        financingImagePath = null;
                        financingDescription = null;
                    }
                    // The FAQ map shows its section with at least one entry; a null map counts as
                    // size 0.
                    int faqCount = faq != null ? faq.size() : 0;
                    manufacturedImageVisibility = noManufacturedImage != 0 ? 8 : 0;
                    specificationsVisibility = hasSpecifications != 0 ? 0 : 8;
                    requiredAccessoriesVisibility = noRequiredAccessories != 0 ? 8 : 0;
                    financingVisibility = noFinancing != 0 ? 8 : 0;
                    servicePlansVisibility = noServicePlans != 0 ? 8 : 0;
                    optionalAccessoriesVisibility = noOptionalAccessories != 0 ? 8 : 0;
                    additionalContentVisibility = hasAdditionalContent != 0 ? 0 : 8;
                    buyingGuideVisibility = hasBuyingGuide != 0 ? 0 : 8;
                    returnPolicyVisibility = noReturnName != 0 ? 8 : 0;
                    returnPolicyText = UtilFunctions.concat(returnPolicyPrefix, ")");
                    brandNameVisibility = noBrandName != 0 ? 8 : 0;
                    packagingCodeVisibility = hasPackagingCode != 0 ? 0 : 8;
                    factoryOptionsVisibility = noFactoryOptions != 0 ? 8 : 0;
                    int hasFaq;
                    if (faqCount > 0) {
                        hasFaq = 1;
                    } else {
                        hasFaq = 0;
                    }
                    if (factoryOptionsFlags != 0L) {
                        if (hasFaq != 0) {
                            flags2 |= 0x1000L;
                        } else {
                            flags2 |= 0x800L;
                        }
                    }
                    faqVisibility = hasFaq != 0 ? 0 : 8;
                } else {
                    brandNameVisibility = 0;
                    financingImagePath = null;
                    quantitySpaceVisibility = 0;
                    financingDescription = null;
                    returnPolicyText = null;
                    faqVisibility = 0;
                    skuVisibility = 0;
                    manufacturedImageVisibility = 0;
                    specificationsVisibility = 0;
                    requiredAccessoriesVisibility = 0;
                    financingVisibility = 0;
                    factoryOptionsVisibility = 0;
                    servicePlansVisibility = 0;
                    outOfStockVisibility = 0;
                    optionalAccessoriesVisibility = 0;
                    modelNumberVisibility = 0;
                    availabilityVisibility = 0;
                    additionalContentVisibility = 0;
                    promotionsText = null;
                    buyingGuideVisibility = 0;
                    returnPolicyVisibility = 0;
                    giftCardVisibility = 0;
                    overlayImagePath = null;
                    manufacturedImageResource = 0;
                    quantityInCartText = null;
                    packagingCodeVisibility = 0;
                    minOrderVisibility = 0;
                    displayModelNumber = null;
                    rebateVisibility = 0;
                    displaySku = null;
                    minOrderIncrementDisplay = null;
                    designerImageVisibility = 0;
                    productListVisibility = 0;
                    designerImagePath = null;
                    heroBullet = null;
                    formattedBrandName = null;
                    longDescriptionText = null;
                    steelPanelSizeStatementText = null;
                    displayBullets = null;
                    fullVendorImagePath = null;
                    optionalAccessoriesTitle = null;
                    hasBrandName = 0;
                    productSubtitle = null;
                    storeMapVisibility = 0;
                }
                // hasProductDetails sets flags2 0x400, which alone lets the saved-items lookup
                // below run.
                if (productDetails != null) {
                    hasProductDetails = 1;
                } else {
                    hasProductDetails = 0;
                }
                if ((flags & 0x1700L) != 0L) {
                    if (hasProductDetails != 0) {
                        flags2 |= 0x400L;
                    } else {
                        flags2 |= 0x200L;
                    }
                }
                // hiddenVisibility is always GONE here; it serves as the fallback for the gift
                // registry row.
                hiddenVisibility = 8;
            } else {
                // Default values only: every write that reads them is gated by 0x1500 or a
                // narrower mask, none of which is set in this case.
                packagingCodeVisibility = 0;
                faqVisibility = 0;
                designerImagePath = null;
                productSubtitle = null;
                productListVisibility = 0;
                giftCardVisibility = 0;
                availabilityVisibility = 0;
                heroBullet = null;
                storeMapVisibility = 0;
                modelNumberVisibility = 0;
                designerImageVisibility = 0;
                productDetails = null;
                overlayImagePath = null;
                promotionsText = null;
                financingImagePath = null;
                displaySku = null;
                financingDescription = null;
                displayModelNumber = null;
                quantityInCartText = null;
                quantitySpaceVisibility = 0;
                minOrderIncrementDisplay = null;
                optionalAccessoriesTitle = null;
                hasProductDetails = 0;
                requiredAccessoriesVisibility = 0;
                factoryOptionsVisibility = 0;
                steelPanelSizeStatementText = null;
                manufacturedImageVisibility = 0;
                fullVendorImagePath = null;
                brandNameVisibility = 0;
                displayBullets = null;
                hiddenVisibility = 8;
                hasBrandName = 0;
                returnPolicyText = null;
                specificationsVisibility = 0;
                financingVisibility = 0;
                servicePlansVisibility = 0;
                outOfStockVisibility = 0;
                optionalAccessoriesVisibility = 0;
                additionalContentVisibility = 0;
                buyingGuideVisibility = 0;
                returnPolicyVisibility = 0;
                manufacturedImageResource = 0;
                minOrderVisibility = 0;
                rebateVisibility = 0;
                formattedBrandName = null;
                skuVisibility = 0;
                longDescriptionText = null;
            }
        } else {
            // No group is dirty, so these defaults never reach a view; every write below is gated
            // by a mask inside 0x17fa.
            hiddenVisibility = 8;
            packagingCodeVisibility = 0;
            actionType = null;
            faqVisibility = 0;
            designerImagePath = null;
            productSubtitle = null;
            productListVisibility = 0;
            giftCardVisibility = 0;
            availabilityVisibility = 0;
            skuVisibility = 0;
            heroBullet = null;
            storeMapVisibility = 0;
            modelNumberVisibility = 0;
            longDescriptionText = null;
            designerImageVisibility = 0;
            notEditing = 0;
            itemListVisibility = 0;
            compareVisibility = 0;
            marketingMessagesVisibility = 0;
            rebateText = null;
            utilityRebateVisibility = 0;
            recentlyPurchasedMessage = null;
            recentlyPurchasedImage = null;
            recentlyPurchasedVisibility = 0;
            productAction = null;
            productDetails = null;
            overlayImagePath = null;
            promotionsText = null;
            financingImagePath = null;
            displaySku = null;
            financingDescription = null;
            displayModelNumber = null;
            quantityInCartText = null;
            quantitySpaceVisibility = 0;
            minOrderIncrementDisplay = null;
            optionalAccessoriesTitle = null;
            hasEditingItem = 0;
            showButton = false;
            hasProductDetails = 0;
            requiredAccessoriesVisibility = 0;
            factoryOptionsVisibility = 0;
            steelPanelSizeStatementText = null;
            manufacturedImageVisibility = 0;
            fullVendorImagePath = null;
            brandNameVisibility = 0;
            displayBullets = null;
            hasBrandName = 0;
            returnPolicyText = null;
            specificationsVisibility = 0;
            financingVisibility = 0;
            productActionVisibility = 0;
            servicePlansVisibility = 0;
            outOfStockVisibility = 0;
            optionalAccessoriesVisibility = 0;
            additionalContentVisibility = 0;
            buyingGuideVisibility = 0;
            returnPolicyVisibility = 0;
            manufacturedImageResource = 0;
            minOrderVisibility = 0;
            rebateVisibility = 0;
            formattedBrandName = null;
        }
        // The model's display text is taken only when bit 0x800000 was set above, which happens
        // only when no item is being edited. While editing, the text is replaced further down by
        // the update_cart string, whatever the action says.
        String actionText = (flags & 0x800000L) != 0L && productAction != null ? productAction.getDisplayText() : null;
        boolean isSaved;
        // Saved items, registration id 9, are looked up only when details are present, because the
        // key is the item id. Without details the icon falls back to unsaved and the registration
        // for id 9 is left untouched.
        if ((flags2 & 0x400L) != 0L) {
            String itemId;
            if (productDetails != null) {
                itemId = productDetails.getItemId();
            } else {
                itemId = null;
            }
            LiveData savedItemsData;
            if (viewModel != null) {
                savedItemsData = viewModel.getSavedItems();
            } else {
                savedItemsData = null;
            }
            updateLiveDataRegistration(9, savedItemsData);
            Map savedItems;
            if (savedItemsData != null) {
                savedItems = (Map) savedItemsData.getValue();
            } else {
                savedItems = null;
            }
            if (savedItems != null) {
                // Only the presence of the item id as a key matters; the map's values are not
                // read.
                isSaved = savedItems.containsKey(itemId);
            } else {
                isSaved = false;
            }
        } else {
            isSaved = false;
        }
        long buttonFlags = flags & 0x1480L;
        int actionButtonVisibility;
        if (buttonFlags != 0L) {
            int showActionButton;
            // The cart button shows when the action asks for a button or when an item is being
            // edited. For example, a null action while editing gives showButton false,
            // hasEditingItem 1, and a visible button labelled with the update_cart string.
            if (showButton) {
                showActionButton = 1;
            } else {
                showActionButton = hasEditingItem;
            }
            if (buttonFlags != 0L) {
                flags |= showActionButton != 0 ? 4294967296L : 2147483648L;
            }
            if (showActionButton == 0) {
                actionButtonVisibility = 8;
            } else {
                actionButtonVisibility = 0;
            }
        } else {
            actionButtonVisibility = 0;
        }
        // This is read only when the account check set flags2 0x100; otherwise it stays false and
        // the gift registry row is hidden.
        boolean canAddToGiftRegistry = (flags2 & 0x100L) != 0L && productDetails != null ? productDetails.getCanAddToGiftRegistry() : false;
        // flags2 bit 8 was set when the brand name is null, so this starts as 1 only for a missing
        // brand name together with a vendor image path.
        int showBrand = (flags2 & 8L) != 0L && fullVendorImagePath != null ? 1 : 0;
        int showUpdateQuantities;
        // Bit 0x4000000000000 was set above only when no item is being edited, so this test means
        // not editing and the action type is UPDATE_QUANTITIES.
        if ((flags & 0x4000000000000L) != 0L && actionType == ProductActionType.UPDATE_QUANTITIES) {
            showUpdateQuantities = 1;
        } else {
            showUpdateQuantities = 0;
        }
        long updateFlags = flags & 0x1480L;
        // updateSign is nonzero exactly when any action bit is set; the masked value cannot be
        // negative.
        int updateSign = updateFlags < 0L ? -1 : updateFlags == 0L ? 0 : 1;
        int updateQuantitiesVisibility;
        if (updateSign != 0) {
            if (hasEditingItem != 0) {
                // Editing takes priority over the model's text: the button is relabelled from
                // resources even when the action carries its own display text.
                actionText = productDetailsCartButton.getResources().getString(R.string.update_cart);
            }
            if (notEditing == 0) {
                showUpdateQuantities = 0;
            }
            if (updateSign != 0) {
                flags |= showUpdateQuantities != 0 ? 1152921504606846976L : 576460752303423488L;
            }
            if (showUpdateQuantities == 0) {
                updateQuantitiesVisibility = 8;
            } else {
                updateQuantitiesVisibility = 0;
            }
        } else {
            // With no action bits dirty, neither value reaches a view, because the writes to
            // productDetailsCartButton and layoutAccessories are guarded by the same 0x1480 mask.
            actionText = null;
            updateQuantitiesVisibility = 0;
        }
        long giftRegistryFlags = flags & 0x1500L;
        int brandVisibility;
        int giftRegistryVisibility;
        if (giftRegistryFlags != 0L) {
            // The brand row shows when a brand name exists, or when it is missing but a vendor
            // image path exists. A null brand name with a set path gives showBrand 1, and both
            // null give 0 and GONE.
            if (hasBrandName != 0) {
                showBrand = 1;
            }
            // A signed-out user never sees the gift registry row, even when the details allow it.
            if (hasAccount == 0) {
                canAddToGiftRegistry = false;
            }
            if (giftRegistryFlags != 0L) {
                flags |= showBrand != 0 ? 70368744177664L : 35184372088832L;
            }
            brandVisibility = showBrand != 0 ? 0 : 8;
            giftRegistryVisibility = canAddToGiftRegistry ? 0 : hiddenVisibility;
        } else {
            giftRegistryVisibility = 0;
            brandVisibility = 0;
        }
        long savedFlags = flags & 0x1700L;
        Drawable savedDrawable;
        if (savedFlags != 0L) {
            // The saved icon needs both present details and a saved match. Any change inside
            // 0x1700 reloads the drawable from resources, even if the saved state is unchanged.
            if (hasProductDetails == 0 ? false : isSaved) {
                savedDrawable = AppCompatResources.getDrawable(addToListButton.getContext(), R.drawable.ic_saved);
            } else {
                savedDrawable = AppCompatResources.getDrawable(addToListButton.getContext(), R.drawable.ic_unsaved);
            }
        } else {
            savedDrawable = null;
        }
        // All detail-driven writes share one mask so they land together; values computed on a
        // saved-items-only pass are defaults and this gate keeps them off the views.
        if ((flags & 0x1500L) != 0L) {
            this.additionalCharge.setVisibility(productListVisibility);
            // The gift registry visibility lands on alternateLocationDiscountText.
            this.alternateLocationDiscountText.setVisibility(giftRegistryVisibility);
            this.addToListButton.setVisibility(productListVisibility);
            this.countDownLayout.setVisibility(brandVisibility);
            TextViewBindingAdapter.setText(this.daysValue, longDescriptionText);
            DataBinderKt.setImageUrl(this.alternateLocationDiscountImage, designerImagePath, null);
            this.productDetailsPriceLl.setVisibility(faqVisibility);
            this.linearLayout6.setVisibility(giftCardVisibility);
            DataBinderKt.setTextValue(this.hoursValue, heroBullet);
            this.increaseQuantityButton.setVisibility(storeMapVisibility);
            // dividerSection2 shares giftCardVisibility with linearLayout6, so the divider shows
            // and hides together with that row.
            this.dividerSection2.getRoot().setVisibility(giftCardVisibility);
            DataBinderKt.setTextValue(this.textSubtitle, productSubtitle);
            this.layoutSection2.setVisibility(designerImageVisibility);
            this.layoutSection3.setVisibility(availabilityVisibility);
            this.textSection3.setVisibility(packagingCodeVisibility);
            this.layoutSection5.setVisibility(skuVisibility);
            this.layoutSection6.setVisibility(modelNumberVisibility);
            DataBinderKt.setTextValue(this.textBullets, displayBullets);
            this.layoutSection7.setVisibility(brandNameVisibility);
            DataBinderKt.setImageUrl(this.iconVendor, fullVendorImagePath, null);
            this.iconHero.setVisibility(manufacturedImageVisibility);
            // setImageResource runs even when iconHero is hidden, and gets 0 in that case.
            this.iconHero.setImageResource(manufacturedImageResource);
            DataBinderKt.setTextValue(this.textSteelPanel, steelPanelSizeStatementText);
            this.layoutRelativeOne.setVisibility(factoryOptionsVisibility);
            this.layoutSection8.setVisibility(requiredAccessoriesVisibility);
            this.layoutSection9.setVisibility(optionalAccessoriesVisibility);
            TextViewBindingAdapter.setText(this.textOptionalAccessories, optionalAccessoriesTitle);
            this.layoutSection10.setVisibility(additionalContentVisibility);
            this.layoutQuantity.setVisibility(minOrderVisibility);
            TextViewBindingAdapter.setText(this.textMinOrderIncrement, minOrderIncrementDisplay);
            this.spaceSection.setVisibility(quantitySpaceVisibility);
            TextViewBindingAdapter.setText(this.textReturnPolicy, quantityInCartText);
            this.helpButton.setVisibility(outOfStockVisibility);
            this.pleaseNote.setVisibility(rebateVisibility);
            this.productDetailsDocumentsParentLl.setVisibility(servicePlansVisibility);
            TextViewBindingAdapter.setText(this.hoursLabel, displayModelNumber);
            TextViewBindingAdapter.setText(this.productDetailsPriceUnit, financingDescription);
            TextViewBindingAdapter.setText(this.productDetailsSaleText, displaySku);
            DataBinderKt.setImageUrl(this.myListsIcon, financingImagePath, null);
            this.linearLayout13.setVisibility(financingVisibility);
            DataBinderKt.setTextValue(this.readMoreButton, promotionsText);
            TextViewBindingAdapter.setText(this.minutesLabel, returnPolicyText);
            // The text and visibility are set together, so a null return name leaves the text set
            // but the view gone.
            this.minutesLabel.setVisibility(returnPolicyVisibility);
            DataBinderKt.setImageUrl(this.servicePlanLink, overlayImagePath, null);
            this.linearLayout15.setVisibility(specificationsVisibility);
            // The title include receives the whole details object and renders it when
            // titleBinding.executePendingBindings runs at the end of this method.
            this.titleBinding.setActionable(productDetails);
            TextViewBindingAdapter.setText(this.minutesValue, formattedBrandName);
            this.buyingGuideButton.setVisibility(buyingGuideVisibility);
        }
        if (savedFlags != 0L) {
            // A saved-items change updates only the drawable; the button's visibility is set in
            // the details block above.
            this.addToListButton.setImageDrawable(savedDrawable);
        }
        // The list setup and the countdown text run only on a full rebind. A new view model does
        // not set up factoryInstalledOptions again.
        if ((flags & 0x1000L) != 0L) {
            ViewUtilsKt.setupList(this.factoryInstalledOptions);
            TextViewBindingAdapter.setText(this.returnPolicyLink, promoCountdown);
        }
        if ((flags & 0x1402L) != 0L) {
            // The recently purchased image and text are written even when the row is hidden, which
            // clears them when the count is null.
            this.layoutSection1.setVisibility(recentlyPurchasedVisibility);
            DataBinderKt.setImageUrl(this.iconRebate, recentlyPurchasedImage, null);
            TextViewBindingAdapter.setText(this.textSection1, recentlyPurchasedMessage);
        }
        if ((flags & 0x1420L) != 0L) {
            // The rebate text is written even while the row is hidden.
            this.layoutSection4.setVisibility(utilityRebateVisibility);
            TextViewBindingAdapter.setText(this.textSection4, rebateText);
        }
        if ((flags & 0x1410L) != 0L) {
            this.layoutRelativeTwo.setVisibility(marketingMessagesVisibility);
        }
        if ((flags & 0x1440L) != 0L) {
            this.textCompareLabel.setVisibility(compareVisibility);
            this.textCompareValue.setVisibility(compareVisibility);
        }
        if ((flags & 0x1480L) != 0L) {
            // Visibility and label of the cart button are written in the same gate, so a rerun of
            // the action group always leaves them matched.
            this.layoutAccessories.setVisibility(updateQuantitiesVisibility);
            this.priceDivider.setVisibility(productActionVisibility);
            this.productDetailsCartButton.setVisibility(actionButtonVisibility);
            TextViewBindingAdapter.setText(this.productDetailsCartButton, actionText);
        }
        if ((flags & 0x1408L) != 0L) {
            this.linearLayout14.setVisibility(itemListVisibility);
        }
        // Included bindings run after this binding's own writes, so the title renders the details
        // handed to setActionable in this same pass.
        this.titleBinding.executePendingBindings();
        this.volumeDiscountDivider.executePendingBindings();
        this.dividerBottom.executePendingBindings();
        this.dividerSection1.executePendingBindings();
        this.dividerSection2.executePendingBindings();
        this.dividerSection4.executePendingBindings();
        this.dividerSection5.executePendingBindings();
        this.dividerSection6.executePendingBindings();
        this.dividerSection7.executePendingBindings();
        this.dividerSection8.executePendingBindings();
        this.dividerSection3.executePendingBindings();
        this.dividerSection9.executePendingBindings();
        this.dividerSection10.executePendingBindings();
        this.dividerSection11.executePendingBindings();
        this.dividerSection12.executePendingBindings();
        this.dividerSection13.executePendingBindings();
        this.dividerSection14.executePendingBindings();
        this.dividerSection15.executePendingBindings();
        this.dividerTop.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Own flags are checked under the same lock used by executeBindings; the included bindings
        // are asked afterwards, and the first one with pending work ends the scan.
        synchronized (this) {
            if (this.dirtyFlags != 0L || this.dirtyFlags2 != 0L) {
                return true;
            }
        }
        if (this.titleBinding.hasPendingBindings()) {
            return true;
        }
        if (this.volumeDiscountDivider.hasPendingBindings()) {
            return true;
        }
        if (this.dividerBottom.hasPendingBindings()) {
            return true;
        }
        if (this.dividerSection1.hasPendingBindings()) {
            return true;
        }
        if (this.dividerSection2.hasPendingBindings()) {
            return true;
        }
        if (this.dividerSection4.hasPendingBindings()) {
            return true;
        }
        if (this.dividerSection5.hasPendingBindings()) {
            return true;
        }
        if (this.dividerSection6.hasPendingBindings()) {
            return true;
        }
        if (this.dividerSection7.hasPendingBindings()) {
            return true;
        }
        if (this.dividerSection8.hasPendingBindings()) {
            return true;
        }
        if (this.dividerSection3.hasPendingBindings()) {
            return true;
        }
        if (this.dividerSection9.hasPendingBindings()) {
            return true;
        }
        if (this.dividerSection10.hasPendingBindings()) {
            return true;
        }
        if (this.dividerSection11.hasPendingBindings()) {
            return true;
        }
        if (this.dividerSection12.hasPendingBindings()) {
            return true;
        }
        if (this.dividerSection13.hasPendingBindings()) {
            return true;
        }
        if (this.dividerSection14.hasPendingBindings()) {
            return true;
        }
        if (this.dividerSection15.hasPendingBindings()) {
            return true;
        }
        if (this.dividerTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4096 is 0x1000, a bit inside every group mask in executeBindings, so the next pass
            // recomputes and writes every view. dirtyFlags2 drops to 0 because its bits are
            // rebuilt inside each pass.
            this.dirtyFlags = 4096L;
            this.dirtyFlags2 = 0L;
        }
        // Each include is invalidated too, because its own views are written by its own
        // executeBindings, which this binding triggers at the end of each pass.
        this.titleBinding.invalidateAll();
        this.volumeDiscountDivider.invalidateAll();
        this.dividerBottom.invalidateAll();
        this.dividerSection1.invalidateAll();
        this.dividerSection2.invalidateAll();
        this.dividerSection4.invalidateAll();
        this.dividerSection5.invalidateAll();
        this.dividerSection6.invalidateAll();
        this.dividerSection7.invalidateAll();
        this.dividerSection8.invalidateAll();
        this.dividerSection3.invalidateAll();
        this.dividerSection9.invalidateAll();
        this.dividerSection10.invalidateAll();
        this.dividerSection11.invalidateAll();
        this.dividerSection12.invalidateAll();
        this.dividerSection13.invalidateAll();
        this.dividerSection14.invalidateAll();
        this.dividerSection15.invalidateAll();
        this.dividerTop.invalidateAll();
        // requestRebind schedules executeBindings rather than running it now; the constructor
        // relies on this for the first fill.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // localFieldId is the id passed to updateLiveDataRegistration, and each id sets one bit
        // that a group mask in executeBindings tests. For example, a new recommendations list
        // arrives as id 3, sets 0x8 and reruns only the 0x1408 group and its row visibility.
        switch (localFieldId) {
            case 0:
                {
                    DividerHorizontalBinding binding = (DividerHorizontalBinding) object;
                    // fieldId 0 is the catch-all id used for LiveData value changes; returning
                    // true makes the framework schedule a rebind.
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 1L;
                            return true;
                        }
                    }
                    break;
                }
            case 1:
                {
                    // Id 1 is the recently purchased count; bit 0x2 lies only in the 0x1402 mask
                    // and the 0x17fa block gate.
                    MediatorLiveData data = (MediatorLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 2L;
                            return true;
                        }
                    }
                    break;
                }
            case 2:
                {
                    ProductDetailsTitleBinding binding = (ProductDetailsTitleBinding) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 4L;
                            return true;
                        }
                    }
                    break;
                }
            case 3:
                {
                    // Id 3 is the recommendations list, bit 0x8, tested by the 0x1408 mask.
                    MediatorLiveData data = (MediatorLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 8L;
                            return true;
                        }
                    }
                    break;
                }
            case 4:
                {
                    // Id 4 is the marketing messages list, bit 0x10, tested by the 0x1410 mask.
                    MediatorLiveData data = (MediatorLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x10L;
                            return true;
                        }
                    }
                    break;
                }
            case 5:
                {
                    // Id 5 is the inner rebates LiveData, bit 0x20, tested by the 0x1420 mask.
                    MediatorLiveData data = (MediatorLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x20L;
                            return true;
                        }
                    }
                    break;
                }
            case 6:
                {
                    // Id 6 is the compare products LiveData, bit 0x40, tested by the 0x1440 mask.
                    MediatorLiveData data = (MediatorLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x40L;
                            return true;
                        }
                    }
                    break;
                }
            case 7:
                {
                    // Id 7 is the product action, bit 0x80, tested by the 0x1480 mask.
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x80L;
                            return true;
                        }
                    }
                    break;
                }
            case 8:
                {
                    // Id 8 is the details LiveData, bit 0x100, which is inside both 0x1500 and
                    // 0x1700, so it refreshes every detail-driven view and the saved icon.
                    MutableLiveData data = (MutableLiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x100L;
                            return true;
                        }
                    }
                    break;
                }
            case 9:
                {
                    // Id 9 is the saved items, bit 0x200, inside 0x1700 but not 0x1500, so only
                    // the saved icon is rewritten.
                    LiveData data = (LiveData) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 0x200L;
                            return true;
                        }
                    }
                    break;
                }
            default:
                break;
        }
        // Unknown ids and any fieldId other than 0 return false, so no rebind is scheduled for
        // them.
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The superclass uses this owner for the LiveData observers registered in executeBindings;
        // each include gets the same owner so its own observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.titleBinding.setLifecycleOwner(lifecycleOwner);
        this.volumeDiscountDivider.setLifecycleOwner(lifecycleOwner);
        this.dividerBottom.setLifecycleOwner(lifecycleOwner);
        this.dividerSection1.setLifecycleOwner(lifecycleOwner);
        this.dividerSection2.setLifecycleOwner(lifecycleOwner);
        this.dividerSection4.setLifecycleOwner(lifecycleOwner);
        this.dividerSection5.setLifecycleOwner(lifecycleOwner);
        this.dividerSection6.setLifecycleOwner(lifecycleOwner);
        this.dividerSection7.setLifecycleOwner(lifecycleOwner);
        this.dividerSection8.setLifecycleOwner(lifecycleOwner);
        this.dividerSection3.setLifecycleOwner(lifecycleOwner);
        this.dividerSection9.setLifecycleOwner(lifecycleOwner);
        this.dividerSection10.setLifecycleOwner(lifecycleOwner);
        this.dividerSection11.setLifecycleOwner(lifecycleOwner);
        this.dividerSection12.setLifecycleOwner(lifecycleOwner);
        this.dividerSection13.setLifecycleOwner(lifecycleOwner);
        this.dividerSection14.setLifecycleOwner(lifecycleOwner);
        this.dividerSection15.setLifecycleOwner(lifecycleOwner);
        this.dividerTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        boolean handled;
        // 112 is the same id that setViewModel passes to notifyPropertyChanged; any id other than
        // 112 and 1 is reported as not handled.
        if (112 == variableId) {
            setViewModel((ProductDetailsViewModel) value);
            handled = true;
        } else if (1 != variableId) {
            handled = false;
        } else {
            RecyclerView.RecycledViewPool recycledViewPool = (RecyclerView.RecycledViewPool) value;
            handled = true;
        }
        return handled;
    }

    @Override
    public final void setViewModel(ProductDetailsViewModel productDetailsViewModel) {
        // The field is stored before the flag is raised, so the next pass reads the new model.
        // 1024 is 0x400, which every group mask except the 0x1000-only block contains, so all
        // data-driven views are recomputed and every LiveData is registered again from the new
        // model.
        this.viewModel = productDetailsViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        // Listeners of property 112 on this binding are told about the new model, then
        // requestRebind schedules the pass that applies it.
        notifyPropertyChanged(112);
        requestRebind();
    }
}
