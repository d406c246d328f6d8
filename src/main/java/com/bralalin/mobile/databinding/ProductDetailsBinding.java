/*
 * Declares the view fields of the product details layout and the static methods that inflate or
 * bind it. A concrete subclass must supply setViewModel and the binding logic. The constructor
 * only copies each argument into its final field and hands the root, component and a local field
 * count of 10 to ViewDataBinding. inflate and bind go through DataBindingUtil with
 * R.layout.product_details, which returns the binding registered for that layout cast to this
 * type.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.bralalin.mobile.R;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.products.ProductDetailsViewModel;
import com.bralalin.mobile.view.BralalinContentWebview;
import com.bralalin.mobile.view.TagRadioGroup;

/**
 * Abstract holder for the product details layout's views. Two of its fields, titleBinding and
 * volumeDiscountDivider, are included layout bindings.
 */
public abstract class ProductDetailsBinding extends ViewDataBinding {

  /**
   * Assigned in the static block rather than at the declaration, so it is not a compile-time
   * constant and callers read the field instead of an inlined value.
   */
  public static final int DEFAULT_VALUE;

  /**
   * setViewModel is abstract here and the field has no change notification of its own, so
   * assigning it directly does not request a rebind.
   */
  public ProductDetailsViewModel viewModel;

  /**
   * Every view field is final and set once in the constructor; the class does no null checks, so
   * each field holds exactly what the caller passed.
   */
  public final Button additionalCharge;
  public final Button alternateLocationDiscountText;
  public final ImageButton addToListButton;
  public final TextView alternateUnit;
  public final LinearLayout alternateLocationDiscountLayout;
  public final ImageView arButton;
  public final TextView brandLink;
  public final TextView buyingGuideButton;
  public final ImageView calculatorButton;
  public final LinearLayout countDownLayout;
  public final RecyclerView breadcrumbRv;
  public final ImageView collapseDescriptionButton;
  public final HorizontalScrollView compareScrollView;
  public final TableLayout compareProductsTable;
  /**
   * daysLabel is declared as a Button while daysValue and the other label and value fields are
   * TextViews; since Button extends TextView, code treating them alike can use the TextView type.
   */
  public final Button daysLabel;
  public final TextView daysValue;
  public final ImageView alternateLocationDiscountImage;
  public final Button decreaseQuantityButton;
  public final ImageButton designerImageButton;
  public final TagRadioGroup eppRg;
  public final LinearLayout giftCardCategoryLayout;
  public final RecyclerView factoryInstalledOptions;
  public final LinearLayout productDetailsPriceLl;
  public final FlexboxLayout productDetailsPricingLl;
  public final LinearLayout productDetailsRebateLl;
  public final ImageButton faqButton;
  public final TextView financingLearnMore;
  public final TextView findInStoreButton;
  /**
   * The gift card inputs are TextInputLayout wrappers, so their text is reached through each
   * layout's edit text rather than on the field itself.
   */
  public final TextInputLayout giftCardAmount;
  public final TextView giftCardAmountRange;
  public final Spinner giftCardCategoryDropdown;
  public final TextInputLayout giftCardEmail;
  public final TextInputLayout giftCardFrom;
  public final LinearLayout linearLayout6;
  public final TextInputLayout giftCardMessage;
  public final TextInputLayout giftCardTo;
  public final RecyclerView giftCardVariations;
  public final TextView hoursValue;
  public final Button increaseQuantityButton;
  public final Button infoButton;
  public final ImageView mainImageBanner;
  public final BralalinContentWebview manufacturerContent;
  public final TextView maxPurchaseQty;
  public final ImageButton giftCardHelpLink;
  public final ImageButton minOrderQtyHelp;
  public final RecyclerView mmlsRv;
  public final TextView myListsButton;
  public final NestedScrollView productDetailsScrollView;
  public final RecyclerView optionalAccessoriesRv;
  public final TextView helpButton;
  public final TextView pleaseNote;
  public final LinearLayout priceDivider;
  public final Button productDetailsCartButton;
  public final TextView productDescription;
  public final TabLayout productDetailsCircles;
  public final LinearLayout linearLayout8;
  public final RecyclerView recyclerView6;
  public final LinearLayout productDetailsDocumentsLl;
  public final RelativeLayout productDetailsDocumentsParentLl;
  public final TextView productDetailsEverydayLowPrice;
  public final TextView productDetailsEverydayLowPriceText;
  public final TextView productDetailsFinalPrice;
  public final LinearLayout linearLayout10;
  public final LinearLayout productDetailsGiftCardPricingLl;
  /**
   * The image pager is a ViewPager2, whose adapter must be a RecyclerView.Adapter.
   */
  public final ViewPager2 productDetailsImagePager;
  public final TextView hoursLabel;
  public final TextView productDetailsOnSalePrice;
  public final TextView productDetailsPrice;
  public final TextView productDetailsPriceSuffix;
  public final TableLayout tableLayout2;
  public final TextView productDetailsPriceUnit;
  public final TextView productDetailsRebate;
  public final TextView productDetailsRebateDescription;
  public final TextView productDetailsRebatePrice;
  public final TextView productDetailsRebateYouSave;
  public final TextView productDetailsSaleEnd;
  public final TextView productDetailsSaleText;
  public final RecyclerView productDetailsStoreAvailabilityRv;
  public final LinearLayout linearLayout12;
  public final ImageView myListsIcon;
  public final LinearLayout linearLayout13;
  public final TextView readMoreButton;
  public final FrameLayout readMoreFade;
  public final TextView rebateDetailsLink;
  public final TableRow tableRow;
  public final LinearLayout linearLayout14;
  public final RecyclerView recommendationsRv;
  public final RecyclerView requiredAccessoriesRv;
  public final TextView minutesLabel;
  public final TextView returnPolicyLink;
  public final TextView secondsLabel;
  public final TextView secondsValue;
  public final ImageView servicePlanLink;
  public final LinearLayout linearLayout15;
  public final TextView specificationsButton;
  public final TextView updateQuantityButton;
  /**
   * The title is drawn by this nested binding from its own actionable variable, as shown in
   * ProductDetailsTitleBindingImpl, not from this class's viewModel.
   */
  public final ProductDetailsTitleBinding titleBinding;
  public final RecyclerView variations;
  public final TextView minutesValue;
  public final Button button8;
  public final LinearLayout volumeDiscountLayout;
  public final ImageView volumeDiscountImage;
  public final TextView volumeDiscountText;
  /**
   * Nested binding for the volumeDiscountDivider include, not a plain view.
   */
  public final DividerHorizontalBinding volumeDiscountDivider;

