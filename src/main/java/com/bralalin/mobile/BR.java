/*
 * Holds the int ids of data binding variables, as constants that callers pass to a binding's
 * setVariable together with the value to bind. The numbers are not unique per name. Several names
 * share one value, so code that compares only the number cannot tell them apart, and a binding set
 * with one of them reaches the variable of any other.
 */
package com.bralalin.mobile;

/**
 * Ids of the data binding variables of the app's layouts (what the data binding compiler generates as BR).
 * Each value is the number the generated binding classes test in setVariable; names only the app's adapters
 * use get numbers of their own.
 */
public class BR {
  /**
   * Zero is the id that data binding's observable classes use for a change to all properties at
   * once, rather than to one variable.
   */
  public static final int _all = 0;
  /**
   * Five names share 64: accessory, actionable, productActionable, slide and sliderProduct.
   * Passing any of them sets the same variable number.
   */
  public static final int accessory = 64;
  public static final int actionable = 64;
  public static final int address = 4;
  public static final int alwaysSelected = 32;
  /**
   * SavedStoresListFragment passes this id as the variable of its store rows.
   */
  public static final int avec = 200;
  public static final int blindRequirement = 75;
  public static final int card = 105;
  public static final int cart = 8;
  public static final int categories = 87;
  public static final int certificate = 10;
  public static final int checkoutTaxCertificate = 104;
  /**
   * checkoutViewModel, taxExemptViewModel, viewModel and vm all equal 112, so layouts that name
   * their view model differently still take one id.
   */
  public static final int checkoutViewModel = 112;
  public static final int choice = 11;
  public static final int customRequirement = 15;
  public static final int desired = 18;
  public static final int details = 19;
  public static final int fee = 202;
  public static final int formState = 97;
  /**
   * fulfillmentGroup, shippingGroup and subscriptionGroup all equal 28.
   */
  public static final int fulfillmentGroup = 28;
  public static final int giftCard = 27;
  public static final int hasFilters = 204;
  public static final int highlighted = 5;
  public static final int isSelected = 81;
  /**
   * item, line and productDetails all equal 36. Likewise product and orderProduct equal 53, and
   * selected and isSelected equal 81.
   */
  public static final int item = 36;
  public static final int itemName = 48;
  public static final int line = 36;
  public static final int lineItem = 71;
  public static final int message = 206;
  public static final int option = 85;
  public static final int order = 100;
  public static final int orderConfirmation = 52;
  public static final int orderHistoryItem = 208;
  public static final int orderProduct = 53;
  public static final int orderSummary = 54;
  public static final int orderTrackerResult = 51;
  public static final int packagingChargeLine = 55;
  public static final int paymentForm = 58;
  public static final int paymentSummary = 103;
  public static final int pickUpSession = 62;
  public static final int plan = 21;
  // Passed where a list's orientation goes (AccountOrderHistoryFragment): RecyclerView.VERTICAL
  public static final int pos = 1;
  public static final int product = 53;
  public static final int productActionable = 64;
  public static final int productDetails = 36;
  public static final int promoApplied = 87;
  public static final int purchasedQuantity = 69;
  public static final int rebateDisclaimer = 212;
  public static final int receipt = 213;
  public static final int registry = 72;
  public static final int requirement = 74;
  public static final int selected = 81;
  public static final int shipEligible = 89;
  public static final int shipMethod = 46;
  public static final int shippingGroup = 28;
  public static final int shippingLine = 86;
  public static final int shippingOption = 49;
  public static final int slide = 64;
  public static final int sliderProduct = 64;
  public static final int space = 92;
  public static final int starterList = 95;
  public static final int store = 219;
  public static final int subscriptionGroup = 28;
  public static final int subtitle = 102;
  public static final int tablePair = 56;
  public static final int taxExempt = 90;
  public static final int taxExemptViewModel = 112;
  public static final int taxId = 104;
  public static final int text = 30;
  public static final int trackingDetail = 106;
  public static final int trackingProduct = 221;
  public static final int typeName = 65;
  public static final int variation = 109;
  public static final int vehicle = 110;
  public static final int viewModel = 112;
  public static final int visible = 26;
  public static final int vm = 112;
}
