/*
 * Maps layout resource ids to the data binding objects for this module's layouts. A layout id is
 * first turned into a dense number from 1 to 174 through layoutGroupIds. getDataBinder then checks
 * that the root view has a tag and picks a block of 50 by integer arithmetic on that number. It
 * hands blocks one and two to createBindingGroupOne and createBindingGroupTwo and handles blocks
 * three and four inline. Each case compares the root's tag with the string expected for its
 * layout, builds the binding or throws IllegalArgumentException, and layouts missing from the
 * table yield null.
 */
package com.bralalin.mobile;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.databinding.AccountOrderHistoryItemCellBindingImpl;
import com.bralalin.mobile.databinding.ActivityCreditCardBindingImpl;
import com.bralalin.mobile.databinding.ActivityPaymentBarcodeBindingImpl;
import com.bralalin.mobile.databinding.AddCheckoutCardBindingImpl;
import com.bralalin.mobile.databinding.AddItemToListCellBindingImpl;
import com.bralalin.mobile.databinding.AddressBookCellBindingImpl;
import com.bralalin.mobile.databinding.AddressFormBindingImpl;
import com.bralalin.mobile.databinding.AvailabilityGroupCellBindingImpl;
import com.bralalin.mobile.databinding.AvailabilitySubtitleCellBindingImpl;
import com.bralalin.mobile.databinding.BargainDetailsBindingImpl;
import com.bralalin.mobile.databinding.BlindMeasurementBindingImpl;
import com.bralalin.mobile.databinding.BreadcrumbButtonsCellBindingImpl;
import com.bralalin.mobile.databinding.BuyItAgainCellBindingImpl;
import com.bralalin.mobile.databinding.CartCellBindingImpl;
import com.bralalin.mobile.databinding.CartEppCellBindingImpl;
import com.bralalin.mobile.databinding.CartLayoutBindingImpl;
import com.bralalin.mobile.databinding.CartLineAccessoryCellBindingImpl;
import com.bralalin.mobile.databinding.CartPackagingChargeRowBindingImpl;
import com.bralalin.mobile.databinding.CartShippingCellBindingImpl;
import com.bralalin.mobile.databinding.CartSummaryBindingImpl;
import com.bralalin.mobile.databinding.CheckoutConfirmationBindingImpl;
import com.bralalin.mobile.databinding.CheckoutConfirmationGroupCellBindingImpl;
import com.bralalin.mobile.databinding.CheckoutDeliveryAddOnCellBindingImpl;
import com.bralalin.mobile.databinding.CheckoutDeliveryDetailsBindingImpl;
import com.bralalin.mobile.databinding.CheckoutDeliveryDetailsInnerGroupBindingImpl;
import com.bralalin.mobile.databinding.CheckoutDeliveryGroupCellBindingImpl;
import com.bralalin.mobile.databinding.CheckoutDeliveryMethodCellBindingImpl;
import com.bralalin.mobile.databinding.CheckoutDeliveryServiceCellBindingImpl;
import com.bralalin.mobile.databinding.CheckoutFormBindingImpl;
import com.bralalin.mobile.databinding.CheckoutFullSummaryBindingImpl;
import com.bralalin.mobile.databinding.CheckoutGiftCardCellV2BindingImpl;
import com.bralalin.mobile.databinding.CheckoutGiftcardCellBindingImpl;
import com.bralalin.mobile.databinding.CheckoutLandingBindingImpl;
import com.bralalin.mobile.databinding.CheckoutLineItemCellBindingImpl;
import com.bralalin.mobile.databinding.CheckoutPaymentFormBindingImpl;
import com.bralalin.mobile.databinding.CheckoutPaymentInfoBottomSheetBindingImpl;
import com.bralalin.mobile.databinding.CheckoutPaymentMethodCellBindingImpl;
import com.bralalin.mobile.databinding.CheckoutPickupGroupBindingImpl;
import com.bralalin.mobile.databinding.CheckoutPickupGroupCellBindingImpl;
import com.bralalin.mobile.databinding.CheckoutProductValidationCardBindingImpl;
import com.bralalin.mobile.databinding.CheckoutSelectDeliveryAddressRadioCellBindingImpl;
import com.bralalin.mobile.databinding.CheckoutSelectDeliveryServicesBindingImpl;
import com.bralalin.mobile.databinding.CheckoutSelectPaymentMethodBindingImpl;
import com.bralalin.mobile.databinding.CheckoutSelectedDeliveryAddressButtonsBindingImpl;
import com.bralalin.mobile.databinding.CheckoutShipMethodCellBindingImpl;
import com.bralalin.mobile.databinding.CheckoutShippingAddOnCellBindingImpl;
import com.bralalin.mobile.databinding.CheckoutShippingGroupBindingImpl;
import com.bralalin.mobile.databinding.CheckoutSmallAddressCellBindingImpl;
import com.bralalin.mobile.databinding.CheckoutSummaryCardBindingImpl;
import com.bralalin.mobile.databinding.CheckoutTaxExemptSegmentBindingImpl;
import com.bralalin.mobile.databinding.CheckoutTaxExemptionCellBindingImpl;
import com.bralalin.mobile.databinding.CheckoutTaxIdCellBindingImpl;
import com.bralalin.mobile.databinding.CheckoutTopSummaryBindingImpl;
import com.bralalin.mobile.databinding.CheckoutWarningProductBindingImpl;
import com.bralalin.mobile.databinding.ColorPickerCellBindingImpl;
import com.bralalin.mobile.databinding.ColorVariationsCellBindingImpl;
import com.bralalin.mobile.databinding.CompareLayoutBindingImpl;
import com.bralalin.mobile.databinding.ComparePricingLayoutBindingImpl;
import com.bralalin.mobile.databinding.CompareSpecCellBindingImpl;
import com.bralalin.mobile.databinding.ConfiguratorFreeInputCellBindingImpl;
import com.bralalin.mobile.databinding.ConfiguratorImageChoicesCellBindingImpl;
import com.bralalin.mobile.databinding.ConfiguratorTextChoiceCellBindingImpl;
import com.bralalin.mobile.databinding.ContactVendorLayoutBindingImpl;
import com.bralalin.mobile.databinding.ContentMystoreBinding;
import com.bralalin.mobile.databinding.ContentMystoreBindingImpl;
import com.bralalin.mobile.databinding.ContentQuickTenderBinding;
import com.bralalin.mobile.databinding.ContentSliderProductBindingImpl;
import com.bralalin.mobile.databinding.CustomBlindsConfiguratorBindingImpl;
import com.bralalin.mobile.databinding.CustomConfiguratorTextInputCellBindingImpl;
import com.bralalin.mobile.databinding.CustomCutBindingImpl;
import com.bralalin.mobile.databinding.CustomCutVariationCellBindingImpl;
import com.bralalin.mobile.databinding.CustomProductMeasurementBindingImpl;
import com.bralalin.mobile.databinding.CustomProductPricingBindingImpl;
import com.bralalin.mobile.databinding.DeliveryDisplayLineBindingImpl;
import com.bralalin.mobile.databinding.DividerHorizontalBindingImpl;
import com.bralalin.mobile.databinding.DocumentCellBindingImpl;
import com.bralalin.mobile.databinding.GiftCardBindingImpl;
import com.bralalin.mobile.databinding.GiftRegistryItemCellBindingImpl;
import com.bralalin.mobile.databinding.GiftRegistryItemsLayoutHeaderBindingImpl;
import com.bralalin.mobile.databinding.GroupedPickUpOrdersBindingImpl;
import com.bralalin.mobile.databinding.HomeSearchHeaderBindingImpl;
import com.bralalin.mobile.databinding.InboxLineItemBindingImpl;
import com.bralalin.mobile.databinding.JobNameEntryBindingImpl;
import com.bralalin.mobile.databinding.ListGiftRegistryBindingImpl;
import com.bralalin.mobile.databinding.ListLinkCellBindingImpl;
import com.bralalin.mobile.databinding.ListStoreAndDistanceBindingImpl;
import com.bralalin.mobile.databinding.ListStoreHourBindingImpl;
import com.bralalin.mobile.databinding.MapCartCellBindingImpl;
import com.bralalin.mobile.databinding.BralalinPricingLayoutBindingImpl;
import com.bralalin.mobile.databinding.MyListHeaderSectionBindingImpl;
import com.bralalin.mobile.databinding.MyListItemCellBindingImpl;
import com.bralalin.mobile.databinding.MyOrderDetailsBindingImpl;
import com.bralalin.mobile.databinding.OrderConfirmationBindingImpl;
import com.bralalin.mobile.databinding.OrderDetailGroupCellBindingImpl;
import com.bralalin.mobile.databinding.OrderDetailProductCellBindingImpl;
import com.bralalin.mobile.databinding.OrderHistoryItemCellBindingImpl;
import com.bralalin.mobile.databinding.OrderPickupFooterBinding;
import com.bralalin.mobile.databinding.OrderPickupFooterBindingImpl;
import com.bralalin.mobile.databinding.OrderStatusLayoutBindingImpl;
import com.bralalin.mobile.databinding.OrderTrackerProductCellBindingImpl;
import com.bralalin.mobile.databinding.PdpCompareCellBindingImpl;
import com.bralalin.mobile.databinding.PdpCompareSpecBindingImpl;
import com.bralalin.mobile.databinding.PdpCompareSpecNameBindingImpl;
import com.bralalin.mobile.databinding.PickUpBarcodeBindingImpl;
import com.bralalin.mobile.databinding.PickUpConfirmationBindingImpl;
import com.bralalin.mobile.databinding.PickUpOrderCellBindingImpl;
import com.bralalin.mobile.databinding.PickUpOrderProductCellBindingImpl;
import com.bralalin.mobile.databinding.PickUpParkedBindingImpl;
import com.bralalin.mobile.databinding.PriceLayoutCellBindingImpl;
import com.bralalin.mobile.databinding.ProductAccessoriesCellBindingImpl;
import com.bralalin.mobile.databinding.ProductCalculatorCellBindingImpl;
import com.bralalin.mobile.databinding.ProductCalculatorConversionCalculatorViewBindingImpl;
import com.bralalin.mobile.databinding.ProductCalculatorSelectSpaceCellBindingImpl;
import com.bralalin.mobile.databinding.ProductCalculatorSelectSpaceViewBindingImpl;
import com.bralalin.mobile.databinding.ProductCalculatorShapeViewBindingImpl;
import com.bralalin.mobile.databinding.ProductCalculatorSpaceShapeCellBindingImpl;
import com.bralalin.mobile.databinding.ProductCalculatorSpaceViewBindingImpl;
import com.bralalin.mobile.databinding.ProductCalculatorTypeCellBindingImpl;
import com.bralalin.mobile.databinding.ProductAvailabilityCellBinding;
import com.bralalin.mobile.databinding.ProductDetailsBindingImpl;
import com.bralalin.mobile.databinding.ProductDetailsTitleBindingImpl;
import com.bralalin.mobile.databinding.ProductMmlCellBindingImpl;
import com.bralalin.mobile.databinding.ProductPreviewImageCellBindingImpl;
import com.bralalin.mobile.databinding.ProjectGalleryDetailsBindingImpl;
import com.bralalin.mobile.databinding.ProjectListEditItemScreenBindingImpl;
import com.bralalin.mobile.databinding.ProjectListScreenBindingImpl;
import com.bralalin.mobile.databinding.RebateDisclaimerBindingImpl;
import com.bralalin.mobile.databinding.ReceiptDetailsBindingImpl;
import com.bralalin.mobile.databinding.ReceiptDetailsHeaderBindingImpl;
import com.bralalin.mobile.databinding.ReceiptFeeCellBindingImpl;
import com.bralalin.mobile.databinding.ReceiptLookupBindingImpl;
import com.bralalin.mobile.databinding.ReceiptLookupCellBindingImpl;
import com.bralalin.mobile.databinding.ReceiptProductCellBindingImpl;
import com.bralalin.mobile.databinding.RegistryEditItemBindingImpl;
import com.bralalin.mobile.databinding.RemovedLineViewBindingImpl;
import com.bralalin.mobile.databinding.RequestTransactionReportBindingImpl;
import com.bralalin.mobile.databinding.SavedForLaterCellBindingImpl;
import com.bralalin.mobile.databinding.SavedForLaterHeaderBindingImpl;
import com.bralalin.mobile.databinding.SavedForLaterRearrangeCellBindingImpl;
import com.bralalin.mobile.databinding.SavedVehicleCellBindingImpl;
import com.bralalin.mobile.databinding.SearchAvailabilityCellBindingImpl;
import com.bralalin.mobile.databinding.SearchBannerContentBindingImpl;
import com.bralalin.mobile.databinding.SearchBargainContainerBindingImpl;
import com.bralalin.mobile.databinding.SearchDesignBindingImpl;
import com.bralalin.mobile.databinding.SearchHeaderBindingImpl;
import com.bralalin.mobile.databinding.SearchHeaderToolbarBindingImpl;
import com.bralalin.mobile.databinding.SearchPagerImageViewBindingImpl;
import com.bralalin.mobile.databinding.SearchProductsContainerBindingImpl;
import com.bralalin.mobile.databinding.SearchTabsBindingImpl;
import com.bralalin.mobile.databinding.SearchTypeaAheadCellBindingImpl;
import com.bralalin.mobile.databinding.ShippingDetailsLayoutBindingImpl;
import com.bralalin.mobile.databinding.ShippingGroupSummaryCellBindingImpl;
import com.bralalin.mobile.databinding.ShippingOptionCellBindingImpl;
import com.bralalin.mobile.databinding.SimpleTaxCertificateCellBindingImpl;
import com.bralalin.mobile.databinding.SingleSelectionRbCellBindingImpl;
import com.bralalin.mobile.databinding.SpecialOrderContractLayoutBindingImpl;
import com.bralalin.mobile.databinding.SpecialOrderDetailCellBindingImpl;
import com.bralalin.mobile.databinding.StarterListCellBindingImpl;
import com.bralalin.mobile.databinding.StarterListItemCellBindingImpl;
import com.bralalin.mobile.databinding.StarterListPreviewBindingImpl;
import com.bralalin.mobile.databinding.StoreLocatorStartBindingImpl;
import com.bralalin.mobile.databinding.StoreMapLayoutBindingImpl;
import com.bralalin.mobile.databinding.SweepstakesInStoreLoggedInLayoutBindingImpl;
import com.bralalin.mobile.databinding.SweepstakesInStoreNotLoggedInLayoutBindingImpl;
import com.bralalin.mobile.databinding.SweepstakesLayoutBindingImpl;
import com.bralalin.mobile.databinding.SweepstakesNoLocationLayoutBindingImpl;
import com.bralalin.mobile.databinding.SweepstakesNotInStoreLayoutBindingImpl;
import com.bralalin.mobile.databinding.TablePairRowBindingImpl;
import com.bralalin.mobile.databinding.TaxExemptBarcodeBindingImpl;
import com.bralalin.mobile.databinding.TaxExemptionCellBindingImpl;
import com.bralalin.mobile.databinding.TextMessageInputBindingImpl;
import com.bralalin.mobile.databinding.TitledViewPagerBindingImpl;
import com.bralalin.mobile.databinding.TrackingHistorySummaryCellBindingImpl;
import com.bralalin.mobile.databinding.TransactionReportCellBindingImpl;
import com.bralalin.mobile.databinding.VariationOverviewImageCellBindingImpl;
import com.bralalin.mobile.databinding.VariationOverviewTextCellBindingImpl;
import com.bralalin.mobile.databinding.ViewPagerImageViewBindingImpl;
import com.bralalin.mobile.view.CreditCardExpirationDatePickerView;
import com.bralalin.mobile.view.BralalinContentWebview;
import com.bralalin.mobile.view.StateSpinner;
import com.bralalin.mobile.view.TagRadioGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.ValueUtils;

