/*
 * Gathers the app's colour, image, plural and string resources as fixed properties of four nested
 * objects. Each property wraps an integer in the matching moko-resources type, so callers hold a
 * typed wrapper instead of a bare integer. Most entries take a named constant from
 * com.bralalin.mobile.R. The rest take a literal integer, and their property name repeats that
 * integer. Each nested object builds its properties the first time any of its members is read,
 * right after its init block. No entry reads another, so the order of declarations only groups
 * them for readers.
 */
package core.bralalin

import dev.icerock.moko.resources.ColorResource
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.PluralsResource
import dev.icerock.moko.resources.ResourcePlatformDetails
import dev.icerock.moko.resources.StringResource

/**
 * MR keeps no state of its own. Each nested object is a separate singleton, so reading MR.strings
 * does not set up MR.images or the others.
 */
object MR {
  object colors {
    /**
     * This block runs once, before any property below is set, the first time a member of this
     * object is read. The ResourcePlatformDetails instance it creates is not stored anywhere.
     */
    init {
      ResourcePlatformDetails()
    }

    /**
     * The five entries from here take literal integers instead of named R constants. Renaming or
     * removing a colour in R does not reach them, and the compiler does not check that these
     * integers still match a colour, so they must be kept in step by hand.
     */
    val color2131099766: ColorResource = ColorResource(2131099766)
    val color2131101282: ColorResource = ColorResource(2131101282)
    val color2131099770: ColorResource = ColorResource(2131099770)
    val color2131101284: ColorResource = ColorResource(2131101284)
    val color2131101272: ColorResource = ColorResource(2131101272)

    // Checkout: warning colours of a checkout line.
    val ErrorRed: ColorResource = ColorResource(com.bralalin.mobile.R.color.checkout_error_red)
    /**
     * Property names in this group differ from their R entry names; for example,
     * FoundationNavyBlue wraps checkout_navy_blue. Search by the R name when tracing where a
     * colour comes from.
     */
    val FoundationNavyBlue: ColorResource = ColorResource(com.bralalin.mobile.R.color.checkout_navy_blue)
    /**
     * bralalinMaroon keeps the R entry's own name, while bralalinRed wraps bralalin_red. Both sit
     * outside the checkout_ prefix used by the rest of this group.
     */
    val bralalinMaroon: ColorResource = ColorResource(com.bralalin.mobile.R.color.bralalinMaroon)
    val bralalinRed: ColorResource = ColorResource(com.bralalin.mobile.R.color.bralalin_red)
    /**
     * textDefault wraps checkout_text_default, so changing that colour in resources changes it for
     * every caller of this property, not only checkout.
     */
    val textDefault: ColorResource = ColorResource(com.bralalin.mobile.R.color.checkout_text_default)
  }

  /**
   * Image entries wrap drawable ids. Several names here look alike but wrap different drawables,
   * so choose by the R constant on the right.
   */
  object images {
    /**
     * This is the same first-access init as in colors. It runs before any image property is built.
     */
    init {
      ResourcePlatformDetails()
    }