  static {
    // Runs once, when the class is initialized.
    DEFAULT_VALUE = 0;
  }

  /**
   * Arguments are assigned strictly by position. Neighbours of the same type, such as hoursLabel
   * to productDetailsPriceSuffix, can be swapped by a caller without any compile error.
   */
  public ProductDetailsBinding(DataBindingComponent bindingComponent, View viewRoot, Button additionalCharge, Button alternateLocationDiscountText,
      ImageButton addToListButton, TextView alternateUnit, LinearLayout alternateLocationDiscountLayout, ImageView arButton,
      TextView brandLink, TextView buyingGuideButton, ImageView calculatorButton, LinearLayout countDownLayout,
      RecyclerView breadcrumbRv, ImageView collapseDescriptionButton, HorizontalScrollView compareScrollView,
      TableLayout compareProductsTable, Button daysLabel, TextView daysValue, ImageView alternateLocationDiscountImage, Button decreaseQuantityButton,
      ImageButton designerImageButton, TagRadioGroup eppRg, LinearLayout giftCardCategoryLayout,
      RecyclerView factoryInstalledOptions, LinearLayout productDetailsPriceLl, FlexboxLayout productDetailsPricingLl,
      LinearLayout productDetailsRebateLl, ImageButton faqButton, TextView financingLearnMore, TextView findInStoreButton,
      TextInputLayout giftCardAmount, TextView giftCardAmountRange, Spinner giftCardCategoryDropdown, TextInputLayout giftCardEmail,
      TextInputLayout giftCardFrom, LinearLayout linearLayout6, TextInputLayout giftCardMessage,
      TextInputLayout giftCardTo, RecyclerView giftCardVariations, TextView hoursValue, Button increaseQuantityButton,
      Button infoButton, ImageView mainImageBanner, BralalinContentWebview manufacturerContent, TextView maxPurchaseQty,
      ImageButton giftCardHelpLink, ImageButton minOrderQtyHelp, RecyclerView mmlsRv, TextView myListsButton,
      NestedScrollView productDetailsScrollView, RecyclerView optionalAccessoriesRv, TextView helpButton, TextView pleaseNote,
      LinearLayout priceDivider, Button productDetailsCartButton, TextView productDescription, TabLayout productDetailsCircles,
      LinearLayout linearLayout8, RecyclerView recyclerView6, LinearLayout productDetailsDocumentsLl,
      RelativeLayout productDetailsDocumentsParentLl, TextView productDetailsEverydayLowPrice, TextView productDetailsEverydayLowPriceText, TextView productDetailsFinalPrice,
      LinearLayout linearLayout10, LinearLayout productDetailsGiftCardPricingLl, ViewPager2 productDetailsImagePager, TextView hoursLabel,
      TextView productDetailsOnSalePrice, TextView productDetailsPrice, TextView productDetailsPriceSuffix, TableLayout tableLayout2,
      TextView productDetailsPriceUnit, TextView productDetailsRebate, TextView productDetailsRebateDescription, TextView productDetailsRebatePrice, TextView productDetailsRebateYouSave,
      TextView productDetailsSaleEnd, TextView productDetailsSaleText, RecyclerView productDetailsStoreAvailabilityRv, LinearLayout linearLayout12,
      ImageView myListsIcon, LinearLayout linearLayout13, TextView readMoreButton, FrameLayout readMoreFade,
      TextView rebateDetailsLink, TableRow tableRow, LinearLayout linearLayout14, RecyclerView recommendationsRv,
      RecyclerView requiredAccessoriesRv, TextView minutesLabel, TextView returnPolicyLink, TextView secondsLabel,
      TextView secondsValue, ImageView servicePlanLink, LinearLayout linearLayout15, TextView specificationsButton,
      TextView updateQuantityButton, ProductDetailsTitleBinding titleBinding, RecyclerView variations,
      TextView minutesValue, Button button8, LinearLayout volumeDiscountLayout, ImageView volumeDiscountImage,
      TextView volumeDiscountText, DividerHorizontalBinding volumeDiscountDivider) {
    // 10 is the number of observable local field slots sized when ViewDataBinding is constructed.
    super(viewRoot, bindingComponent, 10);
    this.additionalCharge = additionalCharge;
    this.alternateLocationDiscountText = alternateLocationDiscountText;
    this.addToListButton = addToListButton;
    this.alternateUnit = alternateUnit;
    this.alternateLocationDiscountLayout = alternateLocationDiscountLayout;
    this.arButton = arButton;
    this.brandLink = brandLink;
    this.buyingGuideButton = buyingGuideButton;
    this.calculatorButton = calculatorButton;
    this.countDownLayout = countDownLayout;
    this.breadcrumbRv = breadcrumbRv;
    this.collapseDescriptionButton = collapseDescriptionButton;
    this.compareScrollView = compareScrollView;
    this.compareProductsTable = compareProductsTable;
    this.daysLabel = daysLabel;
    this.daysValue = daysValue;
    this.alternateLocationDiscountImage = alternateLocationDiscountImage;
    this.decreaseQuantityButton = decreaseQuantityButton;
    this.designerImageButton = designerImageButton;
    this.eppRg = eppRg;
    this.giftCardCategoryLayout = giftCardCategoryLayout;
    this.factoryInstalledOptions = factoryInstalledOptions;
    this.productDetailsPriceLl = productDetailsPriceLl;
    this.productDetailsPricingLl = productDetailsPricingLl;
    this.productDetailsRebateLl = productDetailsRebateLl;
    this.faqButton = faqButton;
    this.financingLearnMore = financingLearnMore;
    this.findInStoreButton = findInStoreButton;
    this.giftCardAmount = giftCardAmount;
    this.giftCardAmountRange = giftCardAmountRange;
    this.giftCardCategoryDropdown = giftCardCategoryDropdown;
    this.giftCardEmail = giftCardEmail;
    this.giftCardFrom = giftCardFrom;
    this.linearLayout6 = linearLayout6;
    this.giftCardMessage = giftCardMessage;
    this.giftCardTo = giftCardTo;
    this.giftCardVariations = giftCardVariations;
    this.hoursValue = hoursValue;
    this.increaseQuantityButton = increaseQuantityButton;
    this.infoButton = infoButton;
    this.mainImageBanner = mainImageBanner;
    this.manufacturerContent = manufacturerContent;
    this.maxPurchaseQty = maxPurchaseQty;
    this.giftCardHelpLink = giftCardHelpLink;
    this.minOrderQtyHelp = minOrderQtyHelp;
    this.mmlsRv = mmlsRv;
    this.myListsButton = myListsButton;
    this.productDetailsScrollView = productDetailsScrollView;
    this.optionalAccessoriesRv = optionalAccessoriesRv;
    this.helpButton = helpButton;
    this.pleaseNote = pleaseNote;
    this.priceDivider = priceDivider;
    // productDescription is assigned before productDetailsCartButton, the reverse of their
    // parameter order; each assignment names its own parameter, so the order has no effect.
    this.productDescription = productDescription;
    this.productDetailsCartButton = productDetailsCartButton;
    this.productDetailsCircles = productDetailsCircles;
    this.linearLayout8 = linearLayout8;
    this.recyclerView6 = recyclerView6;
    this.productDetailsDocumentsLl = productDetailsDocumentsLl;
    this.productDetailsDocumentsParentLl = productDetailsDocumentsParentLl;
    this.productDetailsEverydayLowPrice = productDetailsEverydayLowPrice;
    this.productDetailsEverydayLowPriceText = productDetailsEverydayLowPriceText;
    this.productDetailsFinalPrice = productDetailsFinalPrice;
    this.linearLayout10 = linearLayout10;
    this.productDetailsGiftCardPricingLl = productDetailsGiftCardPricingLl;
    this.productDetailsImagePager = productDetailsImagePager;
    this.hoursLabel = hoursLabel;
    this.productDetailsOnSalePrice = productDetailsOnSalePrice;
    this.productDetailsPrice = productDetailsPrice;
    this.productDetailsPriceSuffix = productDetailsPriceSuffix;
    this.tableLayout2 = tableLayout2;
    this.productDetailsPriceUnit = productDetailsPriceUnit;
    this.productDetailsRebate = productDetailsRebate;
    this.productDetailsRebateDescription = productDetailsRebateDescription;
    this.productDetailsRebatePrice = productDetailsRebatePrice;
    this.productDetailsRebateYouSave = productDetailsRebateYouSave;
    this.productDetailsSaleEnd = productDetailsSaleEnd;
    this.productDetailsSaleText = productDetailsSaleText;
    this.productDetailsStoreAvailabilityRv = productDetailsStoreAvailabilityRv;
    this.linearLayout12 = linearLayout12;
    this.myListsIcon = myListsIcon;
    this.linearLayout13 = linearLayout13;
    this.readMoreButton = readMoreButton;
    this.readMoreFade = readMoreFade;
    this.rebateDetailsLink = rebateDetailsLink;
    this.tableRow = tableRow;
    this.linearLayout14 = linearLayout14;
    this.recommendationsRv = recommendationsRv;
    this.requiredAccessoriesRv = requiredAccessoriesRv;
    this.minutesLabel = minutesLabel;
    this.returnPolicyLink = returnPolicyLink;
    this.secondsLabel = secondsLabel;
    this.secondsValue = secondsValue;
    this.servicePlanLink = servicePlanLink;
    this.linearLayout15 = linearLayout15;
    this.specificationsButton = specificationsButton;
    this.updateQuantityButton = updateQuantityButton;
    this.titleBinding = titleBinding;
    this.variations = variations;
    this.minutesValue = minutesValue;
    this.button8 = button8;
    this.volumeDiscountLayout = volumeDiscountLayout;
    this.volumeDiscountImage = volumeDiscountImage;
    this.volumeDiscountText = volumeDiscountText;
    this.volumeDiscountDivider = volumeDiscountDivider;
  }

  /**
   * Abstract so the concrete binding decides which bits to mark and how to rebind when the view
   * model changes.
   */
  public abstract void setViewModel(ProductDetailsViewModel viewModel);

  /**
   * DataBindingUtil.inflate looks up the binding for R.layout.product_details and returns it as
   * this type; with attachToParent true, the inflated root is added to parent.
   */
  public static ProductDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.product_details, parent, attachToParent);
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params are not resolved
   * against a container.
   */
  public static ProductDetailsBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.product_details, null, false);
  }

  /**
   * Binds a view tree already inflated from R.layout.product_details, so the view must come from
   * that layout.
   */
  public static ProductDetailsBinding bind(View view) {
    return DataBindingUtil.bind(view, R.layout.product_details);
  }
}