/**
 * All of its fields are static: the int constants and layoutGroupIds. Instances carry no state of
 * their own, so every instance answers each lookup the same way. The three overridden methods need
 * no setup beyond class initialisation, which fills layoutGroupIds before any of them can run.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1, not 0, because layoutGroupIds.get returns 0 for a key it does not hold.
   * getDataBinder treats 0 as "not a layout of this module", so a layout numbered 0 could never be bound.
   */
  private static final int LAYOUT_ACCOUNTORDERHISTORYITEMCELL = 1;

  /**
   * Each LAYOUT_ constant is a dense number, not a resource id. The switch cases compare against
   * these values, while the static block stores literal numbers rather than the constants, except
   * for 174. Changing a constant without changing the matching literal in its put would leave the
   * case unreachable and the layout resolving to a different case or none.
   */
  private static final int LAYOUT_ACTIVITYCREDITCARD = 2;

  private static final int LAYOUT_ACTIVITYPAYMENTBARCODE = 3;

  private static final int LAYOUT_ADDCHECKOUTCARD = 4;

  private static final int LAYOUT_ADDITEMTOLISTCELL = 5;

  private static final int LAYOUT_ADDRESSBOOKCELL = 6;

  private static final int LAYOUT_ADDRESSFORM = 7;

  private static final int LAYOUT_AVAILABILITYGROUPCELL = 8;

  private static final int LAYOUT_AVAILABILITYSUBTITLECELL = 9;

  private static final int LAYOUT_BARGAINDETAILS = 10;

  private static final int LAYOUT_BLINDMEASUREMENT = 11;

  private static final int LAYOUT_BREADCRUMBBUTTONSCELL = 12;

  private static final int LAYOUT_BUYITAGAINCELL = 13;

  private static final int LAYOUT_CARTCELL = 14;

  private static final int LAYOUT_CARTEPPCELL = 15;

  private static final int LAYOUT_CARTLAYOUT = 16;

  private static final int LAYOUT_CARTLINEACCESSORYCELL = 17;

  private static final int LAYOUT_CARTPACKAGINGCHARGEROW = 18;

  private static final int LAYOUT_CARTSHIPPINGCELL = 19;

  private static final int LAYOUT_CARTSUMMARY = 20;

  private static final int LAYOUT_CHECKOUTCONFIRMATION = 21;

  private static final int LAYOUT_CHECKOUTCONFIRMATIONGROUPCELL = 22;

  private static final int LAYOUT_CHECKOUTDELIVERYADDONCELL = 23;

  private static final int LAYOUT_CHECKOUTDELIVERYDETAILS = 24;

  private static final int LAYOUT_CHECKOUTDELIVERYDETAILSINNERGROUP = 25;

  private static final int LAYOUT_CHECKOUTDELIVERYGROUPCELL = 26;

  private static final int LAYOUT_CHECKOUTDELIVERYMETHODCELL = 27;

  private static final int LAYOUT_CHECKOUTDELIVERYSERVICECELL = 28;

  private static final int LAYOUT_CHECKOUTFORM = 29;

  private static final int LAYOUT_CHECKOUTFULLSUMMARY = 30;

  /**
   * 31 and 32 follow the order of their puts in layoutGroupIds, where checkout_gift_card_cell_v2
   * is put before checkout_giftcard_cell. The case for 31 checks the v2 tag and the case for 32
   * the other one, so swapping these two values alone would make each check the other layout's tag
   * and throw.
   */
  private static final int LAYOUT_CHECKOUTGIFTCARDCELLV2 = 31;

  private static final int LAYOUT_CHECKOUTGIFTCARDCELL = 32;

  private static final int LAYOUT_CHECKOUTLANDING = 33;

  private static final int LAYOUT_CHECKOUTLINEITEMCELL = 34;

  private static final int LAYOUT_CHECKOUTPAYMENTFORM = 35;

  private static final int LAYOUT_CHECKOUTPAYMENTINFOBOTTOMSHEET = 36;

  private static final int LAYOUT_CHECKOUTPAYMENTMETHODCELL = 37;

  private static final int LAYOUT_CHECKOUTPICKUPGROUP = 38;

  private static final int LAYOUT_CHECKOUTPICKUPGROUPCELL = 39;

  private static final int LAYOUT_CHECKOUTPRODUCTVALIDATIONCARD = 40;

  private static final int LAYOUT_CHECKOUTSELECTDELIVERYADDRESSRADIOCELL = 41;

  private static final int LAYOUT_CHECKOUTSELECTDELIVERYSERVICES = 42;

  private static final int LAYOUT_CHECKOUTSELECTPAYMENTMETHOD = 43;

  private static final int LAYOUT_CHECKOUTSELECTEDDELIVERYADDRESSBUTTONS = 44;

  private static final int LAYOUT_CHECKOUTSHIPMETHODCELL = 45;

  private static final int LAYOUT_CHECKOUTSHIPPINGADDONCELL = 46;

  private static final int LAYOUT_CHECKOUTSHIPPINGGROUP = 47;

  private static final int LAYOUT_CHECKOUTSMALLADDRESSCELL = 48;

  private static final int LAYOUT_CHECKOUTSUMMARYCARD = 49;

  /**
   * 50 is the last number routed to createBindingGroupOne, because (50 - 1) / 50 = 49 / 50 = 0
   * with integer division.
   */
  private static final int LAYOUT_CHECKOUTTAXEXEMPTSEGMENT = 50;

  /**
   * 51 is the first number routed to createBindingGroupTwo, since (51 - 1) / 50 = 1. Its case is
   * the first one in that method's switch.
   */
  private static final int LAYOUT_CHECKOUTTAXEXEMPTIONCELL = 51;

  private static final int LAYOUT_CHECKOUTTAXIDCELL = 52;

  private static final int LAYOUT_CHECKOUTTOPSUMMARY = 53;

  private static final int LAYOUT_CHECKOUTWARNINGPRODUCT = 54;

  private static final int LAYOUT_COLORPICKERCELL = 55;

  private static final int LAYOUT_COLORVARIATIONSCELL = 56;

  private static final int LAYOUT_COMPARELAYOUT = 57;

  private static final int LAYOUT_COMPAREPRICINGLAYOUT = 58;

  private static final int LAYOUT_COMPARESPECCELL = 59;

  private static final int LAYOUT_CONFIGURATORFREEINPUTCELL = 60;

  private static final int LAYOUT_CONFIGURATORIMAGECHOICESCELL = 61;

  private static final int LAYOUT_CONFIGURATORTEXTCHOICECELL = 62;

  private static final int LAYOUT_CONTACTVENDORLAYOUT = 63;

  /**
   * The binding type for this layout, ContentMystoreBinding, also appears inside
   * home_search_header. There, slot 2 of that layout's mapBindings array is cast to it and linked
   * back to the header binding, so changes to this layout's binding class affect that case as
   * well.
   */
  private static final int LAYOUT_CONTENTMYSTORE = 64;

  private static final int LAYOUT_CONTENTSLIDERPRODUCT = 65;

  private static final int LAYOUT_CUSTOMBLINDSCONFIGURATOR = 66;

  private static final int LAYOUT_CUSTOMCONFIGURATORTEXTINPUTCELL = 67;

  private static final int LAYOUT_CUSTOMCUT = 68;

  private static final int LAYOUT_CUSTOMCUTVARIATIONCELL = 69;

  private static final int LAYOUT_CUSTOMPRODUCTMEASUREMENT = 70;

  private static final int LAYOUT_CUSTOMPRODUCTPRICING = 71;

  private static final int LAYOUT_DELIVERYDISPLAYLINE = 72;

  private static final int LAYOUT_DIVIDERHORIZONTAL = 73;

  private static final int LAYOUT_DOCUMENTCELL = 74;

  private static final int LAYOUT_GIFTCARD = 75;

  private static final int LAYOUT_GIFTREGISTRYITEMCELL = 76;

  private static final int LAYOUT_GIFTREGISTRYITEMSLAYOUTHEADER = 77;

  private static final int LAYOUT_GROUPEDPICKUPORDERS = 78;

  private static final int LAYOUT_HOMESEARCHHEADER = 79;

  private static final int LAYOUT_INBOXLINEITEM = 80;

  private static final int LAYOUT_JOBNAMEENTRY = 81;

  private static final int LAYOUT_LISTGIFTREGISTRY = 82;

  private static final int LAYOUT_LISTLINKCELL = 83;

  private static final int LAYOUT_LISTSTOREANDDISTANCE = 84;

  private static final int LAYOUT_LISTSTOREHOUR = 85;

  private static final int LAYOUT_MAPCARTCELL = 86;

  /**
   * The constant name and the layout it stands for differ. 87 is put for the pricing layout
   * registered between map_cart_cell and my_list_header_section, and the case for 87 in
   * createBindingGroupTwo checks that layout's tag, not a tag built from this constant's name.
   */
  private static final int LAYOUT_MENARDSPRICINGLAYOUT = 87;

  private static final int LAYOUT_MYLISTHEADERSECTION = 88;

  private static final int LAYOUT_MYLISTITEMCELL = 89;

  private static final int LAYOUT_MYORDERDETAILS = 90;

  private static final int LAYOUT_ORDERCONFIRMATION = 91;

  private static final int LAYOUT_ORDERDETAILGROUPCELL = 92;

  private static final int LAYOUT_ORDERDETAILPRODUCTCELL = 93;

  private static final int LAYOUT_ORDERHISTORYITEMCELL = 94;

  /**
   * OrderPickupFooterBinding also appears as the included binding in slot 4 of pick_up_parked.
   * getDataBinder links that binding back to its parent after construction, so this layout is
   * bound both on its own and as an include.
   */
  private static final int LAYOUT_ORDERPICKUPFOOTER = 95;

  private static final int LAYOUT_ORDERSTATUSLAYOUT = 96;

  private static final int LAYOUT_ORDERTRACKERPRODUCTCELL = 97;

  private static final int LAYOUT_PDPCOMPARECELL = 98;

  private static final int LAYOUT_PDPCOMPARESPEC = 99;

  /**
   * 100 is the last number handled by createBindingGroupTwo. 101 starts the third block of 50,
   * which getDataBinder handles inline.
   */
  private static final int LAYOUT_PDPCOMPARESPECNAME = 100;

  /**
   * 101 opens the block that getDataBinder switches over inline instead of through a helper: (101
   * - 1) / 50 = 100 / 50 = 2.
   */
  private static final int LAYOUT_PICKUPBARCODE = 101;

  private static final int LAYOUT_PICKUPCONFIRMATION = 102;

  private static final int LAYOUT_PICKUPORDERCELL = 103;

  private static final int LAYOUT_PICKUPORDERPRODUCTCELL = 104;

  private static final int LAYOUT_PICKUPPARKED = 105;

  private static final int LAYOUT_PRICELAYOUTCELL = 106;

  private static final int LAYOUT_PRODUCTACCESSORIESCELL = 107;

  private static final int LAYOUT_PRODUCTCALCULATORCELL = 108;

  private static final int LAYOUT_PRODUCTCALCULATORCONVERSIONCALCULATORVIEW = 109;

  private static final int LAYOUT_PRODUCTCALCULATORSELECTSPACECELL = 110;

  private static final int LAYOUT_PRODUCTCALCULATORSELECTSPACEVIEW = 111;

  private static final int LAYOUT_PRODUCTCALCULATORSHAPEVIEW = 112;

  private static final int LAYOUT_PRODUCTCALCULATORSPACESHAPECELL = 113;

  private static final int LAYOUT_PRODUCTCALCULATORSPACEVIEW = 114;

  private static final int LAYOUT_PRODUCTCALCULATORTYPECELL = 115;

  private static final int LAYOUT_PRODUCTDETAILS = 116;

  private static final int LAYOUT_PRODUCTDETAILSTITLE = 117;

  private static final int LAYOUT_PRODUCTMMLCELL = 118;

  private static final int LAYOUT_PRODUCTPREVIEWIMAGECELL = 119;

  private static final int LAYOUT_PROJECTGALLERYDETAILS = 120;

  private static final int LAYOUT_PROJECTLISTEDITITEMSCREEN = 121;

  private static final int LAYOUT_PROJECTLISTSCREEN = 122;

  private static final int LAYOUT_REBATEDISCLAIMER = 123;

  private static final int LAYOUT_RECEIPTDETAILS = 124;

  private static final int LAYOUT_RECEIPTDETAILSHEADER = 125;

  private static final int LAYOUT_RECEIPTFEECELL = 126;

  private static final int LAYOUT_RECEIPTLOOKUP = 127;

  private static final int LAYOUT_RECEIPTLOOKUPCELL = 128;

  private static final int LAYOUT_RECEIPTPRODUCTCELL = 129;

  private static final int LAYOUT_REGISTRYEDITITEM = 130;

  private static final int LAYOUT_REMOVEDLINEVIEW = 131;

  private static final int LAYOUT_REQUESTTRANSACTIONREPORT = 132;

  private static final int LAYOUT_SAVEDFORLATERCELL = 133;

  private static final int LAYOUT_SAVEDFORLATERHEADER = 134;

  private static final int LAYOUT_SAVEDFORLATERREARRANGECELL = 135;

  private static final int LAYOUT_SAVEDVEHICLECELL = 136;

  private static final int LAYOUT_SEARCHAVAILABILITYCELL = 137;

  private static final int LAYOUT_SEARCHBANNERCONTENT = 138;

  private static final int LAYOUT_SEARCHBARGAINCONTAINER = 139;

  private static final int LAYOUT_SEARCHDESIGN = 140;

  private static final int LAYOUT_SEARCHHEADER = 141;

  private static final int LAYOUT_SEARCHHEADERTOOLBAR = 142;

  private static final int LAYOUT_SEARCHPAGERIMAGEVIEW = 143;

  private static final int LAYOUT_SEARCHPRODUCTSCONTAINER = 144;

  private static final int LAYOUT_SEARCHTABS = 145;

  private static final int LAYOUT_SEARCHTYPEAAHEADCELL = 146;

  private static final int LAYOUT_SHIPPINGDETAILSLAYOUT = 147;

  private static final int LAYOUT_SHIPPINGGROUPSUMMARYCELL = 148;

  private static final int LAYOUT_SHIPPINGOPTIONCELL = 149;

  /**
   * 150 is the last number of the third block. Numbers from 151 up fall into the fourth block in
   * getDataBinder.
   */
  private static final int LAYOUT_SIMPLETAXCERTIFICATECELL = 150;

  /**
   * 151 opens the last block: (151 - 1) / 50 = 150 / 50 = 3, the case 3 branch of getDataBinder.
   */
  private static final int LAYOUT_SINGLESELECTIONRBCELL = 151;

  private static final int LAYOUT_SPECIALORDERCONTRACTLAYOUT = 152;

  private static final int LAYOUT_SPECIALORDERDETAILCELL = 153;

  private static final int LAYOUT_STARTERLISTCELL = 154;

  private static final int LAYOUT_STARTERLISTITEMCELL = 155;

  private static final int LAYOUT_STARTERLISTPREVIEW = 156;

  private static final int LAYOUT_STORELOCATORSTART = 157;

  private static final int LAYOUT_STOREMAPLAYOUT = 158;

  private static final int LAYOUT_SWEEPSTAKESINSTORELOGGEDINLAYOUT = 159;

  private static final int LAYOUT_SWEEPSTAKESINSTORENOTLOGGEDINLAYOUT = 160;

  private static final int LAYOUT_SWEEPSTAKESLAYOUT = 161;

  private static final int LAYOUT_SWEEPSTAKESNOLOCATIONLAYOUT = 162;

  private static final int LAYOUT_SWEEPSTAKESNOTINSTORELAYOUT = 163;

  private static final int LAYOUT_TABLEPAIRROW = 164;

  private static final int LAYOUT_TAXEXEMPTBARCODE = 165;

  private static final int LAYOUT_TAXEXEMPTIONCELL = 166;

  private static final int LAYOUT_TEXTMESSAGEINPUT = 167;

  private static final int LAYOUT_TITLEDVIEWPAGER = 168;

  private static final int LAYOUT_TRACKINGHISTORYSUMMARYCELL = 169;

  private static final int LAYOUT_TRANSACTIONREPORTCELL = 170;

  private static final int LAYOUT_VARIATIONOVERVIEWIMAGECELL = 171;

  private static final int LAYOUT_VARIATIONOVERVIEWTEXTCELL = 172;

  /**
   * 173 is the last number given as a literal in the static block. 174 follows it and is put
   * through the constant itself.
   */
  private static final int LAYOUT_VIEWPAGERIMAGEVIEW = 173;

  /**
   * 174 is put under the fully qualified R class using this constant rather than a literal. (174 -
   * 1) / 50 = 173 / 50 = 3, so it is handled in the case 3 block next to 151 to 173. Its case sits
   * before the one for 173, which does not matter because switch labels match by value, not by
   * position.
   */
  private static final int LAYOUT_PRODUCTAVAILABILITYCELL = 174;

  /**
   * Key is a layout resource id and value is that layout's dense LAYOUT_ number. A layout with no
   * entry here reads as 0, and getDataBinder then returns null for it without looking at the view.
   */
  public static final SparseIntArray layoutGroupIds;
  static {
    // 173 is only the starting capacity. SparseIntArray grows as entries are added, so the 174th
    // put still fits.
    final SparseIntArray groupIds = new SparseIntArray(173);
    // Keys are put in ascending order of resource id, and the values count up from 1 in the same
    // order. Adding a layout needs both an entry here and a case in the group that covers its
    // number. An entry without a case makes getDataBinder return null. A case without an entry is never
    // reached.
    groupIds.put(R.layout.account_order_history_item_cell, 1);
    // In a SparseIntArray a repeated key overwrites the earlier value instead of adding a second
    // entry. Each R.layout id must therefore be put once: a layout put twice would reach only the
    // case for its last value, and the case for the first value would be unreachable.
    groupIds.put(R.layout.activity_credit_card, 2);
    groupIds.put(R.layout.activity_payment_barcode, 3);
    groupIds.put(R.layout.add_checkout_card, 4);
    groupIds.put(R.layout.add_item_to_list_cell, 5);
    groupIds.put(R.layout.address_book_cell, 6);
    groupIds.put(R.layout.address_form, 7);
    groupIds.put(R.layout.availability_group_cell, 8);
    groupIds.put(R.layout.availability_subtitle_cell, 9);
    groupIds.put(R.layout.bargain_details, 10);
    groupIds.put(R.layout.blind_measurement, 11);
    groupIds.put(R.layout.breadcrumb_buttons_cell, 12);
    groupIds.put(R.layout.buy_it_again_cell, 13);
    groupIds.put(R.layout.cart_cell, 14);
    groupIds.put(R.layout.cart_epp_cell, 15);
    groupIds.put(R.layout.cart_layout, 16);
    groupIds.put(R.layout.cart_line_accessory_cell, 17);
    groupIds.put(R.layout.cart_packaging_charge_row, 18);
    groupIds.put(R.layout.cart_shipping_cell, 19);
    groupIds.put(R.layout.cart_summary, 20);
    groupIds.put(R.layout.checkout_confirmation, 21);
    groupIds.put(R.layout.checkout_confirmation_group_cell, 22);
    groupIds.put(R.layout.checkout_delivery_add_on_cell, 23);
    groupIds.put(R.layout.checkout_delivery_details, 24);
    groupIds.put(R.layout.checkout_delivery_details_inner_group, 25);
    groupIds.put(R.layout.checkout_delivery_group_cell, 26);
    groupIds.put(R.layout.checkout_delivery_method_cell, 27);
    groupIds.put(R.layout.checkout_delivery_service_cell, 28);
    groupIds.put(R.layout.checkout_form, 29);
    groupIds.put(R.layout.checkout_full_summary, 30);
    groupIds.put(R.layout.checkout_gift_card_cell_v2, 31);
    groupIds.put(R.layout.checkout_giftcard_cell, 32);
    groupIds.put(R.layout.checkout_landing, 33);
    groupIds.put(R.layout.checkout_line_item_cell, 34);
    groupIds.put(R.layout.checkout_payment_form, 35);
    groupIds.put(R.layout.checkout_payment_info_bottom_sheet, 36);
    groupIds.put(R.layout.checkout_payment_method_cell, 37);
    groupIds.put(R.layout.checkout_pickup_group, 38);
    groupIds.put(R.layout.checkout_pickup_group_cell, 39);
    groupIds.put(R.layout.checkout_product_validation_card, 40);
    groupIds.put(R.layout.checkout_select_delivery_address_radio_cell, 41);
    groupIds.put(R.layout.checkout_select_delivery_services, 42);
    groupIds.put(R.layout.checkout_select_payment_method, 43);
    groupIds.put(R.layout.checkout_selected_delivery_address_buttons, 44);
    groupIds.put(R.layout.checkout_ship_method_cell, 45);
    groupIds.put(R.layout.checkout_shipping_add_on_cell, 46);
    groupIds.put(R.layout.checkout_shipping_group, 47);
    groupIds.put(R.layout.checkout_small_address_cell, 48);
    groupIds.put(R.layout.checkout_summary_card, 49);
    groupIds.put(R.layout.checkout_tax_exempt_segment, 50);
    groupIds.put(R.layout.checkout_tax_exemption_cell, 51);
    groupIds.put(R.layout.checkout_tax_id_cell, 52);
    groupIds.put(R.layout.checkout_top_summary, 53);
    groupIds.put(R.layout.checkout_warning_product, 54);
    groupIds.put(R.layout.color_picker_cell, 55);
    groupIds.put(R.layout.color_variations_cell, 56);
    groupIds.put(R.layout.compare_layout, 57);
    groupIds.put(R.layout.compare_pricing_layout, 58);
    groupIds.put(R.layout.compare_spec_cell, 59);
    groupIds.put(R.layout.configurator_free_input_cell, 60);
    groupIds.put(R.layout.configurator_image_choices_cell, 61);
    groupIds.put(R.layout.configurator_text_choice_cell, 62);
    groupIds.put(R.layout.contact_vendor_layout, 63);
    groupIds.put(R.layout.content_mystore, 64);
    groupIds.put(R.layout.content_slider_product, 65);
    groupIds.put(R.layout.custom_blinds_configurator, 66);
    groupIds.put(R.layout.custom_configurator_text_input_cell, 67);
    groupIds.put(R.layout.custom_cut, 68);
    groupIds.put(R.layout.custom_cut_variation_cell, 69);
    groupIds.put(R.layout.custom_product_measurement, 70);
    groupIds.put(R.layout.custom_product_pricing, 71);
    groupIds.put(R.layout.delivery_display_line, 72);
    groupIds.put(R.layout.divider_horizontal, 73);
    groupIds.put(R.layout.document_cell, 74);
    groupIds.put(R.layout.gift_card, 75);
    groupIds.put(R.layout.gift_registry_item_cell, 76);
    groupIds.put(R.layout.gift_registry_items_layout_header, 77);
    groupIds.put(R.layout.grouped_pick_up_orders, 78);
    groupIds.put(R.layout.home_search_header, 79);
    groupIds.put(R.layout.inbox_line_item, 80);
    groupIds.put(R.layout.job_name_entry, 81);
    groupIds.put(R.layout.list_gift_registry, 82);
    groupIds.put(R.layout.list_link_cell, 83);
    groupIds.put(R.layout.list_store_and_distance, 84);
    groupIds.put(R.layout.list_store_hour, 85);
    groupIds.put(R.layout.map_cart_cell, 86);
    groupIds.put(R.layout.bralalin_pricing_layout, 87);
    groupIds.put(R.layout.my_list_header_section, 88);
    groupIds.put(R.layout.my_list_item_cell, 89);
    groupIds.put(R.layout.my_order_details, 90);
    groupIds.put(R.layout.order_confirmation, 91);
    groupIds.put(R.layout.order_detail_group_cell, 92);
    groupIds.put(R.layout.order_detail_product_cell, 93);
    groupIds.put(R.layout.order_history_item_cell, 94);
    groupIds.put(R.layout.order_pickup_footer, 95);
    groupIds.put(R.layout.order_status_layout, 96);
    groupIds.put(R.layout.order_tracker_product_cell, 97);
    groupIds.put(R.layout.pdp_compare_cell, 98);
    groupIds.put(R.layout.pdp_compare_spec, 99);
    groupIds.put(R.layout.pdp_compare_spec_name, 100);
    groupIds.put(R.layout.pick_up_barcode, 101);
    groupIds.put(R.layout.pick_up_confirmation, 102);
    groupIds.put(R.layout.pick_up_order_cell, 103);
    groupIds.put(R.layout.pick_up_order_product_cell, 104);
    groupIds.put(R.layout.pick_up_parked, 105);
    groupIds.put(R.layout.price_layout_cell, 106);
    groupIds.put(R.layout.product_accessories_cell, 107);
    groupIds.put(R.layout.product_calculator_cell, 108);
    groupIds.put(R.layout.product_calculator_conversion_calculator_view, 109);
    groupIds.put(R.layout.product_calculator_select_space_cell, 110);
    groupIds.put(R.layout.product_calculator_select_space_view, 111);
    groupIds.put(R.layout.product_calculator_shape_view, 112);
    groupIds.put(R.layout.product_calculator_space_shape_cell, 113);
    groupIds.put(R.layout.product_calculator_space_view, 114);
    groupIds.put(R.layout.product_calculator_type_cell, 115);
    groupIds.put(R.layout.product_details, 116);
    groupIds.put(R.layout.product_details_title, 117);
    groupIds.put(R.layout.product_mml_cell, 118);
    groupIds.put(R.layout.product_preview_image_cell, 119);
    groupIds.put(R.layout.project_gallery_details, 120);
    groupIds.put(R.layout.project_list_edit_item_screen, 121);
    groupIds.put(R.layout.project_list_screen, 122);
    groupIds.put(R.layout.rebate_disclaimer, 123);
    groupIds.put(R.layout.receipt_details, 124);
    groupIds.put(R.layout.receipt_details_header, 125);
    groupIds.put(R.layout.receipt_fee_cell, 126);
    groupIds.put(R.layout.receipt_lookup, 127);
    groupIds.put(R.layout.receipt_lookup_cell, 128);
    groupIds.put(R.layout.receipt_product_cell, 129);
    groupIds.put(R.layout.registry_edit_item, 130);
    groupIds.put(R.layout.removed_line_view, 131);
    groupIds.put(R.layout.request_transaction_report, 132);
    groupIds.put(R.layout.saved_for_later_cell, 133);
    groupIds.put(R.layout.saved_for_later_header, 134);
    groupIds.put(R.layout.saved_for_later_rearrange_cell, 135);
    groupIds.put(R.layout.saved_vehicle_cell, 136);
    groupIds.put(R.layout.search_availability_cell, 137);
    groupIds.put(R.layout.search_banner_content, 138);
    groupIds.put(R.layout.search_bargain_container, 139);
    groupIds.put(R.layout.search_design, 140);
    groupIds.put(R.layout.search_header, 141);
    groupIds.put(R.layout.search_header_toolbar, 142);
    groupIds.put(R.layout.search_pager_image_view, 143);
    groupIds.put(R.layout.search_products_container, 144);
    groupIds.put(R.layout.search_tabs, 145);
    groupIds.put(R.layout.search_typea_ahead_cell, 146);
    groupIds.put(R.layout.shipping_details_layout, 147);
    groupIds.put(R.layout.shipping_group_summary_cell, 148);
    groupIds.put(R.layout.shipping_option_cell, 149);
    groupIds.put(R.layout.simple_tax_certificate_cell, 150);
    groupIds.put(R.layout.single_selection_rb_cell, 151);
    groupIds.put(R.layout.special_order_contract_layout, 152);
    groupIds.put(R.layout.special_order_detail_cell, 153);
    groupIds.put(R.layout.starter_list_cell, 154);
    groupIds.put(R.layout.starter_list_item_cell, 155);
    groupIds.put(R.layout.starter_list_preview, 156);
    groupIds.put(R.layout.store_locator_start, 157);
    groupIds.put(R.layout.store_map_layout, 158);
    groupIds.put(R.layout.sweepstakes_in_store_logged_in_layout, 159);
    groupIds.put(R.layout.sweepstakes_in_store_not_logged_in_layout, 160);
    groupIds.put(R.layout.sweepstakes_layout, 161);
    groupIds.put(R.layout.sweepstakes_no_location_layout, 162);
    groupIds.put(R.layout.sweepstakes_not_in_store_layout, 163);
    groupIds.put(R.layout.table_pair_row, 164);
    groupIds.put(R.layout.tax_exempt_barcode, 165);
    groupIds.put(R.layout.tax_exemption_cell, 166);
    groupIds.put(R.layout.text_message_input, 167);
    groupIds.put(R.layout.titled_view_pager, 168);
    groupIds.put(R.layout.tracking_history_summary_cell, 169);
    groupIds.put(R.layout.transaction_report_cell, 170);
    groupIds.put(R.layout.variation_overview_image_cell, 171);
    groupIds.put(R.layout.variation_overview_text_cell, 172);
    groupIds.put(R.layout.view_pager_image_view, 173);
    // This put is written with the fully qualified R class and the LAYOUT_PRODUCTAVAILABILITYCELL
    // constant. The value stored is still the plain int 174, so lookups treat it the same way as
    // the literal entries.
    groupIds.put(com.bralalin.mobile.R.layout.product_availability_cell, LAYOUT_PRODUCTAVAILABILITYCELL);
    // The field is assigned only after all 174 puts have run inside the static initialiser. Code
    // that first touches layoutGroupIds after class initialisation therefore sees the filled
    // table, never a partly built one.
    layoutGroupIds = groupIds;
  }

  /**
   * Declares one dependency, a new instance of the base adapters mapper from the androidx data
   * binding library. Each call builds a new list holding a new mapper, so a caller that changes
   * the returned list does not affect later calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single element added next.
    final ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the binding for a layout of this module, or null for any other layout.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // layoutId arrives as an R.layout resource id; from here on only the dense number is used.
    // bindingComponent is not read on any path of this method, and the builders below that take a
    // leading extra argument are handed null in its place.
    int localizedLayoutId = layoutGroupIds.get(layoutId);
    // All stored values are positive, so > 0 and != 0 agree for the entries made in the static
    // block. An unknown layout skips straight to the final return null without reading view, so
    // view may even be null in that case without causing an error.
    if(localizedLayoutId > 0) {
      // From here on view is dereferenced, so a null view for a known layout throws
      // NullPointerException. The plain tag is read, and each case below expects it to equal a
      // string of the form layout/<name>_0.
      final Object tag = view.getTag();
      // Checked once here so that both helper methods and the inline cases can rely on a non-null
      // tag. A missing tag gives RuntimeException, while a tag that is present but wrong gives the
      // IllegalArgumentException thrown inside each case.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Splits the 173 numbers into blocks of 50. (n - 1) / 50 gives 0 for 1 to 50, 1 for 51 to
      // 100, 2 for 101 to 150 and 3 for 151 to 173. For example, 50 gives 49 / 50 = 0, 51 gives 50
      // / 50 = 1, 101 gives 100 / 50 = 2, and 173 gives 172 / 50 = 3. If a layout's number moves
      // across one of these boundaries, its case must move to the matching block, or getDataBinder returns
      // null for it.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
         // Block 0 covers 1 to 50. Whatever createBindingGroupOne returns, including null when no
         // case matches, is returned as it is; getDataBinder adds no fallback of its own.
         return createBindingGroupOne(view, tag, localizedLayoutId);
        }
        case 1: {
         // Block 1 covers 51 to 100. For example, 87 gives 86 / 50 = 1 and lands here, and 100
         // gives 99 / 50 = 1 as well.
         return createBindingGroupTwo(view, tag, localizedLayoutId);
        }
        case 2: {
          // Block 2 covers 101 to 150 and is switched inline rather than through a helper. A
          // number in that range with no case leaves this switch, reaches the break after it, and
          // then the final return null.
          switch(localizedLayoutId) {
            case  LAYOUT_PICKUPBARCODE: {
              // String.equals returns false for any tag that is not a String, so a tag of another
              // type takes the throw below, just like a string that does not match. Only the _0
              // form of the tag is accepted.
              if ("layout/pick_up_barcode_0".equals(tag)) {
                // Only the root is passed. This branch does no mapping, tag clearing or
                // invalidation of its own before returning.
                return new PickUpBarcodeBindingImpl(view);
              }
              // The message is built by ValueUtils.concatObjectString from the received tag and
              // the fixed text. Nothing has been mapped or changed at this point, so the throw
              // leaves the view as it was.
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for pick_up_barcode is invalid. Received: "));
            }
            case  LAYOUT_PICKUPCONFIRMATION: {
              if ("layout/pick_up_confirmation_0".equals(tag)) {
                return new PickUpConfirmationBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for pick_up_confirmation is invalid. Received: "));
            }
            case  LAYOUT_PICKUPORDERCELL: {
              if ("layout/pick_up_order_cell_0".equals(tag)) {
                return new PickUpOrderCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for pick_up_order_cell is invalid. Received: "));
            }
            case  LAYOUT_PICKUPORDERPRODUCTCELL: {
              if ("layout/pick_up_order_product_cell_0".equals(tag)) {
                return new PickUpOrderProductCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for pick_up_order_product_cell is invalid. Received: "));
            }
            case  LAYOUT_PICKUPPARKED: {
              if ("layout/pick_up_parked_0".equals(tag)) {
                Object includes = PickUpParkedBindingImpl.includedLayouts;
                // Ten slots, with the includes table from the binding class. Slot 4 holds the
                // binding object of the included footer rather than a plain view, which is why it
                // is cast to OrderPickupFooterBinding below.
                Object[] views = ViewDataBinding.mapBindings(view, 10, PickUpParkedBindingImpl.includedLayouts,
                    PickUpParkedBindingImpl.viewIndexMap);
                // Each cast requires its slot to hold that type or a subtype, so a layout edit
                // that changes a view's class makes these lines throw ClassCastException. A null
                // slot casts without error and fails only later, if it is dereferenced.
                RecyclerView recyclerView8 = (RecyclerView) views[8];
                OrderPickupFooterBinding footerBinding4 = (OrderPickupFooterBinding) views[4];
                Button button6 = (Button) views[6];
                MaterialCheckBox checkBox2 = (MaterialCheckBox) views[2];
                TextInputLayout inputLayout5 = (TextInputLayout) views[5];
                Button button3 = (Button) views[3];
                LinearLayout linearLayout7 = (LinearLayout) views[7];
                RecyclerView recyclerView9 = (RecyclerView) views[9];
                // The arguments follow the constructor's own order, not slot order: after null and
                // the root come slots 8, 4, 6, 2, 5, 3, 7 and 9. Swapping two arguments of the
                // same type, such as the buttons from slots 6 and 3, would still compile but bind
                // the wrong views.
                PickUpParkedBindingImpl impl = new PickUpParkedBindingImpl(null, view, recyclerView8, footerBinding4,
                    button6, checkBox2, inputLayout5, button3, linearLayout7, recyclerView9);
                // -1L has all 64 bits set, so every flag of the new binding is marked dirty before
                // anything is bound.
                impl.mDirtyFlags = -1L;
                // Link the included footer binding back to its parent.
                ViewDataBinding footerBinding = impl.footerBinding;
                // The footer is read back from the binding's own field rather than from
                // footerBinding4. If that field is null, linking is skipped instead of throwing
                // NullPointerException.
                if (footerBinding != null) {
                  footerBinding.mContainingBinding = impl;
                }
                ((ScrollView) views[0]).setTag(null);
                ((LinearLayout) views[1]).setTag(null);
                // Tags are cleared on slots 0 to 3 only; the views in slots 5 to 9 are left with
                // whatever tags mapBindings found on them.
                checkBox2.setTag(null);
                button3.setTag(null);
                // Slot 0 is the root itself, so its layout tag is already gone at this point.
                // Passing the same view to getDataBinder again would therefore hit the null-tag
                // RuntimeException. setRootTag attaches the new binding to that root so it can be
                // found from the view.
                impl.setRootTag(view);
                // invalidateAll runs last, once the footer link and all tag changes are in place,
                // so the first rebind starts from a fully wired binding.
                impl.invalidateAll();
                return impl;
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for pick_up_parked is invalid. Received: "));
            }
            case  LAYOUT_PRICELAYOUTCELL: {
              if ("layout/price_layout_cell_0".equals(tag)) {
                return new PriceLayoutCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for price_layout_cell is invalid. Received: "));
            }
            case  LAYOUT_PRODUCTACCESSORIESCELL: {
              if ("layout/product_accessories_cell_0".equals(tag)) {
                return new ProductAccessoriesCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for product_accessories_cell is invalid. Received: "));
            }
            case  LAYOUT_PRODUCTCALCULATORCELL: {
              if ("layout/product_calculator_cell_0".equals(tag)) {
                return new ProductCalculatorCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for product_calculator_cell is invalid. Received: "));
            }
            case  LAYOUT_PRODUCTCALCULATORCONVERSIONCALCULATORVIEW: {
              if ("layout/product_calculator_conversion_calculator_view_0".equals(tag)) {
                return new ProductCalculatorConversionCalculatorViewBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for product_calculator_conversion_calculator_view is invalid. Received: "));
            }
            case  LAYOUT_PRODUCTCALCULATORSELECTSPACECELL: {
              if ("layout/product_calculator_select_space_cell_0".equals(tag)) {
                return new ProductCalculatorSelectSpaceCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for product_calculator_select_space_cell is invalid. Received: "));
            }
            case  LAYOUT_PRODUCTCALCULATORSELECTSPACEVIEW: {
              if ("layout/product_calculator_select_space_view_0".equals(tag)) {
                Object viewsWithIds = ProductCalculatorSelectSpaceViewBindingImpl.viewIdIndex;
                // Four slots with no includes table. The id index gives slots to views found by
                // their id rather than by a binding tag.
                Object[] views = ViewDataBinding.mapBindings(view, 4, null,
                    ProductCalculatorSelectSpaceViewBindingImpl.viewIdIndex);
                FloatingActionButton actionButton3 = (FloatingActionButton) views[3];
                TextView textView1 = (TextView) views[1];
                RecyclerView recyclerView2 = (RecyclerView) views[2];
                // After null and the root, the constructor takes slots 3, 1 and 2. The root
                // CoordinatorLayout in slot 0 is not passed; only its tag is cleared.
                ProductCalculatorSelectSpaceViewBindingImpl impl = new ProductCalculatorSelectSpaceViewBindingImpl(null,
                    view, actionButton3, textView1, recyclerView2);
                impl.mDirtyFlags = -1L;
                // Tags are cleared on slots 1, 0 and 2; the floating action button in slot 3 keeps
                // its tag.
                textView1.setTag(null);
                ((CoordinatorLayout) views[0]).setTag(null);
                recyclerView2.setTag(null);
                impl.setRootTag(view);
                impl.invalidateAll();
                return impl;
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for product_calculator_select_space_view is invalid. Received: "));
            }
            case  LAYOUT_PRODUCTCALCULATORSHAPEVIEW: {
              if ("layout/product_calculator_shape_view_0".equals(tag)) {
                return new ProductCalculatorShapeViewBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for product_calculator_shape_view is invalid. Received: "));
            }
            case  LAYOUT_PRODUCTCALCULATORSPACESHAPECELL: {
              if ("layout/product_calculator_space_shape_cell_0".equals(tag)) {
                return new ProductCalculatorSpaceShapeCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for product_calculator_space_shape_cell is invalid. Received: "));
            }
            case  LAYOUT_PRODUCTCALCULATORSPACEVIEW: {
              if ("layout/product_calculator_space_view_0".equals(tag)) {
                return new ProductCalculatorSpaceViewBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for product_calculator_space_view is invalid. Received: "));
            }
            case  LAYOUT_PRODUCTCALCULATORTYPECELL: {
              if ("layout/product_calculator_type_cell_0".equals(tag)) {
                return new ProductCalculatorTypeCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for product_calculator_type_cell is invalid. Received: "));
            }
            case  LAYOUT_PRODUCTDETAILS: {
              if ("layout/product_details_0".equals(tag)) {
                return new ProductDetailsBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for product_details is invalid. Received: "));
            }
            case  LAYOUT_PRODUCTDETAILSTITLE: {
              if ("layout/product_details_title_0".equals(tag)) {
                // There is only one slot, so the root and the bound TextView are the same view,
                // and clearing textView0's tag clears the root's layout tag too. This binding
                // class names its flag field dirtyFlags rather than mDirtyFlags; the field name
                // differs from class to class across these builders.
                TextView textView0 = (TextView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                ProductDetailsTitleBindingImpl impl = new ProductDetailsTitleBindingImpl(null, view, textView0);
                impl.dirtyFlags = -1L;
                textView0.setTag(null);
                impl.setRootTag(view);
                impl.invalidateAll();
                return impl;
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for product_details_title is invalid. Received: "));
            }
            case  LAYOUT_PRODUCTMMLCELL: {
              if ("layout/product_mml_cell_0".equals(tag)) {
                // Six slots and no id map, so only views carrying binding tags fill the array.
                // Slot 0 is the root LinearLayout.
                Object[] views = ViewDataBinding.mapBindings(view, 6, null, null);
                ImageView imageView1 = (ImageView) views[1];
                ImageView imageView2 = (ImageView) views[2];
                TextView textView5 = (TextView) views[5];
                TextView textView4 = (TextView) views[4];
                TextView textView3 = (TextView) views[3];
                // The images from slots 1 and 2 come first, then the text views in descending slot
                // order: 5, 4, 3. Every slot, the root included, has its tag cleared afterwards.
                ProductMmlCellBindingImpl impl = new ProductMmlCellBindingImpl(null, view, imageView1, imageView2,
                    textView5, textView4, textView3);
                impl.dirtyFlags = -1L;
                imageView1.setTag(null);
                imageView2.setTag(null);
                textView5.setTag(null);
                textView4.setTag(null);
                textView3.setTag(null);
                ((LinearLayout) views[0]).setTag(null);
                impl.setRootTag(view);
                impl.invalidateAll();
                return impl;
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for product_mml_cell is invalid. Received: "));
            }
            case  LAYOUT_PRODUCTPREVIEWIMAGECELL: {
              if ("layout/product_preview_image_cell_0".equals(tag)) {
                return new ProductPreviewImageCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for product_preview_image_cell is invalid. Received: "));
            }
            case  LAYOUT_PROJECTGALLERYDETAILS: {
              if ("layout/project_gallery_details_0".equals(tag)) {
                Object viewsWithIds = ProjectGalleryDetailsBindingImpl.viewIds;
                // Six slots found through the viewIds table. Only the root NestedScrollView's tag
                // is cleared; the pager, tabs, recycler and text views keep theirs.
                Object[] views = ViewDataBinding.mapBindings(view, 6, null, ProjectGalleryDetailsBindingImpl.viewIds);
                TextView textView4 = (TextView) views[4];
                RecyclerView recyclerView5 = (RecyclerView) views[5];
                ViewPager2 viewPager1 = (ViewPager2) views[1];
                TabLayout tabLayout2 = (TabLayout) views[2];
                TextView textView3 = (TextView) views[3];
                // After null and the root, the order is slots 4, 5, 1, 2 and 3. The pager and tab
                // layout must be a ViewPager2 and a TabLayout for the casts above to pass.
                ProjectGalleryDetailsBindingImpl impl = new ProjectGalleryDetailsBindingImpl(null, view,
                    textView4, recyclerView5, viewPager1, tabLayout2, textView3);
                impl.dirtyFlags = -1L;
                ((NestedScrollView) views[0]).setTag(null);
                impl.setRootTag(view);
                impl.invalidateAll();
                return impl;
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for project_gallery_details is invalid. Received: "));
            }
            case  LAYOUT_PROJECTLISTEDITITEMSCREEN: {
              if ("layout/project_list_edit_item_screen_0".equals(tag)) {
                return new ProjectListEditItemScreenBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for project_list_edit_item_screen is invalid. Received: "));
            }
            case  LAYOUT_PROJECTLISTSCREEN: {
              if ("layout/project_list_screen_0".equals(tag)) {
                return new ProjectListScreenBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for project_list_screen is invalid. Received: "));
            }
            case  LAYOUT_REBATEDISCLAIMER: {
              if ("layout/rebate_disclaimer_0".equals(tag)) {
                return new RebateDisclaimerBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for rebate_disclaimer is invalid. Received: "));
            }
            case  LAYOUT_RECEIPTDETAILS: {
              if ("layout/receipt_details_0".equals(tag)) {
                Object viewsWithIds = ReceiptDetailsBindingImpl.VIEW_IDS;
                // Three slots. The button in slot 2 is passed ahead of the recycler in slot 1, and
                // only the root LinearLayout has its tag cleared.
                Object[] views = ViewDataBinding.mapBindings(view, 3, null, ReceiptDetailsBindingImpl.VIEW_IDS);
                Button button2 = (Button) views[2];
                RecyclerView recyclerView1 = (RecyclerView) views[1];
                ReceiptDetailsBindingImpl impl = new ReceiptDetailsBindingImpl(null, view, button2, recyclerView1);
                impl.dirtyFlags = -1L;
                ((LinearLayout) views[0]).setTag(null);
                impl.setRootTag(view);
                impl.invalidateAll();
                return impl;
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for receipt_details is invalid. Received: "));
            }
            case  LAYOUT_RECEIPTDETAILSHEADER: {
              if ("layout/receipt_details_header_0".equals(tag)) {
                return new ReceiptDetailsHeaderBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for receipt_details_header is invalid. Received: "));
            }
            case  LAYOUT_RECEIPTFEECELL: {
              if ("layout/receipt_fee_cell_0".equals(tag)) {
                return new ReceiptFeeCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for receipt_fee_cell is invalid. Received: "));
            }
            case  LAYOUT_RECEIPTLOOKUP: {
              if ("layout/receipt_lookup_0".equals(tag)) {
                return new ReceiptLookupBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for receipt_lookup is invalid. Received: "));
            }
            case  LAYOUT_RECEIPTLOOKUPCELL: {
              if ("layout/receipt_lookup_cell_0".equals(tag)) {
                return new ReceiptLookupCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for receipt_lookup_cell is invalid. Received: "));
            }
            case  LAYOUT_RECEIPTPRODUCTCELL: {
              if ("layout/receipt_product_cell_0".equals(tag)) {
                return new ReceiptProductCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for receipt_product_cell is invalid. Received: "));
            }
            case  LAYOUT_REGISTRYEDITITEM: {
              if ("layout/registry_edit_item_0".equals(tag)) {
                return new RegistryEditItemBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for registry_edit_item is invalid. Received: "));
            }
            case  LAYOUT_REMOVEDLINEVIEW: {
              if ("layout/removed_line_view_0".equals(tag)) {
                return new RemovedLineViewBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for removed_line_view is invalid. Received: "));
            }
            case  LAYOUT_REQUESTTRANSACTIONREPORT: {
              if ("layout/request_transaction_report_0".equals(tag)) {
                return new RequestTransactionReportBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for request_transaction_report is invalid. Received: "));
            }
            case  LAYOUT_SAVEDFORLATERCELL: {
              if ("layout/saved_for_later_cell_0".equals(tag)) {
                Object viewsWithIds = SavedForLaterCellBindingImpl.idViewMap;
                // Nine slots: an image, a text view, an image button, a button and four text
                // views, with a MaterialCardView root at slot 0. Tags are cleared only on slots 2,
                // 1 and 0.
                Object[] views = ViewDataBinding.mapBindings(view, 9, null, SavedForLaterCellBindingImpl.idViewMap);
                ImageView imageView2 = (ImageView) views[2];
                TextView textView1 = (TextView) views[1];
                ImageButton imageButton3 = (ImageButton) views[3];
                Button button8 = (Button) views[8];
                TextView textView4 = (TextView) views[4];
                TextView textView5 = (TextView) views[5];
                TextView textView6 = (TextView) views[6];
                TextView textView7 = (TextView) views[7];
                SavedForLaterCellBindingImpl impl = new SavedForLaterCellBindingImpl(null, view, imageView2,
                    textView1, imageButton3, button8, textView4, textView5, textView6, textView7);
                impl.dirtyFlags = -1L;
                imageView2.setTag(null);
                textView1.setTag(null);
                ((MaterialCardView) views[0]).setTag(null);
                impl.setRootTag(view);
                impl.invalidateAll();
                return impl;
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for saved_for_later_cell is invalid. Received: "));
            }
            case  LAYOUT_SAVEDFORLATERHEADER: {
              if ("layout/saved_for_later_header_0".equals(tag)) {
                Object viewsWithIds = SavedForLaterHeaderBindingImpl.idViewMap;
                // Four slots. Unlike most cases, the root FrameLayout in slot 0 is itself a
                // constructor argument, passed second, after the button from slot 3 and before the
                // second button and the toggle group.
                Object[] views = ViewDataBinding.mapBindings(view, 4, null, SavedForLaterHeaderBindingImpl.idViewMap);
                MaterialButton materialButton3 = (MaterialButton) views[3];
                FrameLayout frameLayout0 = (FrameLayout) views[0];
                MaterialButton materialButton2 = (MaterialButton) views[2];
                MaterialButtonToggleGroup toggleGroup1 = (MaterialButtonToggleGroup) views[1];
                SavedForLaterHeaderBindingImpl impl = new SavedForLaterHeaderBindingImpl(null, view, materialButton3,
                    frameLayout0, materialButton2, toggleGroup1);
                impl.dirtyFlags = -1L;
                frameLayout0.setTag(null);
                // Stores the binding on the root under a keyed tag instead of calling setRootTag(view). A
                // keyed tag is kept apart from the plain tag cleared on the line before, so
                // clearing one does not remove the other.
                view.setTag(R.id.dataBinding, impl);
                // invalidateAll comes after the keyed tag is set, the same last step as in the
                // cases that use setRootTag.
                impl.invalidateAll();
                return impl;
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for saved_for_later_header is invalid. Received: "));
            }
            case  LAYOUT_SAVEDFORLATERREARRANGECELL: {
              if ("layout/saved_for_later_rearrange_cell_0".equals(tag)) {
                return new SavedForLaterRearrangeCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for saved_for_later_rearrange_cell is invalid. Received: "));
            }
            case  LAYOUT_SAVEDVEHICLECELL: {
              if ("layout/saved_vehicle_cell_0".equals(tag)) {
                return new SavedVehicleCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for saved_vehicle_cell is invalid. Received: "));
            }
            case  LAYOUT_SEARCHAVAILABILITYCELL: {
              if ("layout/search_availability_cell_0".equals(tag)) {
                return new SearchAvailabilityCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for search_availability_cell is invalid. Received: "));
            }
            case  LAYOUT_SEARCHBANNERCONTENT: {
              if ("layout/search_banner_content_0".equals(tag)) {
                // A single slot whose only entry, the root, must be a BralalinContentWebview. It is
                // bound as contentWebview and gets the keyed tag below.
                BralalinContentWebview webview0 = (BralalinContentWebview) ViewDataBinding.mapBindings(view, 1, null,
                    null)[0];
                SearchBannerContentBindingImpl impl = new SearchBannerContentBindingImpl(null, view, webview0);
                impl.dirtyFlags = -1L;
                // webview0 is also the root, so clearing its tag removes the layout tag that the
                // check above matched.
                webview0.setTag(null);
                view.setTag(R.id.dataBinding, impl);
                impl.invalidateAll();
                return impl;
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for search_banner_content is invalid. Received: "));
            }
            case  LAYOUT_SEARCHBARGAINCONTAINER: {
              if ("layout/search_bargain_container_0".equals(tag)) {
                return new SearchBargainContainerBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for search_bargain_container is invalid. Received: "));
            }
            case  LAYOUT_SEARCHDESIGN: {
              if ("layout/search_design_0".equals(tag)) {
                Object viewsWithIds = SearchDesignBindingImpl.sViewsWithIds;
                // Three slots found with the sViewsWithIds table. The constructor receives the
                // edit text from slot 1 and the root LinearLayout from slot 0.
                Object[] views = ViewDataBinding.mapBindings(view, 3, null, SearchDesignBindingImpl.sViewsWithIds);
                EditText editText1 = (EditText) views[1];
                LinearLayout linearLayout2 = (LinearLayout) views[2];
                LinearLayout linearLayout0 = (LinearLayout) views[0];
                SearchDesignBindingImpl impl = new SearchDesignBindingImpl(null, view, editText1, linearLayout0);
                impl.dirtyFlags = -1L;
                // Both views passed to the constructor have their plain tags cleared before the
                // binding is stored on the root under the keyed tag.
                editText1.setTag(null);
                linearLayout0.setTag(null);
                view.setTag(R.id.dataBinding, impl);
                impl.invalidateAll();
                return impl;
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for search_design is invalid. Received: "));
            }
            case  LAYOUT_SEARCHHEADER: {
              if ("layout/search_header_0".equals(tag)) {
                Object viewsWithIds = SearchHeaderBindingImpl.sViewsWithIds;
                // Four slots. The constructor takes the image button from slot 3, the edit text
                // from slot 2 and the root from slot 0.
                Object[] views = ViewDataBinding.mapBindings(view, 4, null, SearchHeaderBindingImpl.sViewsWithIds);
                ImageButton imageButton3 = (ImageButton) views[3];
                EditText editText2 = (EditText) views[2];
                LinearLayout linearLayout1 = (LinearLayout) views[1];
                LinearLayout linearLayout0 = (LinearLayout) views[0];
                SearchHeaderBindingImpl impl = new SearchHeaderBindingImpl(null, view, imageButton3, editText2,
                    linearLayout0);
                impl.dirtyFlags = -1L;
                linearLayout0.setTag(null);
                view.setTag(R.id.dataBinding, impl);
                impl.invalidateAll();
                return impl;
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for search_header is invalid. Received: "));
            }
            case  LAYOUT_SEARCHHEADERTOOLBAR: {
              if ("layout/search_header_toolbar_0".equals(tag)) {
                Object viewsWithIds = SearchHeaderToolbarBindingImpl.sViewsWithIds;
                // Same shape as search_header, except that slot 2 is cast to TextView instead of
                // EditText. A layout that places an EditText there still passes the cast, because
                // EditText extends TextView.
                Object[] views = ViewDataBinding.mapBindings(view, 4, null, SearchHeaderToolbarBindingImpl.sViewsWithIds);
                ImageButton imageButton3 = (ImageButton) views[3];
                TextView textView2 = (TextView) views[2];
                LinearLayout linearLayout1 = (LinearLayout) views[1];
                LinearLayout linearLayout0 = (LinearLayout) views[0];
                SearchHeaderToolbarBindingImpl impl = new SearchHeaderToolbarBindingImpl(null, view, imageButton3,
                    textView2, linearLayout0);
                impl.dirtyFlags = -1L;
                linearLayout0.setTag(null);
                view.setTag(R.id.dataBinding, impl);
                impl.invalidateAll();
                return impl;
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for search_header_toolbar is invalid. Received: "));
            }
            case  LAYOUT_SEARCHPAGERIMAGEVIEW: {
              if ("layout/search_pager_image_view_0".equals(tag)) {
                // One slot: the root must itself be an ImageView. The binding is stored under the
                // keyed tag instead of through setRootTag.
                ImageView imageView0 = (ImageView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                SearchPagerImageViewBindingImpl impl = new SearchPagerImageViewBindingImpl(null, view, imageView0);
                impl.dirtyFlags = -1L;
                imageView0.setTag(null);
                view.setTag(R.id.dataBinding, impl);
                impl.invalidateAll();
                return impl;
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for search_pager_image_view is invalid. Received: "));
            }
            case  LAYOUT_SEARCHPRODUCTSCONTAINER: {
              if ("layout/search_products_container_0".equals(tag)) {
                return new SearchProductsContainerBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for search_products_container is invalid. Received: "));
            }
            case  LAYOUT_SEARCHTABS: {
              if ("layout/search_tabs_0".equals(tag)) {
                Object viewsWithIds = SearchTabsBindingImpl.viewIdToIndex;
                // Ten slots, and all ten go to the constructor, with the root LinearLayout third
                // after the text view from slot 5 and the button from slot 3. Only the root's
                // plain tag is cleared.
                Object[] views = ViewDataBinding.mapBindings(view, 10, null, SearchTabsBindingImpl.viewIdToIndex);
                TextView textView5 = (TextView) views[5];
                Button button3 = (Button) views[3];
                LinearLayout linearLayout0 = (LinearLayout) views[0];
                TextView textView9 = (TextView) views[9];
                RecyclerView recyclerView4 = (RecyclerView) views[4];
                MaterialCheckBox checkBox1 = (MaterialCheckBox) views[1];
                TextView textView2 = (TextView) views[2];
                LinearLayout linearLayout6 = (LinearLayout) views[6];
                TextView textView7 = (TextView) views[7];
                TextView textView8 = (TextView) views[8];
                SearchTabsBindingImpl impl = new SearchTabsBindingImpl(null, view, textView5, button3, linearLayout0,
                    textView9, recyclerView4, checkBox1, textView2, linearLayout6, textView7, textView8);
                impl.dirtyFlags = -1L;
                linearLayout0.setTag(null);
                view.setTag(R.id.dataBinding, impl);
                impl.invalidateAll();
                return impl;
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for search_tabs is invalid. Received: "));
            }
            case  LAYOUT_SEARCHTYPEAAHEADCELL: {
              if ("layout/search_typea_ahead_cell_0".equals(tag)) {
                return new SearchTypeaAheadCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for search_typea_ahead_cell is invalid. Received: "));
            }
            case  LAYOUT_SHIPPINGDETAILSLAYOUT: {
              if ("layout/shipping_details_layout_0".equals(tag)) {
                return new ShippingDetailsLayoutBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for shipping_details_layout is invalid. Received: "));
            }
            case  LAYOUT_SHIPPINGGROUPSUMMARYCELL: {
              if ("layout/shipping_group_summary_cell_0".equals(tag)) {
                Object viewsWithIds = ShippingGroupSummaryCellBindingImpl.sViewsWithIds;
                // Five slots. The constructor gets slots 3, 2 and 1, and those three plus the root
                // LinearLayout have their tags cleared. This class uses mDirtyFlags as its flag
                // field.
                Object[] views = ViewDataBinding.mapBindings(view, 5, null, ShippingGroupSummaryCellBindingImpl.sViewsWithIds);
                TextView textView4 = (TextView) views[4];
                TextView textView3 = (TextView) views[3];
                TextView textView2 = (TextView) views[2];
                TextView textView1 = (TextView) views[1];
                ShippingGroupSummaryCellBindingImpl impl = new ShippingGroupSummaryCellBindingImpl(null,
                    view, textView3, textView2, textView1);
                impl.mDirtyFlags = -1L;
                textView3.setTag(null);
                ((LinearLayout) views[0]).setTag(null);
                textView2.setTag(null);
                textView1.setTag(null);
                impl.setRootTag(view);
                impl.invalidateAll();
                return impl;
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for shipping_group_summary_cell is invalid. Received: "));
            }
            case  LAYOUT_SHIPPINGOPTIONCELL: {
              if ("layout/shipping_option_cell_0".equals(tag)) {
                return new ShippingOptionCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for shipping_option_cell is invalid. Received: "));
            }
            case  LAYOUT_SIMPLETAXCERTIFICATECELL: {
              if ("layout/simple_tax_certificate_cell_0".equals(tag)) {
                return new SimpleTaxCertificateCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for simple_tax_certificate_cell is invalid. Received: "));
            }
          }
          // Reached only for a number from 101 to 150 that has no matching case. Control then
          // falls through to the final return null.
          break;
        }
        case 3: {
          // Block 3 covers 151 and up. 174 also lands here because (174 - 1) / 50 = 3.
          switch(localizedLayoutId) {
            case  LAYOUT_SINGLESELECTIONRBCELL: {
              if ("layout/single_selection_rb_cell_0".equals(tag)) {
                return new SingleSelectionRbCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for single_selection_rb_cell is invalid. Received: "));
            }
            case  LAYOUT_SPECIALORDERCONTRACTLAYOUT: {
              if ("layout/special_order_contract_layout_0".equals(tag)) {
                return new SpecialOrderContractLayoutBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for special_order_contract_layout is invalid. Received: "));
            }
            case  LAYOUT_SPECIALORDERDETAILCELL: {
              if ("layout/special_order_detail_cell_0".equals(tag)) {
                return new SpecialOrderDetailCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for special_order_detail_cell is invalid. Received: "));
            }
            case  LAYOUT_STARTERLISTCELL: {
              if ("layout/starter_list_cell_0".equals(tag)) {
                // Four slots and no id map; slot 0 is the root RelativeLayout.
                Object[] views = ViewDataBinding.mapBindings(view, 4, null, null);
                TextView textView3 = (TextView) views[3];
                ImageView imageView1 = (ImageView) views[1];
                TextView textView2 = (TextView) views[2];
                // This constructor takes the root first and a trailing null, with no leading
                // argument. The image from slot 1 comes before the text views from slots 3 and 2.
                StarterListCellBindingImpl impl = new StarterListCellBindingImpl(view, imageView1, textView3,
                    textView2, null);
                impl.mDirtyFlags = -1L;
                ((RelativeLayout) views[0]).setTag(null);
                imageView1.setTag(null);
                textView3.setTag(null);
                textView2.setTag(null);
                impl.setRootTag(view);
                impl.invalidateAll();
                return impl;
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for starter_list_cell is invalid. Received: "));
            }
            case  LAYOUT_STARTERLISTITEMCELL: {
              if ("layout/starter_list_item_cell_0".equals(tag)) {
                return new StarterListItemCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for starter_list_item_cell is invalid. Received: "));
            }
            case  LAYOUT_STARTERLISTPREVIEW: {
              if ("layout/starter_list_preview_0".equals(tag)) {
                return new StarterListPreviewBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for starter_list_preview is invalid. Received: "));
            }
            case  LAYOUT_STORELOCATORSTART: {
              if ("layout/store_locator_start_0".equals(tag)) {
                // Two arguments only, null and the root; no mapping or tag clearing happens here.
                return new StoreLocatorStartBindingImpl(null, view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for store_locator_start is invalid. Received: "));
            }
            case  LAYOUT_STOREMAPLAYOUT: {
              if ("layout/store_map_layout_0".equals(tag)) {
                return new StoreMapLayoutBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for store_map_layout is invalid. Received: "));
            }
            case  LAYOUT_SWEEPSTAKESINSTORELOGGEDINLAYOUT: {
              if ("layout/sweepstakes_in_store_logged_in_layout_0".equals(tag)) {
                return new SweepstakesInStoreLoggedInLayoutBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for sweepstakes_in_store_logged_in_layout is invalid. Received: "));
            }
            case  LAYOUT_SWEEPSTAKESINSTORENOTLOGGEDINLAYOUT: {
              if ("layout/sweepstakes_in_store_not_logged_in_layout_0".equals(tag)) {
                Object viewsWithIds = SweepstakesInStoreNotLoggedInLayoutBindingImpl.sViewsWithIds;
                // Four slots. The root LinearLayout at index 0 is rootLayout, and the binding is
                // stored under a keyed tag instead of through setRootTag(view).
                Object[] views = ViewDataBinding.mapBindings(view, 4, null,
                    SweepstakesInStoreNotLoggedInLayoutBindingImpl.sViewsWithIds);
                Button button3 = (Button) views[3];
                TextView textView1 = (TextView) views[1];
                Button button2 = (Button) views[2];
                LinearLayout linearLayout0 = (LinearLayout) views[0];
                // After null and the root, the constructor takes slots 3, 1 and 2, then the root
                // LinearLayout from slot 0.
                SweepstakesInStoreNotLoggedInLayoutBindingImpl impl = new SweepstakesInStoreNotLoggedInLayoutBindingImpl(null,
                    view, button3, textView1, button2, linearLayout0);
                impl.mDirtyFlags = -1L;
                linearLayout0.setTag(null);
                view.setTag(R.id.dataBinding, impl);
                impl.invalidateAll();
                return impl;
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for sweepstakes_in_store_not_logged_in_layout is invalid. Received: "));
            }
            case  LAYOUT_SWEEPSTAKESLAYOUT: {
              if ("layout/sweepstakes_layout_0".equals(tag)) {
                return new SweepstakesLayoutBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for sweepstakes_layout is invalid. Received: "));
            }
            case  LAYOUT_SWEEPSTAKESNOLOCATIONLAYOUT: {
              if ("layout/sweepstakes_no_location_layout_0".equals(tag)) {
                return new SweepstakesNoLocationLayoutBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for sweepstakes_no_location_layout is invalid. Received: "));
            }
            case  LAYOUT_SWEEPSTAKESNOTINSTORELAYOUT: {
              if ("layout/sweepstakes_not_in_store_layout_0".equals(tag)) {
                // One slot whose view, the root, must be a LinearLayout. The binding goes under
                // the keyed tag after the root's plain tag is cleared.
                LinearLayout linearLayout0 = (LinearLayout) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                SweepstakesNotInStoreLayoutBindingImpl impl = new SweepstakesNotInStoreLayoutBindingImpl(null,
                    view, linearLayout0);
                impl.mDirtyFlags = -1L;
                linearLayout0.setTag(null);
                view.setTag(R.id.dataBinding, impl);
                impl.invalidateAll();
                return impl;
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for sweepstakes_not_in_store_layout is invalid. Received: "));
            }
            case  LAYOUT_TABLEPAIRROW: {
              if ("layout/table_pair_row_0".equals(tag)) {
                return new TablePairRowBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for table_pair_row is invalid. Received: "));
            }
            case  LAYOUT_TAXEXEMPTBARCODE: {
              if ("layout/tax_exempt_barcode_0".equals(tag)) {
                return new TaxExemptBarcodeBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for tax_exempt_barcode is invalid. Received: "));
            }
            case  LAYOUT_TAXEXEMPTIONCELL: {
              if ("layout/tax_exemption_cell_0".equals(tag)) {
                return new TaxExemptionCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for tax_exemption_cell is invalid. Received: "));
            }
            case  LAYOUT_TEXTMESSAGEINPUT: {
              if ("layout/text_message_input_0".equals(tag)) {
                // Like store_locator_start, this builder takes null and the root and nothing else.
                return new TextMessageInputBindingImpl(null, view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for text_message_input is invalid. Received: "));
            }
            case  LAYOUT_TITLEDVIEWPAGER: {
              if ("layout/titled_view_pager_0".equals(tag)) {
                Object viewsWithIds = TitledViewPagerBindingImpl.sViewsWithIds;
                // Three slots found through the id table. Only the root LinearLayout's tag is
                // cleared, so the tab layout and pager keep theirs.
                Object[] views = ViewDataBinding.mapBindings(view, 3, null, TitledViewPagerBindingImpl.sViewsWithIds);
                TabLayout tabLayout1 = (TabLayout) views[1];
                ViewPager2 viewPager2 = (ViewPager2) views[2];
                TitledViewPagerBindingImpl impl = new TitledViewPagerBindingImpl(null, view, tabLayout1,
                    viewPager2);
                impl.mDirtyFlags = -1L;
                ((LinearLayout) views[0]).setTag(null);
                impl.setRootTag(view);
                impl.invalidateAll();
                return impl;
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for titled_view_pager is invalid. Received: "));
            }
            case  LAYOUT_TRACKINGHISTORYSUMMARYCELL: {
              if ("layout/tracking_history_summary_cell_0".equals(tag)) {
                // Four slots without an id map. The three text views go to the constructor in
                // descending slot order, and then all four slots, the root included, have their
                // tags cleared.
                Object[] views = ViewDataBinding.mapBindings(view, 4, null, null);
                TextView textView3 = (TextView) views[3];
                TextView textView2 = (TextView) views[2];
                TextView textView1 = (TextView) views[1];
                TrackingHistorySummaryCellBindingImpl impl = new TrackingHistorySummaryCellBindingImpl(null,
                    view, textView3, textView2, textView1);
                impl.mDirtyFlags = -1L;
                textView3.setTag(null);
                ((RelativeLayout) views[0]).setTag(null);
                textView2.setTag(null);
                textView1.setTag(null);
                impl.setRootTag(view);
                impl.invalidateAll();
                return impl;
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for tracking_history_summary_cell is invalid. Received: "));
            }
            case  LAYOUT_TRANSACTIONREPORTCELL: {
              if ("layout/transaction_report_cell_0".equals(tag)) {
                return new TransactionReportCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for transaction_report_cell is invalid. Received: "));
            }
            case  LAYOUT_VARIATIONOVERVIEWIMAGECELL: {
              if ("layout/variation_overview_image_cell_0".equals(tag)) {
                return new VariationOverviewImageCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for variation_overview_image_cell is invalid. Received: "));
            }
            case  LAYOUT_VARIATIONOVERVIEWTEXTCELL: {
              if ("layout/variation_overview_text_cell_0".equals(tag)) {
                return new VariationOverviewTextCellBindingImpl(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for variation_overview_text_cell is invalid. Received: "));
            }
            case  LAYOUT_PRODUCTAVAILABILITYCELL: {
              if ("layout/product_availability_cell_0".equals(tag)) {
                // Unlike its neighbours, the class built here has no Impl suffix; it is created
                // from the root alone, like the simple cases.
                return new ProductAvailabilityCellBinding(view);
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for product_availability_cell is invalid. Received: "));
            }
            case  LAYOUT_VIEWPAGERIMAGEVIEW: {
              if ("layout/view_pager_image_view_0".equals(tag)) {
                Object viewsWithIds = ViewPagerImageViewBindingImpl.sViewsWithIds;
                // Three slots. The images from slots 2 and 1 are passed in that order, and the
                // root FrameLayout in slot 0 is not passed but has its tag cleared.
                Object[] views = ViewDataBinding.mapBindings(view, 3, null, ViewPagerImageViewBindingImpl.sViewsWithIds);
                ImageView imageView2 = (ImageView) views[2];
                ImageView imageView1 = (ImageView) views[1];
                ViewPagerImageViewBindingImpl impl = new ViewPagerImageViewBindingImpl(null, view,
                    imageView2, imageView1);
                impl.dirtyFlags = -1L;
                ((FrameLayout) views[0]).setTag(null);
                impl.setRootTag(view);
                impl.invalidateAll();
                return impl;
              }
              throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for view_pager_image_view is invalid. Received: "));
            }
          }
          // As in block 2, a number here without a case breaks out of the switch and reaches
          // return null.
          break;
        }
      }
    }
    // Returned for layouts missing from layoutGroupIds and for numbers that fall through a block's
    // switch. A number above 200 would also end here, since its block (n - 1) / 50 is 4 or more
    // and matches no outer case.
    return null;
  }

  /**
   * Builds bindings for numbers 1 to 50. It returns null for any other number. getDataBinder only calls it
   * with a number in that range and a non-null tag.
   */
  public static ViewDataBinding createBindingGroupOne(final View view, final Object tag,
      final int localizedLayoutId) {
    // Each case checks the tag first and throws on a mismatch, so a null result from this method
    // means only that the number has no case here.
    switch(localizedLayoutId) {
      case  LAYOUT_ACCOUNTORDERHISTORYITEMCELL: {
        if ("layout/account_order_history_item_cell_0".equals(tag)) {
          return new AccountOrderHistoryItemCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for account_order_history_item_cell is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYCREDITCARD: {
        if ("layout/activity_credit_card_0".equals(tag)) {
          return new ActivityCreditCardBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for activity_credit_card is invalid. Received: "));
      }
      case  LAYOUT_ACTIVITYPAYMENTBARCODE: {
        if ("layout/activity_payment_barcode_0".equals(tag)) {
          return new ActivityPaymentBarcodeBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for activity_payment_barcode is invalid. Received: "));
      }
      case  LAYOUT_ADDCHECKOUTCARD: {
        if ("layout/add_checkout_card_0".equals(tag)) {
          Object viewsWithIds = AddCheckoutCardBindingImpl.VIEW_ID_MAP;
          // Thirteen slots through VIEW_ID_MAP. Slot 0 is a ScrollView root, slot 1 a
          // TagRadioGroup and slot 6 a CreditCardExpirationDatePickerView. Every cast must pass
          // before construction starts.
          Object[] views = ViewDataBinding.mapBindings(view, 13, null, AddCheckoutCardBindingImpl.VIEW_ID_MAP);
          TextInputLayout inputLayout3 = (TextInputLayout) views[3];
          TextInputEditText editText4 = (TextInputEditText) views[4];
          TextInputLayout inputLayout5 = (TextInputLayout) views[5];
          CreditCardExpirationDatePickerView datePicker6 = (CreditCardExpirationDatePickerView) views[6];
          TagRadioGroup radioGroup1 = (TagRadioGroup) views[1];
          MaterialCardView cardView10 = (MaterialCardView) views[10];
          TextInputLayout inputLayout2 = (TextInputLayout) views[2];
          TextView textView11 = (TextView) views[11];
          SwitchMaterial switchView8 = (SwitchMaterial) views[8];
          Button button12 = (Button) views[12];
          TextInputLayout inputLayout7 = (TextInputLayout) views[7];
          SwitchMaterial switchView9 = (SwitchMaterial) views[9];
          // Ten views go to the constructor in the order it declares them: slots 3 and 5, then 1,
          // 10, 2, 11, 8, 12, 7 and 9.
          AddCheckoutCardBindingImpl impl = new AddCheckoutCardBindingImpl(null, view, inputLayout3, inputLayout5,
              radioGroup1, cardView10, inputLayout2, textView11, switchView8, button12, inputLayout7, switchView9);
          impl.dirtyFlags = -1L;
          // Only the radio group in slot 1 and the root have their tags cleared.
          radioGroup1.setTag(null);
          ((ScrollView) views[0]).setTag(null);
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for add_checkout_card is invalid. Received: "));
      }
      case  LAYOUT_ADDITEMTOLISTCELL: {
        if ("layout/add_item_to_list_cell_0".equals(tag)) {
          Object viewsWithIds = AddItemToListCellBindingImpl.VIEW_ID_MAP;
          // Eight slots. Each slot's cast, including slot 4 as a FrameLayout, must succeed before
          // the constructor receives views from slots 7, 1, 3, 6, 2 and 5.
          Object[] views = ViewDataBinding.mapBindings(view, 8, null, AddItemToListCellBindingImpl.VIEW_ID_MAP);
          SwitchMaterial switchView7 = (SwitchMaterial) views[7];
          TextView textView1 = (TextView) views[1];
          Button button3 = (Button) views[3];
          Button button6 = (Button) views[6];
          LinearLayout linearLayout2 = (LinearLayout) views[2];
          TextView textView5 = (TextView) views[5];
          FrameLayout frameLayout4 = (FrameLayout) views[4];
          AddItemToListCellBindingImpl impl = new AddItemToListCellBindingImpl(null, view, switchView7, textView1,
              button3, button6, linearLayout2, textView5);
          impl.dirtyFlags = -1L;
          // Tags are cleared only on the text view in slot 1 and the root.
          textView1.setTag(null);
          ((LinearLayout) views[0]).setTag(null);
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for add_item_to_list_cell is invalid. Received: "));
      }
      case  LAYOUT_ADDRESSBOOKCELL: {
        if ("layout/address_book_cell_0".equals(tag)) {
          return new AddressBookCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for address_book_cell is invalid. Received: "));
      }
      case  LAYOUT_ADDRESSFORM: {
        if ("layout/address_form_0".equals(tag)) {
          Object viewsWithIds = AddressFormBindingImpl.sViewsWithIds;
          // Fifteen slots. Index 10 must be a StateSpinner and 11 a plain Spinner; the rest of 1
          // to 14 are TextInputLayouts. The root at index 0 must be a LinearLayout.
          Object[] views = ViewDataBinding.mapBindings(view, 15, null, AddressFormBindingImpl.sViewsWithIds);
          TextInputLayout inputLayout6 = (TextInputLayout) views[6];
          TextInputLayout inputLayout7 = (TextInputLayout) views[7];
          TextInputLayout inputLayout4 = (TextInputLayout) views[4];
          TextInputLayout inputLayout9 = (TextInputLayout) views[9];
          TextInputLayout inputLayout12 = (TextInputLayout) views[12];
          Spinner spinner11 = (Spinner) views[11];
          TextInputLayout inputLayout2 = (TextInputLayout) views[2];
          TextInputLayout inputLayout1 = (TextInputLayout) views[1];
          TextInputLayout inputLayout3 = (TextInputLayout) views[3];
          TextInputLayout inputLayout5 = (TextInputLayout) views[5];
          StateSpinner stateSpinner10 = (StateSpinner) views[10];
          TextInputLayout inputLayout8 = (TextInputLayout) views[8];
          // Fourteen views follow null and the root. Slots 13 and 14 are cast inline; a null slot
          // casts to null without error, so those two arguments are null if mapBindings left them
          // empty.
          AddressFormBindingImpl impl = new AddressFormBindingImpl(null, view, inputLayout6, inputLayout7,
              inputLayout4, inputLayout9, inputLayout12, spinner11, inputLayout2, inputLayout1, inputLayout3,
              inputLayout5, stateSpinner10, inputLayout8, (TextInputLayout) views[13], (TextInputLayout) views[14]);
          impl.mDirtyFlags = -1L;
          // Only slots 1, 2 and 3 and the root have their tags cleared; the other text input
          // layouts and both spinners keep theirs.
          inputLayout2.setTag(null);
          inputLayout1.setTag(null);
          inputLayout3.setTag(null);
          ((LinearLayout) views[0]).setTag(null);
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for address_form is invalid. Received: "));
      }
      case  LAYOUT_AVAILABILITYGROUPCELL: {
        if ("layout/availability_group_cell_0".equals(tag)) {
          Object viewsWithIds = AvailabilityGroupCellBindingImpl.sViewsWithIds;
          // Nine slots. Slots 1 and 5 must be ImageViews, slot 8 a RecyclerView, slots 2, 3, 4, 6
          // and 7 TextViews, and slot 0 a LinearLayout.
          Object[] views = ViewDataBinding.mapBindings(view, 9, null, AvailabilityGroupCellBindingImpl.sViewsWithIds);
          TextView textView2 = (TextView) views[2];
          TextView textView3 = (TextView) views[3];
          ImageView imageView1 = (ImageView) views[1];
          ImageView imageView5 = (ImageView) views[5];
          TextView textView7 = (TextView) views[7];
          TextView textView6 = (TextView) views[6];
          RecyclerView recyclerView8 = (RecyclerView) views[8];
          TextView textView4 = (TextView) views[4];
          AvailabilityGroupCellBindingImpl impl = new AvailabilityGroupCellBindingImpl(null, view, textView2,
              textView3, imageView1, imageView5, textView7, textView6, recyclerView8, textView4);
          // Every passed view except the recycler in slot 8 has its tag cleared, and so does the
          // root.
          impl.mDirtyFlags = -1L;
          textView2.setTag(null);
          textView3.setTag(null);
          imageView1.setTag(null);
          imageView5.setTag(null);
          ((LinearLayout) views[0]).setTag(null);
          textView7.setTag(null);
          textView6.setTag(null);
          textView4.setTag(null);
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for availability_group_cell is invalid. Received: "));
      }
      case  LAYOUT_AVAILABILITYSUBTITLECELL: {
        if ("layout/availability_subtitle_cell_0".equals(tag)) {
          // Three slots and no id map. The image from slot 2 and the text from slot 1 are the only
          // views besides the root LinearLayout.
          Object[] views = ViewDataBinding.mapBindings(view, 3, null, null);
          ImageView imageView2 = (ImageView) views[2];
          TextView textView1 = (TextView) views[1];
          // This constructor starts with the root and ends with null, unlike the builders that
          // take null first.
          AvailabilitySubtitleCellBindingImpl impl = new AvailabilitySubtitleCellBindingImpl(view, imageView2,
              textView1, null);
          impl.mDirtyFlags = -1L;
          imageView2.setTag(null);
          ((LinearLayout) views[0]).setTag(null);
          textView1.setTag(null);
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for availability_subtitle_cell is invalid. Received: "));
      }
      case  LAYOUT_BARGAINDETAILS: {
        if ("layout/bargain_details_0".equals(tag)) {
          return new BargainDetailsBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for bargain_details is invalid. Received: "));
      }
      case  LAYOUT_BLINDMEASUREMENT: {
        if ("layout/blind_measurement_0".equals(tag)) {
          return new BlindMeasurementBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for blind_measurement is invalid. Received: "));
      }
      case  LAYOUT_BREADCRUMBBUTTONSCELL: {
        if ("layout/breadcrumb_buttons_cell_0".equals(tag)) {
          return new BreadcrumbButtonsCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for breadcrumb_buttons_cell is invalid. Received: "));
      }
      case  LAYOUT_BUYITAGAINCELL: {
        if ("layout/buy_it_again_cell_0".equals(tag)) {
          Object viewsWithIds = BuyItAgainCellBindingImpl.sViewsWithIds;
          // Six slots. The button in slot 5 comes first in the constructor, and tags are cleared
          // only on the image, the first text view and the MaterialCardView root.
          Object[] views = ViewDataBinding.mapBindings(view, 6, null, BuyItAgainCellBindingImpl.sViewsWithIds);
          Button button5 = (Button) views[5];
          ImageView imageView2 = (ImageView) views[2];
          TextView textView1 = (TextView) views[1];
          TextView textView3 = (TextView) views[3];
          TextView textView4 = (TextView) views[4];
          BuyItAgainCellBindingImpl impl = new BuyItAgainCellBindingImpl(null, view, button5, imageView2, textView1,
              textView3, textView4);
          impl.mDirtyFlags = -1L;
          imageView2.setTag(null);
          textView1.setTag(null);
          ((MaterialCardView) views[0]).setTag(null);
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for buy_it_again_cell is invalid. Received: "));
      }
      case  LAYOUT_CARTCELL: {
        if ("layout/cart_cell_0".equals(tag)) {
          return new CartCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for cart_cell is invalid. Received: "));
      }
      case  LAYOUT_CARTEPPCELL: {
        if ("layout/cart_epp_cell_0".equals(tag)) {
          return new CartEppCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for cart_epp_cell is invalid. Received: "));
      }
      case  LAYOUT_CARTLAYOUT: {
        if ("layout/cart_layout_0".equals(tag)) {
          return new CartLayoutBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for cart_layout is invalid. Received: "));
      }
      case  LAYOUT_CARTLINEACCESSORYCELL: {
        if ("layout/cart_line_accessory_cell_0".equals(tag)) {
          return new CartLineAccessoryCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for cart_line_accessory_cell is invalid. Received: "));
      }
      case  LAYOUT_CARTPACKAGINGCHARGEROW: {
        if ("layout/cart_packaging_charge_row_0".equals(tag)) {
          return new CartPackagingChargeRowBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for cart_packaging_charge_row is invalid. Received: "));
      }
      case  LAYOUT_CARTSHIPPINGCELL: {
        if ("layout/cart_shipping_cell_0".equals(tag)) {
          return new CartShippingCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for cart_shipping_cell is invalid. Received: "));
      }
      case  LAYOUT_CARTSUMMARY: {
        if ("layout/cart_summary_0".equals(tag)) {
          return new CartSummaryBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for cart_summary is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTCONFIRMATION: {
        if ("layout/checkout_confirmation_0".equals(tag)) {
          return new CheckoutConfirmationBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_confirmation is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTCONFIRMATIONGROUPCELL: {
        if ("layout/checkout_confirmation_group_cell_0".equals(tag)) {
          return new CheckoutConfirmationGroupCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_confirmation_group_cell is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTDELIVERYADDONCELL: {
        if ("layout/checkout_delivery_add_on_cell_0".equals(tag)) {
          // One slot: the root itself must be a SwitchMaterial, and the constructor receives it as
          // its only view.
          SwitchMaterial switchView0 = (SwitchMaterial) ViewDataBinding.mapBindings(view, 1, null, null)[0];
          CheckoutDeliveryAddOnCellBindingImpl impl = new CheckoutDeliveryAddOnCellBindingImpl(null, view,
              switchView0);
          impl.dirtyFlags = -1L;
          impl.addOnSwitch.setTag(null);
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_delivery_add_on_cell is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTDELIVERYDETAILS: {
        if ("layout/checkout_delivery_details_0".equals(tag)) {
          return new CheckoutDeliveryDetailsBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_delivery_details is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTDELIVERYDETAILSINNERGROUP: {
        if ("layout/checkout_delivery_details_inner_group_0".equals(tag)) {
          return new CheckoutDeliveryDetailsInnerGroupBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_delivery_details_inner_group is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTDELIVERYGROUPCELL: {
        if ("layout/checkout_delivery_group_cell_0".equals(tag)) {
          return new CheckoutDeliveryGroupCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_delivery_group_cell is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTDELIVERYMETHODCELL: {
        if ("layout/checkout_delivery_method_cell_0".equals(tag)) {
          // Three slots without an id map. The text views in slots 2 and 1 and the root
          // LinearLayout all have their tags cleared.
          Object[] views = ViewDataBinding.mapBindings(view, 3, null, null);
          TextView textView2 = (TextView) views[2];
          TextView textView1 = (TextView) views[1];
          CheckoutDeliveryMethodCellBindingImpl impl = new CheckoutDeliveryMethodCellBindingImpl(null, view,
              textView2, textView1);
          impl.mDirtyFlags = -1L;
          textView2.setTag(null);
          ((LinearLayout) views[0]).setTag(null);
          textView1.setTag(null);
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_delivery_method_cell is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTDELIVERYSERVICECELL: {
        if ("layout/checkout_delivery_service_cell_0".equals(tag)) {
          return new CheckoutDeliveryServiceCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_delivery_service_cell is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTFORM: {
        if ("layout/checkout_form_0".equals(tag)) {
          return new CheckoutFormBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_form is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTFULLSUMMARY: {
        if ("layout/checkout_full_summary_0".equals(tag)) {
          return new CheckoutFullSummaryBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_full_summary is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTGIFTCARDCELLV2: {
        if ("layout/checkout_gift_card_cell_v2_0".equals(tag)) {
          return new CheckoutGiftCardCellV2BindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_gift_card_cell_v2 is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTGIFTCARDCELL: {
        if ("layout/checkout_giftcard_cell_0".equals(tag)) {
          return new CheckoutGiftcardCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_giftcard_cell is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTLANDING: {
        if ("layout/checkout_landing_0".equals(tag)) {
          return new CheckoutLandingBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_landing is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTLINEITEMCELL: {
        if ("layout/checkout_line_item_cell_0".equals(tag)) {
          return new CheckoutLineItemCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_line_item_cell is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTPAYMENTFORM: {
        if ("layout/checkout_payment_form_0".equals(tag)) {
          return new CheckoutPaymentFormBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_payment_form is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTPAYMENTINFOBOTTOMSHEET: {
        if ("layout/checkout_payment_info_bottom_sheet_0".equals(tag)) {
          return new CheckoutPaymentInfoBottomSheetBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_payment_info_bottom_sheet is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTPAYMENTMETHODCELL: {
        if ("layout/checkout_payment_method_cell_0".equals(tag)) {
          return new CheckoutPaymentMethodCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_payment_method_cell is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTPICKUPGROUP: {
        if ("layout/checkout_pickup_group_0".equals(tag)) {
          return new CheckoutPickupGroupBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_pickup_group is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTPICKUPGROUPCELL: {
        if ("layout/checkout_pickup_group_cell_0".equals(tag)) {
          // Five slots and no id map. The four text views go to the constructor as slots 4, 3, 1
          // and 2, and every slot, the root included, has its tag cleared.
          Object[] views = ViewDataBinding.mapBindings(view, 5, null, null);
          TextView textView4 = (TextView) views[4];
          TextView textView3 = (TextView) views[3];
          TextView textView1 = (TextView) views[1];
          TextView textView2 = (TextView) views[2];
          CheckoutPickupGroupCellBindingImpl impl = new CheckoutPickupGroupCellBindingImpl(null, view, textView4,
              textView3, textView1, textView2);
          impl.mDirtyFlags = -1L;
          ((LinearLayout) views[0]).setTag(null);
          textView4.setTag(null);
          textView3.setTag(null);
          textView1.setTag(null);
          textView2.setTag(null);
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_pickup_group_cell is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTPRODUCTVALIDATIONCARD: {
        if ("layout/checkout_product_validation_card_0".equals(tag)) {
          return new CheckoutProductValidationCardBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_product_validation_card is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTSELECTDELIVERYADDRESSRADIOCELL: {
        if ("layout/checkout_select_delivery_address_radio_cell_0".equals(tag)) {
          return new CheckoutSelectDeliveryAddressRadioCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_select_delivery_address_radio_cell is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTSELECTDELIVERYSERVICES: {
        if ("layout/checkout_select_delivery_services_0".equals(tag)) {
          return new CheckoutSelectDeliveryServicesBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_select_delivery_services is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTSELECTPAYMENTMETHOD: {
        if ("layout/checkout_select_payment_method_0".equals(tag)) {
          Object viewsWithIds = CheckoutSelectPaymentMethodBindingImpl.sViewsWithIds;
          // Three slots. The floating action button in slot 2 is passed before the recycler in
          // slot 1, and only the root and the recycler have their tags cleared.
          Object[] views = ViewDataBinding.mapBindings(view, 3, null, CheckoutSelectPaymentMethodBindingImpl.sViewsWithIds);
          FloatingActionButton actionButton2 = (FloatingActionButton) views[2];
          RecyclerView recyclerView1 = (RecyclerView) views[1];
          CheckoutSelectPaymentMethodBindingImpl impl = new CheckoutSelectPaymentMethodBindingImpl(null, view,
              actionButton2, recyclerView1);
          impl.mDirtyFlags = -1L;
          ((CoordinatorLayout) views[0]).setTag(null);
          recyclerView1.setTag(null);
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_select_payment_method is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTSELECTEDDELIVERYADDRESSBUTTONS: {
        if ("layout/checkout_selected_delivery_address_buttons_0".equals(tag)) {
          return new CheckoutSelectedDeliveryAddressButtonsBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_selected_delivery_address_buttons is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTSHIPMETHODCELL: {
        if ("layout/checkout_ship_method_cell_0".equals(tag)) {
          // Same shape as checkout_delivery_method_cell: two text views passed as slots 2 then 1,
          // and a LinearLayout root, all three cleared.
          Object[] views = ViewDataBinding.mapBindings(view, 3, null, null);
          TextView textView2 = (TextView) views[2];
          TextView textView1 = (TextView) views[1];
          CheckoutShipMethodCellBindingImpl impl = new CheckoutShipMethodCellBindingImpl(null, view, textView2,
              textView1);
          impl.mDirtyFlags = -1L;
          textView2.setTag(null);
          ((LinearLayout) views[0]).setTag(null);
          textView1.setTag(null);
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_ship_method_cell is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTSHIPPINGADDONCELL: {
        if ("layout/checkout_shipping_add_on_cell_0".equals(tag)) {
          // One slot: the root is the MaterialCheckBox, so clearing checkBox0's tag also clears
          // the root's layout tag.
          MaterialCheckBox checkBox0 = (MaterialCheckBox) ViewDataBinding.mapBindings(view, 1, null, null)[0];
          CheckoutShippingAddOnCellBindingImpl impl = new CheckoutShippingAddOnCellBindingImpl(null, view,
              checkBox0);
          impl.mDirtyFlags = -1L;
          checkBox0.setTag(null);
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_shipping_add_on_cell is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTSHIPPINGGROUP: {
        if ("layout/checkout_shipping_group_0".equals(tag)) {
          return new CheckoutShippingGroupBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_shipping_group is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTSMALLADDRESSCELL: {
        if ("layout/checkout_small_address_cell_0".equals(tag)) {
          Object viewsWithIds = CheckoutSmallAddressCellBindingImpl.sViewsWithIds;
          // Three slots. The constructor takes the root first, then the image from slot 2 and the
          // text from slot 1, with a trailing null. Only the image and root tags are cleared.
          Object[] views = ViewDataBinding.mapBindings(view, 3, null, CheckoutSmallAddressCellBindingImpl.sViewsWithIds);
          TextView textView1 = (TextView) views[1];
          ImageView imageView2 = (ImageView) views[2];
          CheckoutSmallAddressCellBindingImpl impl = new CheckoutSmallAddressCellBindingImpl(view, imageView2,
              textView1, null);
          impl.mDirtyFlags = -1L;
          imageView2.setTag(null);
          ((LinearLayout) views[0]).setTag(null);
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_small_address_cell is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTSUMMARYCARD: {
        if ("layout/checkout_summary_card_0".equals(tag)) {
          return new CheckoutSummaryCardBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_summary_card is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTTAXEXEMPTSEGMENT: {
        if ("layout/checkout_tax_exempt_segment_0".equals(tag)) {
          return new CheckoutTaxExemptSegmentBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_tax_exempt_segment is invalid. Received: "));
      }
    }
    // Reached when the number has no case here; getDataBinder passes this null on unchanged.
    return null;
  }

  /**
   * Builds bindings for numbers 51 to 100. It returns null for any other number. getDataBinder only calls it
   * with a number in that range and a non-null tag.
   */
  public static ViewDataBinding createBindingGroupTwo(final View view, final Object tag,
      final int localizedLayoutId) {
    // Same contract as createBindingGroupOne, for 51 to 100. A number outside that range matches
    // no case and gives null.
    switch(localizedLayoutId) {
      case  LAYOUT_CHECKOUTTAXEXEMPTIONCELL: {
        if ("layout/checkout_tax_exemption_cell_0".equals(tag)) {
          return new CheckoutTaxExemptionCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_tax_exemption_cell is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTTAXIDCELL: {
        if ("layout/checkout_tax_id_cell_0".equals(tag)) {
          return new CheckoutTaxIdCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_tax_id_cell is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTTOPSUMMARY: {
        if ("layout/checkout_top_summary_0".equals(tag)) {
          return new CheckoutTopSummaryBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_top_summary is invalid. Received: "));
      }
      case  LAYOUT_CHECKOUTWARNINGPRODUCT: {
        if ("layout/checkout_warning_product_0".equals(tag)) {
          // Five slots without an id map. The image in slot 1 and the text views in slots 2, 4 and
          // 3 go to the constructor, and all five slots are cleared.
          Object[] views = ViewDataBinding.mapBindings(view, 5, null, null);
          ImageView imageView1 = (ImageView) views[1];
          TextView textView2 = (TextView) views[2];
          TextView textView4 = (TextView) views[4];
          TextView textView3 = (TextView) views[3];
          CheckoutWarningProductBindingImpl impl = new CheckoutWarningProductBindingImpl(null, view, imageView1,
              textView2, textView4, textView3);
          impl.dirtyFlags = -1L;
          imageView1.setTag(null);
          ((LinearLayout) views[0]).setTag(null);
          textView2.setTag(null);
          textView4.setTag(null);
          textView3.setTag(null);
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for checkout_warning_product is invalid. Received: "));
      }
      case  LAYOUT_COLORPICKERCELL: {
        if ("layout/color_picker_cell_0".equals(tag)) {
          Object viewsWithIds = ColorPickerCellBindingImpl.viewIdIndexMap;
          // Three slots. The root LinearLayout from slot 0 is itself the second constructor
          // argument, between the image from slot 1 and the text from slot 2.
          Object[] views = ViewDataBinding.mapBindings(view, 3, null, ColorPickerCellBindingImpl.viewIdIndexMap);
          ImageView imageView1 = (ImageView) views[1];
          LinearLayout linearLayout0 = (LinearLayout) views[0];
          TextView textView2 = (TextView) views[2];
          ColorPickerCellBindingImpl impl = new ColorPickerCellBindingImpl(null, view, imageView1, linearLayout0,
              textView2);
          impl.dirtyFlags = -1L;
          linearLayout0.setTag(null);
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for color_picker_cell is invalid. Received: "));
      }
      case  LAYOUT_COLORVARIATIONSCELL: {
        if ("layout/color_variations_cell_0".equals(tag)) {
          // Two slots: a MaterialCardView root and an ImageView child, both cleared.
          Object[] views = ViewDataBinding.mapBindings(view, 2, null, null);
          ImageView imageView1 = (ImageView) views[1];
          ColorVariationsCellBindingImpl impl = new ColorVariationsCellBindingImpl(null, view, imageView1);
          impl.dirtyFlags = -1L;
          ((MaterialCardView) views[0]).setTag(null);
          imageView1.setTag(null);
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for color_variations_cell is invalid. Received: "));
      }
      case  LAYOUT_COMPARELAYOUT: {
        if ("layout/compare_layout_0".equals(tag)) {
          return new CompareLayoutBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for compare_layout is invalid. Received: "));
      }
      case  LAYOUT_COMPAREPRICINGLAYOUT: {
        if ("layout/compare_pricing_layout_0".equals(tag)) {
          return new ComparePricingLayoutBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for compare_pricing_layout is invalid. Received: "));
      }
      case  LAYOUT_COMPARESPECCELL: {
        if ("layout/compare_spec_cell_0".equals(tag)) {
          return new CompareSpecCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for compare_spec_cell is invalid. Received: "));
      }
      case  LAYOUT_CONFIGURATORFREEINPUTCELL: {
        if ("layout/configurator_free_input_cell_0".equals(tag)) {
          return new ConfiguratorFreeInputCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for configurator_free_input_cell is invalid. Received: "));
      }
      case  LAYOUT_CONFIGURATORIMAGECHOICESCELL: {
        if ("layout/configurator_image_choices_cell_0".equals(tag)) {
          return new ConfiguratorImageChoicesCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for configurator_image_choices_cell is invalid. Received: "));
      }
      case  LAYOUT_CONFIGURATORTEXTCHOICECELL: {
        if ("layout/configurator_text_choice_cell_0".equals(tag)) {
          return new ConfiguratorTextChoiceCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for configurator_text_choice_cell is invalid. Received: "));
      }
      case  LAYOUT_CONTACTVENDORLAYOUT: {
        if ("layout/contact_vendor_layout_0".equals(tag)) {
          return new ContactVendorLayoutBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for contact_vendor_layout is invalid. Received: "));
      }
      case  LAYOUT_CONTENTMYSTORE: {
        if ("layout/content_mystore_0".equals(tag)) {
          return new ContentMystoreBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for content_mystore is invalid. Received: "));
      }
      case  LAYOUT_CONTENTSLIDERPRODUCT: {
        if ("layout/content_slider_product_0".equals(tag)) {
          return new ContentSliderProductBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for content_slider_product is invalid. Received: "));
      }
      case  LAYOUT_CUSTOMBLINDSCONFIGURATOR: {
        if ("layout/custom_blinds_configurator_0".equals(tag)) {
          return new CustomBlindsConfiguratorBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for custom_blinds_configurator is invalid. Received: "));
      }
      case  LAYOUT_CUSTOMCONFIGURATORTEXTINPUTCELL: {
        if ("layout/custom_configurator_text_input_cell_0".equals(tag)) {
          Object viewsWithIds = CustomConfiguratorTextInputCellBindingImpl.sViewsWithIds;
          // Two slots. The root must be a TextInputLayout and slot 1 a TextInputEditText, and only
          // the root's tag is cleared.
          Object[] views = ViewDataBinding.mapBindings(view, 2, null, CustomConfiguratorTextInputCellBindingImpl.sViewsWithIds);
          TextInputEditText editText1 = (TextInputEditText) views[1];
          TextInputLayout inputLayout0 = (TextInputLayout) views[0];
          CustomConfiguratorTextInputCellBindingImpl impl = new CustomConfiguratorTextInputCellBindingImpl(null,
              view, editText1, inputLayout0);
          impl.dirtyFlags = -1L;
          inputLayout0.setTag(null);
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for custom_configurator_text_input_cell is invalid. Received: "));
      }
      case  LAYOUT_CUSTOMCUT: {
        if ("layout/custom_cut_0".equals(tag)) {
          return new CustomCutBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for custom_cut is invalid. Received: "));
      }
      case  LAYOUT_CUSTOMCUTVARIATIONCELL: {
        if ("layout/custom_cut_variation_cell_0".equals(tag)) {
          Object viewsWithIds = CustomCutVariationCellBindingImpl.sViewsWithIds;
          // Four slots. The recycler from slot 3 comes first, and only the MaterialCardView root
          // is cleared.
          Object[] views = ViewDataBinding.mapBindings(view, 4, null, CustomCutVariationCellBindingImpl.sViewsWithIds);
          RecyclerView recyclerView3 = (RecyclerView) views[3];
          TextView textView2 = (TextView) views[2];
          TextView textView1 = (TextView) views[1];
          CustomCutVariationCellBindingImpl impl = new CustomCutVariationCellBindingImpl(null, view, recyclerView3,
              textView2, textView1);
          impl.mDirtyFlags = -1L;
          ((MaterialCardView) views[0]).setTag(null);
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for custom_cut_variation_cell is invalid. Received: "));
      }
      case  LAYOUT_CUSTOMPRODUCTMEASUREMENT: {
        if ("layout/custom_product_measurement_0".equals(tag)) {
          return new CustomProductMeasurementBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for custom_product_measurement is invalid. Received: "));
      }
      case  LAYOUT_CUSTOMPRODUCTPRICING: {
        if ("layout/custom_product_pricing_0".equals(tag)) {
          return new CustomProductPricingBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for custom_product_pricing is invalid. Received: "));
      }
      case  LAYOUT_DELIVERYDISPLAYLINE: {
        if ("layout/delivery_display_line_0".equals(tag)) {
          return new DeliveryDisplayLineBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for delivery_display_line is invalid. Received: "));
      }
      case  LAYOUT_DIVIDERHORIZONTAL: {
        if ("layout/divider_horizontal_0".equals(tag)) {
          return new DividerHorizontalBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for divider_horizontal is invalid. Received: "));
      }
      case  LAYOUT_DOCUMENTCELL: {
        if ("layout/document_cell_0".equals(tag)) {
          return new DocumentCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for document_cell is invalid. Received: "));
      }
      case  LAYOUT_GIFTCARD: {
        if ("layout/gift_card_0".equals(tag)) {
          return new GiftCardBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for gift_card is invalid. Received: "));
      }
      case  LAYOUT_GIFTREGISTRYITEMCELL: {
        if ("layout/gift_registry_item_cell_0".equals(tag)) {
          return new GiftRegistryItemCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for gift_registry_item_cell is invalid. Received: "));
      }
      case  LAYOUT_GIFTREGISTRYITEMSLAYOUTHEADER: {
        if ("layout/gift_registry_items_layout_header_0".equals(tag)) {
          return new GiftRegistryItemsLayoutHeaderBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for gift_registry_items_layout_header is invalid. Received: "));
      }
      case  LAYOUT_GROUPEDPICKUPORDERS: {
        if ("layout/grouped_pick_up_orders_0".equals(tag)) {
          Object viewsWithIds = GroupedPickUpOrdersBindingImpl.sViewsWithIds;
          // Three slots. The text from slot 1 and the recycler from slot 2 are passed, and only
          // the root LinearLayout's tag is cleared.
          Object[] views = ViewDataBinding.mapBindings(view, 3, null, GroupedPickUpOrdersBindingImpl.sViewsWithIds);
          TextView textView1 = (TextView) views[1];
          RecyclerView recyclerView2 = (RecyclerView) views[2];
          GroupedPickUpOrdersBindingImpl impl = new GroupedPickUpOrdersBindingImpl(null, view, textView1,
              recyclerView2);
          impl.mDirtyFlags = -1L;
          ((LinearLayout) views[0]).setTag(null);
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for grouped_pick_up_orders is invalid. Received: "));
      }
      case  LAYOUT_HOMESEARCHHEADER: {
        if ("layout/home_search_header_0".equals(tag)) {
          Object includes = HomeSearchHeaderBindingImpl.sIncludes;
          // Three slots, with both an includes table and an id table. Slot 2 comes back as the
          // included store binding object, while slot 1 is kept as a plain Object because the
          // quick tender section is handled by hand below.
          Object[] views = ViewDataBinding.mapBindings(view, 3, HomeSearchHeaderBindingImpl.sIncludes,
              HomeSearchHeaderBindingImpl.sViewsWithIds);
          ContentMystoreBinding myStoreBinding2 = (ContentMystoreBinding) views[2];
          Object quickTenderRoot = views[1];
          ContentQuickTenderBinding quickTenderBinding;
          // The quick tender section is a plain view binding, so its child views are looked up by id.
          quickTender: {
            if (quickTenderRoot != null) {
              View quickTenderView = (View) quickTenderRoot;
              // missingId always holds the id of the view about to be looked up, so when a lookup
              // fails the exception names the first child that was absent. For example, if the top
              // line is missing, missingId has already moved to quick_tender_top_line when the
              // second lookup returns null.
              int missingId = R.id.quick_tender_bottom_line;
              // The lookups are nested in a fixed order: bottom line, top line, then image. Each
              // later lookup runs only after the earlier one has succeeded.
              TextView firstTextView = (TextView) ViewBindings.findChildViewById(quickTenderView, R.id.quick_tender_bottom_line);
              if (firstTextView != null) {
                missingId = R.id.quick_tender_top_line;
                TextView secondTextView = (TextView) ViewBindings.findChildViewById(quickTenderView, R.id.quick_tender_top_line);
                if (secondTextView != null) {
                  missingId = R.id.quick_tender_type_image;
                  ImageView imageView = (ImageView) ViewBindings.findChildViewById(quickTenderView, R.id.quick_tender_type_image);
                  if (imageView != null) {
                    // The section's own root view must be a MaterialCardView, or this cast throws
                    // ClassCastException.
                    MaterialCardView cardView = (MaterialCardView) quickTenderView;
                    quickTenderBinding = new ContentQuickTenderBinding(cardView, firstTextView, secondTextView,
                        imageView);
                    // Leaves the labelled block with quickTenderBinding assigned, skipping both
                    // the throw and the null assignment below.
                    break quickTender;
                  }
                }
              }
              // Reached only when quickTenderRoot is non-null but one of its three children is
              // absent. The message names that child's resource through getResourceName.
              throw new NullPointerException("Missing required view with ID: "
                  .concat(quickTenderView.getResources().getResourceName(missingId)));
            }
            // Each path through the block assigns quickTenderBinding, breaks after assigning it,
            // or throws, which satisfies Java's definite-assignment rule for its use after the
            // block.
            quickTenderBinding = null;
          }
          // The header binding receives the store binding from slot 2 and the quick tender
          // binding, either of which may be null.
          HomeSearchHeaderBindingImpl impl = new HomeSearchHeaderBindingImpl(null, view, myStoreBinding2,
              quickTenderBinding);
          impl.mDirtyFlags = -1L;
          ((LinearLayout) views[0]).setTag(null);
          // Link the included store binding back to its parent.
          ViewDataBinding myStoreBinding = myStoreBinding2;
          // The same parent link as in pick_up_parked, guarded so that a null slot 2 skips linking
          // instead of throwing.
          if (myStoreBinding != null) {
            myStoreBinding.mContainingBinding = impl;
          }
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for home_search_header is invalid. Received: "));
      }
      case  LAYOUT_INBOXLINEITEM: {
        if ("layout/inbox_line_item_0".equals(tag)) {
          Object viewsWithIds = InboxLineItemBindingImpl.sViewsWithIds;
          // Five slots. The constructor takes the root first, then the image from slot 3 and the
          // text views from slots 2 and 1, ending with null.
          Object[] views = ViewDataBinding.mapBindings(view, 5, null, InboxLineItemBindingImpl.sViewsWithIds);
          TextView textView2 = (TextView) views[2];
          ImageView imageView4 = (ImageView) views[4];
          TextView textView1 = (TextView) views[1];
          ImageView imageView3 = (ImageView) views[3];
          InboxLineItemBindingImpl impl = new InboxLineItemBindingImpl(view, imageView3, textView2, textView1, null);
          impl.mDirtyFlags = -1L;
          imageView3.setTag(null);
          ((RelativeLayout) views[0]).setTag(null);
          textView2.setTag(null);
          textView1.setTag(null);
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for inbox_line_item is invalid. Received: "));
      }
      case  LAYOUT_JOBNAMEENTRY: {
        if ("layout/job_name_entry_0".equals(tag)) {
          Object viewsWithIds = JobNameEntryBindingImpl.sViewsWithIds;
          // Two slots: a MaterialCardView root and an EditText inside it. Only the root's tag is
          // cleared.
          Object[] views = ViewDataBinding.mapBindings(view, 2, null, JobNameEntryBindingImpl.sViewsWithIds);
          EditText editText1 = (EditText) views[1];
          JobNameEntryBindingImpl impl = new JobNameEntryBindingImpl(null, view, editText1);
          impl.mDirtyFlags = -1L;
          ((MaterialCardView) views[0]).setTag(null);
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for job_name_entry is invalid. Received: "));
      }
      case  LAYOUT_LISTGIFTREGISTRY: {
        if ("layout/list_gift_registry_0".equals(tag)) {
          // Five slots and no id map. Four text views are passed as slots 4, 3, 1 and 2, and all
          // five slots, the RelativeLayout root included, are cleared.
          Object[] views = ViewDataBinding.mapBindings(view, 5, null, null);
          TextView textView4 = (TextView) views[4];
          TextView textView3 = (TextView) views[3];
          TextView textView1 = (TextView) views[1];
          TextView textView2 = (TextView) views[2];
          ListGiftRegistryBindingImpl impl = new ListGiftRegistryBindingImpl(null, view, textView4, textView3,
              textView1, textView2);
          impl.mDirtyFlags = -1L;
          textView4.setTag(null);
          textView3.setTag(null);
          textView1.setTag(null);
          textView2.setTag(null);
          ((RelativeLayout) views[0]).setTag(null);
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for list_gift_registry is invalid. Received: "));
      }
      case  LAYOUT_LISTLINKCELL: {
        if ("layout/list_link_cell_0".equals(tag)) {
          return new ListLinkCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for list_link_cell is invalid. Received: "));
      }
      case  LAYOUT_LISTSTOREANDDISTANCE: {
        if ("layout/list_store_and_distance_0".equals(tag)) {
          // This builder takes null and the root only, with no mapping here.
          return new ListStoreAndDistanceBindingImpl(null, view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for list_store_and_distance is invalid. Received: "));
      }
      case  LAYOUT_LISTSTOREHOUR: {
        if ("layout/list_store_hour_0".equals(tag)) {
          Object[] views = ViewDataBinding.mapBindings(view, 3, null, null);
          TextView textView1 = (TextView) views[1];
          TextView textView2 = (TextView) views[2];
          ListStoreHourBindingImpl impl = new ListStoreHourBindingImpl(null, view, textView1, textView2);
          // This class sets its flags through setMDirtyFlags instead of a field written directly;
          // -1L still means every bit is set.
          impl.setMDirtyFlags(-1L);
          textView1.setTag(null);
          textView2.setTag(null);
          ((LinearLayout) views[0]).setTag(null);
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for list_store_hour is invalid. Received: "));
      }
      case  LAYOUT_MAPCARTCELL: {
        if ("layout/map_cart_cell_0".equals(tag)) {
          Object viewsWithIds = MapCartCellBindingImpl.viewIdIndices;
          // Twelve slots. The root RelativeLayout from slot 0 is the first constructor argument
          // after the root view, and tags are cleared only on slots 0, 3, 1, 4, 2 and 5.
          Object[] views = ViewDataBinding.mapBindings(view, 12, null, MapCartCellBindingImpl.viewIdIndices);
          RelativeLayout relativeLayout0 = (RelativeLayout) views[0];
          ImageView imageView3 = (ImageView) views[3];
          TextView textView7 = (TextView) views[7];
          ImageButton imageButton1 = (ImageButton) views[1];
          Button button9 = (Button) views[9];
          Button button10 = (Button) views[10];
          LinearLayout linearLayout6 = (LinearLayout) views[6];
          LinearLayout linearLayout4 = (LinearLayout) views[4];
          ImageButton imageButton11 = (ImageButton) views[11];
          TextView textView2 = (TextView) views[2];
          TextView textView8 = (TextView) views[8];
          TextView textView5 = (TextView) views[5];
          MapCartCellBindingImpl impl = new MapCartCellBindingImpl(null, view, relativeLayout0, imageView3,
              textView7, imageButton1, button9, button10, linearLayout4, imageButton11, textView2, textView8,
              textView5);
          impl.dirtyFlags = -1L;
          relativeLayout0.setTag(null);
          imageView3.setTag(null);
          imageButton1.setTag(null);
          linearLayout4.setTag(null);
          textView2.setTag(null);
          textView5.setTag(null);
          impl.setRootTag(view);
          impl.invalidateAll();
          return impl;
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for map_cart_cell is invalid. Received: "));
      }
      case  LAYOUT_MENARDSPRICINGLAYOUT: {
        // Both the tag checked here and the error message use the layout's own name, so an error
        // for number 87 names that layout rather than the constant.
        if ("layout/bralalin_pricing_layout_0".equals(tag)) {
          return new BralalinPricingLayoutBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for bralalin_pricing_layout is invalid. Received: "));
      }
      case  LAYOUT_MYLISTHEADERSECTION: {
        if ("layout/my_list_header_section_0".equals(tag)) {
          return new MyListHeaderSectionBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for my_list_header_section is invalid. Received: "));
      }
      case  LAYOUT_MYLISTITEMCELL: {
        if ("layout/my_list_item_cell_0".equals(tag)) {
          return new MyListItemCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for my_list_item_cell is invalid. Received: "));
      }
      case  LAYOUT_MYORDERDETAILS: {
        if ("layout/my_order_details_0".equals(tag)) {
          return new MyOrderDetailsBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for my_order_details is invalid. Received: "));
      }
      case  LAYOUT_ORDERCONFIRMATION: {
        if ("layout/order_confirmation_0".equals(tag)) {
          return new OrderConfirmationBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for order_confirmation is invalid. Received: "));
      }
      case  LAYOUT_ORDERDETAILGROUPCELL: {
        if ("layout/order_detail_group_cell_0".equals(tag)) {
          return new OrderDetailGroupCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for order_detail_group_cell is invalid. Received: "));
      }
      case  LAYOUT_ORDERDETAILPRODUCTCELL: {
        if ("layout/order_detail_product_cell_0".equals(tag)) {
          return new OrderDetailProductCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for order_detail_product_cell is invalid. Received: "));
      }
      case  LAYOUT_ORDERHISTORYITEMCELL: {
        if ("layout/order_history_item_cell_0".equals(tag)) {
          return new OrderHistoryItemCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for order_history_item_cell is invalid. Received: "));
      }
      case  LAYOUT_ORDERPICKUPFOOTER: {
        if ("layout/order_pickup_footer_0".equals(tag)) {
          return new OrderPickupFooterBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for order_pickup_footer is invalid. Received: "));
      }
      case  LAYOUT_ORDERSTATUSLAYOUT: {
        if ("layout/order_status_layout_0".equals(tag)) {
          return new OrderStatusLayoutBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for order_status_layout is invalid. Received: "));
      }
      case  LAYOUT_ORDERTRACKERPRODUCTCELL: {
        if ("layout/order_tracker_product_cell_0".equals(tag)) {
          return new OrderTrackerProductCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for order_tracker_product_cell is invalid. Received: "));
      }
      case  LAYOUT_PDPCOMPARECELL: {
        if ("layout/pdp_compare_cell_0".equals(tag)) {
          return new PdpCompareCellBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for pdp_compare_cell is invalid. Received: "));
      }
      case  LAYOUT_PDPCOMPARESPEC: {
        if ("layout/pdp_compare_spec_0".equals(tag)) {
          return new PdpCompareSpecBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for pdp_compare_spec is invalid. Received: "));
      }
      case  LAYOUT_PDPCOMPARESPECNAME: {
        if ("layout/pdp_compare_spec_name_0".equals(tag)) {
          return new PdpCompareSpecNameBindingImpl(view);
        }
        throw new IllegalArgumentException(ValueUtils.concatObjectString(tag, "The tag for pdp_compare_spec_name is invalid. Received: "));
      }
    }
    // No case matched, so null goes back to getDataBinder, which passes it on.
    return null;
  }

  /**
   * Overload for a layout given as several root views. For a known layout it checks only that the
   * first view has a tag, and returns null either way. For an unknown layout or an empty array it
   * returns null at once.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // The length test comes first, so an empty array never reads views[0], and && stops at the
    // first false operand, so getTag runs only for a known layout. A null array throws
    // NullPointerException on length. For example, a one-element array for pick_up_order_cell
    // whose root is tagged passes without throwing and still gets null.
    if (views.length != 0 && layoutGroupIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Reached for every input that does not throw; no binding is built on this path.
    return null;
  }
}