    // Products: the shapes of the shape calculator and the pricing icons.
    val rectangleShape: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.product_calculator_rectangle)
    /**
     * Each of the six calculator shapes maps to one product_calculator_ drawable. The property
     * name drops that prefix and adds Shape.
     */
    val squareShape: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.product_calculator_square)
    val triangleShape: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.product_calculator_triangle)
    val circleShape: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.product_calculator_circle)
    val ovalShape: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.product_calculator_oval)
    val semicircleShape: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.product_calculator_semicircle)
    /**
     * The four icons from here keep their R names minus the product_ prefix. plantSaleIcon and
     * plantPickupIcon are separate drawables.
     */
    val plantSaleIcon: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.product_plant_sale_icon)
    val plantPickupIcon: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.product_plant_pickup_icon)
    val fulfillmentCenterPickupIcon: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.product_fulfillment_center_pickup_icon)
    val volumePriceIcon: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.product_volume_price_icon)
    /**
     * Banner properties put the banner word last, the reverse of the R name order; for example,
     * whileSuppliesLastBanner wraps product_banner_while_supplies_last.
     */
    val whileSuppliesLastBanner: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.product_banner_while_supplies_last)
    val topSellerBanner: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.product_banner_top_seller)
    val clearanceBanner: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.product_banner_clearance)
    val newlyAddedBanner: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.product_banner_newly_added)
    /**
     * These eight category images share the product_calculator_ prefix with the shapes above, but
     * each names a material; for example, calculatorDrywall wraps product_calculator_drywall.
     */
    val calculatorGroundCover: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.product_calculator_ground_cover)
    val calculatorConcrete: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.product_calculator_concrete)
    val calculatorRoofingSiding: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.product_calculator_roofing_siding)
    val calculatorDrywall: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.product_calculator_drywall)
    val calculatorInsulation: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.product_calculator_insulation)
    val calculatorPaintStain: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.product_calculator_paint_stain)
    val calculatorLandscapeBlock: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.product_calculator_landscape_block)
    val calculatorFlooring: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.product_calculator_flooring)

    // Checkout: the delivery and pick-up group icons.
    val delivery_icon: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.checkout_delivery_icon)
    /**
     * curror_icon wraps checkout_courier_icon. Its spelling differs from the R name, so a search
     * for courier finds the drawable but not this property.
     */
    val curror_icon: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.checkout_courier_icon)
    /**
     * ic_no_delivery_available has an ic_ style name even though it wraps
     * checkout_no_delivery_icon.
     */
    val ic_no_delivery_available: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.checkout_no_delivery_icon)
    /**
     * pickUpTypeIcon and defaultGroupIcon are checkout drawables. They are distinct from
     * pickUpIcon and defaultIcon in the cart group further down.
     */
    val pickUpTypeIcon: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.checkout_pickup_type_icon)
    val defaultGroupIcon: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.checkout_default_group_icon)

    /**
     * The literal-integer images start here and run until the cart group. They are not in numeric
     * order, which does not matter because no property reads another.
     */
    val image2131231404: ImageResource = ImageResource(2131231404)

    val image2131230931: ImageResource = ImageResource(2131230931)

    val image2131231197: ImageResource = ImageResource(2131231197)

    val image2131230844: ImageResource = ImageResource(2131230844)

    val image2131230856: ImageResource = ImageResource(2131230856)

    val image2131230915: ImageResource = ImageResource(2131230915)

    val image2131230941: ImageResource = ImageResource(2131230941)

    val image2131231407: ImageResource = ImageResource(2131231407)

    val image2131231323: ImageResource = ImageResource(2131231323)

    val image2131231325: ImageResource = ImageResource(2131231325)

    val image2131231324: ImageResource = ImageResource(2131231324)

    val image2131231327: ImageResource = ImageResource(2131231327)

    val image2131231326: ImageResource = ImageResource(2131231326)

    val image2131231322: ImageResource = ImageResource(2131231322)

    val image2131231299: ImageResource = ImageResource(2131231299)

    val image2131231378: ImageResource = ImageResource(2131231378)

    val image2131231300: ImageResource = ImageResource(2131231300)

    val image2131230937: ImageResource = ImageResource(2131230937)

    val image2131231406: ImageResource = ImageResource(2131231406)

    val image2131231370: ImageResource = ImageResource(2131231370)

    val image2131231350: ImageResource = ImageResource(2131231350)

    val image2131230875: ImageResource = ImageResource(2131230875)

    val image2131231028: ImageResource = ImageResource(2131231028)

    val image2131231027: ImageResource = ImageResource(2131231027)

    val image2131231369: ImageResource = ImageResource(2131231369)

    val image2131230911: ImageResource = ImageResource(2131230911)

    val image2131231380: ImageResource = ImageResource(2131231380)

    val image2131231045: ImageResource = ImageResource(2131231045)

    val image2131231374: ImageResource = ImageResource(2131231374)

    val image2131230909: ImageResource = ImageResource(2131230909)

    val image2131231364: ImageResource = ImageResource(2131231364)

    val image2131231294: ImageResource = ImageResource(2131231294)

    val image2131230936: ImageResource = ImageResource(2131230936)

    val image2131231262: ImageResource = ImageResource(2131231262)

    val image2131231352: ImageResource = ImageResource(2131231352)

    val image2131230874: ImageResource = ImageResource(2131230874)

    val image2131231377: ImageResource = ImageResource(2131231377)

    val image2131231164: ImageResource = ImageResource(2131231164)

    val image2131231347: ImageResource = ImageResource(2131231347)

    val image2131231293: ImageResource = ImageResource(2131231293)

    val image2131231026: ImageResource = ImageResource(2131231026)

    val image2131231351: ImageResource = ImageResource(2131231351)

    val image2131231395: ImageResource = ImageResource(2131231395)

    val image2131231403: ImageResource = ImageResource(2131231403)

    val image2131230910: ImageResource = ImageResource(2131230910)

    val image2131230938: ImageResource = ImageResource(2131230938)

    val image2131231167: ImageResource = ImageResource(2131231167)

    val image2131230939: ImageResource = ImageResource(2131230939)

    val image2131231298: ImageResource = ImageResource(2131231298)

    val image2131230883: ImageResource = ImageResource(2131230883)

    val image2131231269: ImageResource = ImageResource(2131231269)

    val image2131231393: ImageResource = ImageResource(2131231393)

    val image2131231413: ImageResource = ImageResource(2131231413)

    val image2131231329: ImageResource = ImageResource(2131231329)

    val image2131230858: ImageResource = ImageResource(2131230858)

    val image2131231405: ImageResource = ImageResource(2131231405)

    val image2131230942: ImageResource = ImageResource(2131230942)

    val image2131231396: ImageResource = ImageResource(2131231396)

    val image2131231035: ImageResource = ImageResource(2131231035)

    // Cart: the icons of the cart's get-it groups.
    val deliveryIcon: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.cart_delivery_icon)
    /**
     * deliveryIcon and pickUpIcon wrap cart_ drawables, while delivery_icon and pickUpTypeIcon
     * above wrap checkout_ ones. Using the wrong property shows the other screen's artwork.
     */
    val pickUpIcon: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.cart_pickup_icon)
    /**
     * defaultIcon likewise differs from defaultGroupIcon, which wraps checkout_default_group_icon.
     */
    val defaultIcon: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.cart_default_icon)

    // Checkout: the warning icons of a checkout line.
    val alert: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.checkout_alert)
    /**
     * alert and info wrap checkout_alert and checkout_info; the short property names hide that
     * prefix.
     */
    val info: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.checkout_info)
    /**
     * prop65Warning wraps the checkout_prop65_warning drawable. Prop65WarningFormatString under
     * strings wraps a separate R.string entry.
     */
    val prop65Warning: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.checkout_prop65_warning)
    /**
     * The three iic_ entries keep their R names exactly and have no checkout_ prefix, even though
     * they sit in the checkout warning group.
     */
    val iic_maroon_triangle_error: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.iic_maroon_triangle_error)
    val iic_orange_warning_triangle_small: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.iic_orange_warning_triangle_small)
    val iic_circle_red_alert: ImageResource = ImageResource(com.bralalin.mobile.R.drawable.iic_circle_red_alert)
  }

  /**
   * Plural entries wrap R.plurals ids. Nothing here picks a form for a given count; that happens
   * wherever the resource is formatted.
   */
  object plurals {
    /**
     * This is the same first-access init as the other groups. It runs before any plural property
     * is built.
     */
    init {
      ResourcePlatformDetails()
    }

    // Search
    val filter_results: PluralsResource = PluralsResource(com.bralalin.mobile.R.plurals.filter_results)
    /**
     * filter_results and sd_generic_results_found are separate plurals, each named as in R.
     */
    val sd_generic_results_found: PluralsResource = PluralsResource(com.bralalin.mobile.R.plurals.sd_generic_results_found)

    // Lists
    val missing_list_items: PluralsResource = PluralsResource(com.bralalin.mobile.R.plurals.missing_list_items)

    // Cart
    val protection_plan: PluralsResource = PluralsResource(com.bralalin.mobile.R.plurals.cart_protection_plan)

    // Binding classes (the merged delivery group cell, the pickup group cell)
    val items: PluralsResource = PluralsResource(com.bralalin.mobile.R.plurals.items)
    /**
     * items, item_count and item_count2 are three distinct R plurals, so each caller must pick the
     * one whose wording it formats.
     */
    val item_count: PluralsResource = PluralsResource(com.bralalin.mobile.R.plurals.item_count)
    val item_count2: PluralsResource = PluralsResource(com.bralalin.mobile.R.plurals.item_count2)

    /**
     * The literal-integer plurals from here follow the same rule as the literal images: there is
     * no compile-time link to R, and the property name repeats the integer.
     */
    val plurals2131886092: PluralsResource = PluralsResource(2131886092)

    val plurals2131886091: PluralsResource = PluralsResource(2131886091)

    val plurals2131886081: PluralsResource = PluralsResource(2131886081)

    val plurals2131886082: PluralsResource = PluralsResource(2131886082)

    val plurals2131886085: PluralsResource = PluralsResource(2131886085)

    val plurals2131886087: PluralsResource = PluralsResource(2131886087)
  }

  /**
   * String entries mostly keep the R name. Several drop a prefix or take a descriptive name
   * instead, so check the R constant on the right before renaming either side.
   */
  object strings {
    /**
     * This is the same first-access init as the other groups. It runs before any string property
     * is built.
     */
    init {
      ResourcePlatformDetails()
    }

    // Binding classes (the checkout summary card)
    val merchandiseSubtotalLabel: StringResource = StringResource(com.bralalin.mobile.R.string.merchandise_subtotal_label)
    /**
     * rebateTotalFormat wraps rebate_total_format under a camel-case property name, beside
     * merchandiseSubtotalLabel from the same card group.
     */
    val rebateTotalFormat: StringResource = StringResource(com.bralalin.mobile.R.string.rebate_total_format)

    // Checkout
    val text_message_opt_in_required_true: StringResource = StringResource(com.bralalin.mobile.R.string.text_message_opt_in_required_true)
    /**
     * text_message_opt_in_required_true and its _false partner wrap two separate R strings with
     * matching names.
     */
    val text_message_opt_in_required_false: StringResource = StringResource(com.bralalin.mobile.R.string.text_message_opt_in_required_false)
    /**
     * This long property name wraps checkout_order_terms. Renaming the property only touches
     * Kotlin callers, while the text itself lives in the R string.
     */
    val you_must_be_a_m_rewards_member_to_recieve_this_reward_limit_1_card_per_order_see_ptemember_to_recieve_this_reward_the_lowest_priced_items_in_your_cart_when_you_spend_1_000_or_more__sometimes_true: StringResource = StringResource(com.bralalin.mobile.R.string.checkout_order_terms)
    /**
     * This property likewise wraps checkout_delivery_and_order_terms, so its name is not the text
     * shown. Read the R string for the actual wording.
     */
    val free_delivery_on_orders_99_or_more_after_you_do_not_wish_to_receive_these_services_you_will_pick_up_this_order_at_the_store: StringResource = StringResource(com.bralalin.mobile.R.string.checkout_delivery_and_order_terms)
    val your_order_has_been_submitted: StringResource = StringResource(com.bralalin.mobile.R.string.your_order_has_been_submitted)
    val order_total_includes_shipping_verbiage: StringResource = StringResource(com.bralalin.mobile.R.string.order_total_includes_shipping_verbiage)
    val checkout_header_message: StringResource = StringResource(com.bralalin.mobile.R.string.checkout_header_message)
    val rebate_description: StringResource = StringResource(com.bralalin.mobile.R.string.rebate_description)

    // Contact us
    val text_contact_us_header_links: StringResource = StringResource(com.bralalin.mobile.R.string.text_contact_us_header_links)
    // Cart
    val cart_item_removed: StringResource = StringResource(com.bralalin.mobile.R.string.cart_item_removed)
    /**
     * The cart strings from here mostly drop the cart_ prefix of their R names; for example,
     * item_fio_unavailable wraps cart_item_fio_unavailable and quantity_lbl wraps
     * cart_quantity_label.
     */
    val item_fio_unavailable: StringResource = StringResource(com.bralalin.mobile.R.string.cart_item_fio_unavailable)
    val return_policy: StringResource = StringResource(com.bralalin.mobile.R.string.cart_return_policy)
    val puap_issue_message: StringResource = StringResource(com.bralalin.mobile.R.string.cart_puap_issue_message)
    val puap_changing_messaging: StringResource = StringResource(com.bralalin.mobile.R.string.cart_puap_changing_messaging)
    val quantity_lbl: StringResource = StringResource(com.bralalin.mobile.R.string.cart_quantity_label)
    /**
     * was_price wraps cart_was_price and is the last entry in this cart group. Two more cart
     * strings sit near the end of the object.
     */
    val was_price: StringResource = StringResource(com.bralalin.mobile.R.string.cart_was_price)

    // Search
    val search_no_results: StringResource = StringResource(com.bralalin.mobile.R.string.search_no_results)
    /**
     * search_no_results and search_no_results_for are separate strings named as in R.
     */
    val search_no_results_for: StringResource = StringResource(com.bralalin.mobile.R.string.search_no_results_for)
    val sd_bralalin_search_intro_text: StringResource = StringResource(com.bralalin.mobile.R.string.sd_bralalin_search_intro_text)
    val sd_bralalin_search_did_you_intro_text: StringResource = StringResource(com.bralalin.mobile.R.string.sd_bralalin_search_did_you_intro_text)
    val show_inventory_in_your_store: StringResource = StringResource(com.bralalin.mobile.R.string.show_inventory_in_your_store)
    /**
     * Label_BargainItem_FormedAt and the two entries after it copy R names that do not follow the
     * snake case used around them.
     */
    val Label_BargainItem_FormedAt: StringResource = StringResource(com.bralalin.mobile.R.string.Label_BargainItem_FormedAt)
    val ActionSendEmailContent: StringResource = StringResource(com.bralalin.mobile.R.string.ActionSendEmailContent)
    val Label_BargainItem_NotSold: StringResource = StringResource(com.bralalin.mobile.R.string.Label_BargainItem_NotSold)
    val delete_entry: StringResource = StringResource(com.bralalin.mobile.R.string.delete_entry)

    // Products
    val bpp_additional_charge: StringResource = StringResource(com.bralalin.mobile.R.string.bpp_additional_charge)
    /**
     * Every product entry in this group uses the same name as its R string, so one search finds
     * both the property and the resource.
     */
    val share_product_title: StringResource = StringResource(com.bralalin.mobile.R.string.share_product_title)
    val egift_card_email_confirmation: StringResource = StringResource(com.bralalin.mobile.R.string.egift_card_email_confirmation)
    val gift_card_amount_range: StringResource = StringResource(com.bralalin.mobile.R.string.gift_card_amount_range)
    val time_to_park_error_invalid_format: StringResource = StringResource(com.bralalin.mobile.R.string.time_to_park_error_invalid_format)
    val measurementLimits: StringResource = StringResource(com.bralalin.mobile.R.string.measurementLimits)
    val qAndA: StringResource = StringResource(com.bralalin.mobile.R.string.qAndA)
    /**
     * qAndA and aAndA wrap two different R strings whose names differ by one letter. Choosing the
     * wrong one still compiles.
     */
    val aAndA: StringResource = StringResource(com.bralalin.mobile.R.string.aAndA)
    val wholeHomeProtection: StringResource = StringResource(com.bralalin.mobile.R.string.wholeHomeProtection)
    val evenStepSize: StringResource = StringResource(com.bralalin.mobile.R.string.evenStepSize)

    // Lists
    val fullWishlistPopUp: StringResource = StringResource(com.bralalin.mobile.R.string.fullWishlistPopUp)

    // Orders: the pickup list's start prompt.
    val pickup_select_orders_error: StringResource = StringResource(com.bralalin.mobile.R.string.pickup_select_orders_error)
    /**
     * pickup_start_prompt and the two pickup_start_choice_ entries are three separate R strings
     * with matching names.
     */
    val pickup_start_prompt: StringResource = StringResource(com.bralalin.mobile.R.string.pickup_start_prompt)
    val pickup_start_choice_primary: StringResource = StringResource(com.bralalin.mobile.R.string.pickup_start_choice_primary)
    val pickup_start_choice_secondary: StringResource = StringResource(com.bralalin.mobile.R.string.pickup_start_choice_secondary)
    val select_pick_up_vehicle: StringResource = StringResource(com.bralalin.mobile.R.string.select_pick_up_vehicle)

    /**
     * The literal-integer strings start here and run until the second Cart heading. As with the
     * other literal entries, the compiler does not check the integer against R.
     */
    val string2132017373: StringResource = StringResource(2132017373)

    val string2132018229: StringResource = StringResource(2132018229)

    val string2132018231: StringResource = StringResource(2132018231)

    val string2132018230: StringResource = StringResource(2132018230)

    val string2132017923: StringResource = StringResource(2132017923)

    val string2132017922: StringResource = StringResource(2132017922)

    val string2132017630: StringResource = StringResource(2132017630)

    val string2132017219: StringResource = StringResource(2132017219)

    val string2132017451: StringResource = StringResource(2132017451)

    val string2132017582: StringResource = StringResource(2132017582)

    val string2132017581: StringResource = StringResource(2132017581)

    val string2132018194: StringResource = StringResource(2132018194)

    val string2132017319: StringResource = StringResource(2132017319)

    val string2132017318: StringResource = StringResource(2132017318)

    val string2132018262: StringResource = StringResource(2132018262)

    val string2132017492: StringResource = StringResource(2132017492)

    val string2132018324: StringResource = StringResource(2132018324)

    val string2132018323: StringResource = StringResource(2132018323)

    val string2132017907: StringResource = StringResource(2132017907)

    val string2132017357: StringResource = StringResource(2132017357)

    val string2132017683: StringResource = StringResource(2132017683)

    val string2132018218: StringResource = StringResource(2132018218)

    val string2132017297: StringResource = StringResource(2132017297)

    val string2132018135: StringResource = StringResource(2132018135)

    val string2132017511: StringResource = StringResource(2132017511)

    val string2132017328: StringResource = StringResource(2132017328)

    val string2132017321: StringResource = StringResource(2132017321)

    val string2132018333: StringResource = StringResource(2132018333)

    val string2132018334: StringResource = StringResource(2132018334)

    val string2132017950: StringResource = StringResource(2132017950)

    val string2132017937: StringResource = StringResource(2132017937)

    val string2132017356: StringResource = StringResource(2132017356)

    val string2132017941: StringResource = StringResource(2132017941)

    val string2132017355: StringResource = StringResource(2132017355)

    val string2132017672: StringResource = StringResource(2132017672)

    val string2132017891: StringResource = StringResource(2132017891)

    val string2132018265: StringResource = StringResource(2132018265)

    val string2132017608: StringResource = StringResource(2132017608)

    val string2132018129: StringResource = StringResource(2132018129)

    val string2132018177: StringResource = StringResource(2132018177)

    val string2132018178: StringResource = StringResource(2132018178)

    val string2132018179: StringResource = StringResource(2132018179)

    val string2132017414: StringResource = StringResource(2132017414)

    val string2132017917: StringResource = StringResource(2132017917)

    val string2132018007: StringResource = StringResource(2132018007)

    val string2132018396: StringResource = StringResource(2132018396)

    val string2132017670: StringResource = StringResource(2132017670)

    val string2132018368: StringResource = StringResource(2132018368)

    /**
     * This is the last literal-integer string; the entries after it return to named R constants.
     */
    val string2132017929: StringResource = StringResource(2132017929)

    // Cart
    val cart_total_minus_tax: StringResource = StringResource(com.bralalin.mobile.R.string.cart_total_minus_tax)
    /**
     * cart_estimate_to keeps its R name, unlike the earlier cart group, which dropped the cart_
     * prefix.
     */
    val cart_estimate_to: StringResource = StringResource(com.bralalin.mobile.R.string.cart_estimate_to)
    // Checkout
    val Prop65WarningFormatString: StringResource = StringResource(com.bralalin.mobile.R.string.checkout_prop65_warning_format)
    /**
     * prop65_precaution_link wraps checkout_prop65_precaution_link. Prop65WarningFormatString
     * above it wraps checkout_prop65_warning_format, which is separate from the prop65Warning
     * image.
     */
    val prop65_precaution_link: StringResource = StringResource(com.bralalin.mobile.R.string.checkout_prop65_precaution_link)
    /**
     * quantity_label_item wraps checkout_quantity_label_item and is distinct from the cart's
     * quantity_lbl.
     */
    val quantity_label_item: StringResource = StringResource(com.bralalin.mobile.R.string.checkout_quantity_label_item)
    /**
     * covered_by_service wraps checkout_covered_by_service. New strings can go in any group, since
     * no entry depends on its position.
     */
    val covered_by_service: StringResource = StringResource(com.bralalin.mobile.R.string.checkout_covered_by_service)
  }
}
