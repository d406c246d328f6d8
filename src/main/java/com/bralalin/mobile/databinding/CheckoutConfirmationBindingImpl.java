/*
 * Binds an order confirmation view model to a scrolling layout that holds two included bindings, a
 * full summary and a divider. The constructor maps views from the inflated tree, then
 * invalidateAll() schedules the first pass. executeBindings() takes and clears the pending bits
 * under the lock, reads three LiveData values from the model, registers each so later values set a
 * bit through onFieldChange(), and writes only the views whose input bits are set. Child bindings
 * are invalidated, given the lifecycle owner and executed together with this one.
 */
package com.bralalin.mobile.databinding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.bralalin.mobile.R;
import com.google.android.material.card.MaterialCardView;
import com.bralalin.mobile.checkout.OrderConfirmationViewModel;
import com.bralalin.mobile.checkout.fragment.CheckoutFormState;
import com.bralalin.mobile.view.DataBinderKt;
import com.bralalin.mobile.view.ViewUtilsKt;

import core.bralalin.checkout.model.FinancingOption;
import core.bralalin.checkout.model.GiftCard;
import core.bralalin.checkout.model.OrderConfirmationResponse;
import core.bralalin.checkout.model.PaymentOrderSummary;
import core.bralalin.managedverbiage.ManagedVerbiage;
import core.utils.DisplayTextUtilsKtKt;
import core.utils.HtmlUtilsJvm;

import java.util.List;

/**
 * Binds OrderConfirmationViewModel to the order confirmation screen. Bits 0x1, 0x2, 0x4 and 0x8
 * mark a change in local fields 0 to 3 (see onFieldChange()). 0x10 marks a new view model, and 0x20 asks for a
 * full rebind from invalidateAll(). Higher bits are set only during an executeBindings() pass, to carry branch results
 * forward.
 */
public class CheckoutConfirmationBindingImpl extends CheckoutConfirmationBinding {
    /**
     * 27 slots, matching the count passed to mapBindings() below and the highest slot index, 26.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(27);
    /**
     * Maps layout ids to slots 21 to 26 of the bindings array so mapBindings() also returns these
     * views; slots 19 and 20 are taken by the two included bindings.
     */
    public static final SparseIntArray sViewsWithIds;
    // pending rebind flags
    public long dirtyFlags = -1L;
    /**
     * Each view field is cast from a fixed slot of the bindings array, for example detailsCard
     * from slot 10; the cast fails with ClassCastException if the view at that slot has another
     * type.
     */
    public final MaterialCardView detailsCard;
    public final MaterialCardView giftCardsCard;
    public final RecyclerView giftCardList;
    public final RecyclerView groupList;
    public final MaterialCardView promoCard;
    public final TextView promoTitleText;
    public final TextView promoMessageText;
    public final TextView disclosureText;
    public final TextView rebateDisclaimerText;
    public final TextView payTotalText;
    public final AppCompatTextView pricingMessageText;
    public final MaterialCardView orderInfoCard;
    /**
     * Included binding from slot 19; no variable is set on it here, but it is invalidated,
     * executed and given the lifecycle owner together with this binding.
     */
    public final DividerHorizontalBinding divider;

    static {
        // The layout at slot 1 includes checkout_full_summary, whose binding lands in slot 20 and
        // reaches the superclass as fullSummary.
        sIncludes.setIncludes(1, new String[]{"checkout_full_summary"}, new int[]{20}, new int[]{R.layout.checkout_full_summary});
        // The layout at slot 6 includes the divider, whose binding lands in slot 19.
        sIncludes.setIncludes(6, new String[]{"divider_horizontal"}, new int[]{19}, new int[]{R.layout.divider_horizontal});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkout_confirmation_view, 21);
        sViewsWithIds.put(R.id.checkout_confirmation_text_view, 22);
        sViewsWithIds.put(R.id.checkout_confirmation_button, 23);
        sViewsWithIds.put(R.id.checkout_confirmation_7f0b0714, 24);
        sViewsWithIds.put(R.id.cart_line_epp_desc, 25);
        sViewsWithIds.put(R.id.checkout_confirmation_7f0b04f4, 26);
    }

    public CheckoutConfirmationBindingImpl(View root) {
        // mapBindings() walks the inflated tree once and returns 27 entries indexed by slot; slot
        // 0 is the root NestedScrollView passed on as scrollView.
        this(root, ViewDataBinding.mapBindings(root, 27, sIncludes, sViewsWithIds));
    }

    private CheckoutConfirmationBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (TextView) bindings[22]
            , (Button) bindings[23]
            , (Button) bindings[4]
            , (CheckoutFullSummaryBinding) bindings[20]
            , (NestedScrollView) bindings[0]
            , (TextView) bindings[7]
            , (Button) bindings[8]
            , (Button) bindings[26]
            , (Button) bindings[25]
            , (LinearLayout) bindings[9]
            , (Button) bindings[24]
            );
        // Clearing a tag removes the marker that let mapBindings() find the view; the same is done
        // for the other bound views below.
        this.printButton.setTag(null);
        ViewDataBinding fullSummary = this.fullSummary;
        if (fullSummary != null) {
            // Linking the included binding back to this one lets its rebind requests run through
            // this binding's pass.
            fullSummary.mContainingBinding = this;
        }
        ((LinearLayout) bindings[1]).setTag(null);
        this.detailsCard = (MaterialCardView) bindings[10];
        this.detailsCard.setTag(null);
        this.giftCardsCard = (MaterialCardView) bindings[11];
        this.giftCardsCard.setTag(null);
        this.giftCardList = (RecyclerView) bindings[12];
        this.giftCardList.setTag(null);
        this.groupList = (RecyclerView) bindings[13];
        this.groupList.setTag(null);
        this.promoCard = (MaterialCardView) bindings[14];
        this.promoCard.setTag(null);
        this.promoTitleText = (TextView) bindings[15];
        this.promoTitleText.setTag(null);
        this.promoMessageText = (TextView) bindings[16];
        this.promoMessageText.setTag(null);
        this.disclosureText = (TextView) bindings[17];
        this.disclosureText.setTag(null);
        this.rebateDisclaimerText = (TextView) bindings[18];
        this.rebateDisclaimerText.setTag(null);
        this.payTotalText = (TextView) bindings[2];
        this.payTotalText.setTag(null);
        this.pricingMessageText = (AppCompatTextView) bindings[3];
        this.pricingMessageText.setTag(null);
        this.orderInfoCard = (MaterialCardView) bindings[5];
        this.orderInfoCard.setTag(null);
        ((LinearLayout) bindings[6]).setTag(null);
        this.divider = (DividerHorizontalBinding) bindings[19];
        if (this.divider != null) {
            this.divider.mContainingBinding = this;
        }
        this.scrollView.setTag(null);
        this.orderNumberText.setTag(null);
        this.shopButton.setTag(null);
        this.whirlpoolLayout.setTag(null);
        // invalidateAll() sets the full-rebind bit, so the first executeBindings() pass also writes the text that never
        // depends on the view model.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Copying and clearing the bits in one locked step means a change arriving during the pass
        // sets fresh bits and schedules another pass instead of being lost.
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OrderConfirmationViewModel model = viewModel;
        // The disclaimer needs no model data, so it is parsed from HTML only on a full rebind; on
        // other passes it stays null and the rebate text is not rewritten.
        Spanned rebateDisclaimer = (flags & 0x20L) != 0L ? HtmlUtilsJvm.fromHtml(ManagedVerbiage.REBATE_DISCLAIMER.getText()) : null;
        // 8 is View.GONE and 0 is View.VISIBLE in every visibility value here; showPromo starts at
        // 1 and can drop only when the big card promo message is empty.
        int gone = 8;
        int showPromo = 1;
        boolean defaultLayout;
        LiveData responseData;
        OrderConfirmationResponse response;
        FinancingOption financingOption;
        int responseMissing;
        int noFinancing;
        boolean hasPromoMessage;
        String promoTitle;
        int rebateVisibility;
        List groups;
        int whirlpoolVisibility;
        List<GiftCard> giftCards;
        int orderDetailsVisibility;
        boolean hasResponse;
        int giftCardsVisibility;
        int orderInfoVisibility;
        String disclosure;
        String formattedPayTotal;
        String pricingMessage;
        int disclosureVisibility;
        PaymentOrderSummary orderSummary;
        String bigCardPromoMessage;
        String orderId;
        // 0x37 joins the three LiveData bits with the new-model and full-rebind bits; when none is
        // set the model is not read and every local takes a neutral value.
        if ((0x37L & flags) != 0L) {
            long defaultChanged = flags & 0x33L;
            if (defaultChanged != 0L) {
                LiveData defaultData;
                if (model != null) {
                    defaultData = (LiveData) model.getDefaultResponse();
                } else {
                    defaultData = null;
                }
                // Field 0 is the one onFieldChange() turns into bit 0x1, so a later value from this LiveData
                // reruns executeBindings().
                updateLiveDataRegistration(0, defaultData);
                // safeUnbox turns a null Boolean into false, so a missing model, LiveData or value
                // all count as false here.
                defaultLayout = ViewDataBinding.safeUnbox(defaultData != null ? (Boolean) defaultData.getValue() : null);
                if (defaultChanged != 0L) {
                    // Bit 0x2000 for true or 0x1000 for false carries this result forward; 0x1000
                    // gates the response re-read after this block.
                    if (defaultLayout) {
                        flags |= 0x2000L;
                    } else {
                        flags |= 0x1000L;
                    }
                }
            } else {
                defaultLayout = false;
            }
            // 0x32 means the response LiveData fired, the model changed or a full rebind; a change
            // in the default LiveData alone (0x1) skips this block and leaves responseMissing at
            // 0.
            long responseChanged = flags & 0x32L;
            if (responseChanged != 0L) {
                if (model != null) {
                    responseData = model.getResponseData();
                } else {
                    responseData = null;
                }
                // Field 1 maps to bit 0x2 in onFieldChange().
                updateLiveDataRegistration(1, responseData);
                if (responseData != null) {
                    response = (OrderConfirmationResponse) responseData.getValue();
                } else {
                    response = null;
                }
                boolean hasWhirlpool;
                boolean showOrderDetailsButton;
                // With no response every extracted value falls back to false or null, which hides
                // the order info card, the whirlpool layout and shopButton.
                if (response != null) {
                    hasWhirlpool = response.getHasWhirlpool();
                    financingOption = response.getFinancingOption();
                    orderSummary = response.getOrderSummary();
                    bigCardPromoMessage = response.getBigCardPromoMessage();
                    orderId = response.getOrderId();
                    giftCards = response.getGiftCards();
                    showOrderDetailsButton = response.getShowOrderDetailsButton();
                } else {
                    hasWhirlpool = false;
                    showOrderDetailsButton = false;
                    financingOption = null;
                    orderSummary = null;
                    bigCardPromoMessage = null;
                    orderId = null;
                    giftCards = null;
                }
                if (responseChanged != 0L) {
                    flags |= hasWhirlpool ? 32768L : 16384L;
                }
                if ((flags & 0x32L) != 0L) {
                    flags |= showOrderDetailsButton ? 2048L : 1024L;
                }
                if (response == null) {
                    responseMissing = 1;
                } else {
                    responseMissing = 0;
                }
                if (response != null) {
                    hasResponse = true;
                } else {
                    hasResponse = false;
                }
                if ((flags & 0x32L) != 0L) {
                    if (responseMissing != 0) {
                        flags |= 0x80L;
                    } else {
                        flags |= 0x40L;
                    }
                }
                if (hasWhirlpool) {
                    whirlpoolVisibility = 0;
                } else {
                    whirlpoolVisibility = 8;
                }
                if (financingOption == null) {
                    noFinancing = 1;
                } else {
                    noFinancing = 0;
                }
                hasPromoMessage = DisplayTextUtilsKtKt.isNotEmptyText(bigCardPromoMessage);
                giftCardsVisibility = ViewUtilsKt.visibilityIfNotEmpty(giftCards);
                if (showOrderDetailsButton) {
                    orderDetailsVisibility = 0;
                } else {
                    orderDetailsVisibility = 8;
                }
                if (responseMissing != 0) {
                    orderInfoVisibility = 8;
                } else {
                    orderInfoVisibility = 0;
                }
                if ((flags & 0x32L) != 0L) {
                    // Of the two masks only 17104896, chosen when a financing option exists,
                    // contains bit 0x1000000, which the promo message line after this block tests
                    // before reading the financing message.
                    flags |= noFinancing != 0 ? 34209792L : 17104896L;
                }
                if ((flags & 0x32L) != 0L) {
                    // Bit 0x4000000, set when the big card promo message is empty, is what lets a
                    // financing option alone show the promo card further down.
                    if (hasPromoMessage) {
                        flags |= 0x8000000L;
                    } else {
                        flags |= 0x4000000L;
                    }
                }
                if (financingOption != null) {
                    disclosure = financingOption.getDisclosure();
                } else {
                    disclosure = null;
                }
                boolean rebateIncludedInPrice;
                if (orderSummary != null) {
                    rebateIncludedInPrice = orderSummary.getRebateIncludedInPrice();
                    formattedPayTotal = orderSummary.getFormattedPayTotal();
                    pricingMessage = orderSummary.getPricingMessage();
                } else {
                    rebateIncludedInPrice = false;
                    formattedPayTotal = null;
                    pricingMessage = null;
                }
                if ((flags & 0x32L) != 0L) {
                    flags |= rebateIncludedInPrice ? 8388608L : 4194304L;
                }
                if (noFinancing != 0) {
                    disclosureVisibility = 8;
                } else {
                    disclosureVisibility = 0;
                }
                // The title is the promotion string without a financing option and the financing
                // string with one, looked up through the title view's resources.
                promoTitle = promoTitleText.getResources().getString(noFinancing != 0 ? R.string.checkout_promotion_title : R.string.checkout_financing_title);
                rebateVisibility = rebateIncludedInPrice ? 0 : 8;
            } else {
                promoTitle = null;
                responseMissing = 0;
                rebateVisibility = 0;
                responseData = null;
                response = null;
                whirlpoolVisibility = 0;
                financingOption = null;
                orderSummary = null;
                bigCardPromoMessage = null;
                orderId = null;
                giftCards = null;
                orderDetailsVisibility = 0;
                hasResponse = false;
                noFinancing = 0;
                hasPromoMessage = false;
                giftCardsVisibility = 0;
                orderInfoVisibility = 0;
                disclosure = null;
                formattedPayTotal = null;
                pricingMessage = null;
                disclosureVisibility = 0;
            }
            if ((flags & 0x34L) != 0L) {
                LiveData groupsData;
                if (model != null) {
                    // The group rows come from the value of the LiveData returned by
                    // getLoadingState(), cast to a List; a null model, LiveData or value leaves
                    // the list null.
                    groupsData = (LiveData) model.getLoadingState();
                } else {
                    groupsData = null;
                }
                // Field 2 maps to bit 0x4 in onFieldChange().
                updateLiveDataRegistration(2, groupsData);
                if (groupsData != null) {
                    groups = (List) groupsData.getValue();
                } else {
                    groups = null;
                }
            } else {
                groups = null;
            }
        } else {
            promoTitle = null;
            defaultLayout = false;
            responseMissing = 0;
            rebateVisibility = 0;
            responseData = null;
            groups = null;
            whirlpoolVisibility = 0;
            orderSummary = null;
            bigCardPromoMessage = null;
            orderId = null;
            response = null;
            financingOption = null;
            noFinancing = 0;
            hasPromoMessage = false;
            giftCards = null;
            orderDetailsVisibility = 0;
            hasResponse = false;
            giftCardsVisibility = 0;
            orderInfoVisibility = 0;
            disclosure = null;
            formattedPayTotal = null;
            pricingMessage = null;
            disclosureVisibility = 0;
        }
        // The financing message is read only when a financing option exists; without one,
        // promoMessage is replaced by the big card promo message below.
        String promoMessage = (flags & 0x1000000L) != 0L && financingOption != null ? financingOption.getMessage() : null;
        // Runs when the default value is false; it re-reads the response so the details card
        // reflects whether a response exists even when only the default LiveData changed.
        if ((flags & 0x1000L) != 0L) {
            if (model != null) {
                responseData = model.getResponseData();
            }
            updateLiveDataRegistration(1, responseData);
            if ((responseData != null ? (OrderConfirmationResponse) responseData.getValue() : response) == null) {
                responseMissing = 1;
            } else {
                responseMissing = 0;
            }
            if ((flags & 0x32L) != 0L) {
                if (responseMissing != 0) {
                    flags |= 0x80L;
                } else {
                    flags |= 0x40L;
                }
            }
        }
        // 1 only when the big card promo message is empty and a financing option exists.
        int hasFinancing = (flags & 0x4000000L) != 0L && financingOption != null ? 1 : 0;
        long defaultChanged = flags & 0x33L;
        int detailsVisibility;
        // Example: a default value of true forces responseMissing to 1 and hides the details card;
        // with false the card shows only while the response LiveData holds a value.
        if (defaultChanged != 0L) {
            if (defaultLayout) {
                responseMissing = 1;
            }
            if (defaultChanged != 0L) {
                flags |= responseMissing != 0 ? 2097152L : 1048576L;
            }
            if (responseMissing != 0) {
                detailsVisibility = 8;
            } else {
                detailsVisibility = 0;
            }
        } else {
            detailsVisibility = 0;
        }
        long responseChanged = flags & 0x32L;
        int promoVisibility;
        // Worked cases: no financing with a non-empty big card message shows the promotion title
        // and that message; financing with an empty message shows the financing title and message;
        // neither hides the card.
        if (responseChanged != 0L) {
            if (noFinancing != 0) {
                promoMessage = bigCardPromoMessage;
            }
            if (!hasPromoMessage) {
                showPromo = hasFinancing;
            }
            if (responseChanged != 0L) {
                flags |= showPromo != 0 ? 512L : 256L;
            }
            promoVisibility = showPromo != 0 ? 0 : gone;
        } else {
            promoVisibility = 0;
            promoMessage = null;
        }
        if ((flags & 0x32L) != 0L) {
            // The print button is enabled only while a response exists, and every response-driven
            // view is written together so they stay consistent with one response value.
            this.printButton.setEnabled(hasResponse);
            this.fullSummary.setPaymentSummary(orderSummary);
            this.giftCardsCard.setVisibility(giftCardsVisibility);
            DataBinderKt.bindListByVariable(this.giftCardList, giftCards, R.layout.table_pair_row, "pair");
            this.promoCard.setVisibility(promoVisibility);
            TextViewBindingAdapter.setText(this.promoTitleText, promoTitle);
            TextViewBindingAdapter.setText(this.promoMessageText, promoMessage);
            this.disclosureText.setVisibility(disclosureVisibility);
            TextViewBindingAdapter.setText(this.disclosureText, disclosure);
            this.rebateDisclaimerText.setVisibility(rebateVisibility);
            TextViewBindingAdapter.setText(this.payTotalText, formattedPayTotal);
            DataBinderKt.setTextValue(this.pricingMessageText, pricingMessage);
            this.orderInfoCard.setVisibility(orderInfoVisibility);
            TextViewBindingAdapter.setText(this.orderNumberText, orderId);
            this.shopButton.setVisibility(orderDetailsVisibility);
            this.whirlpoolLayout.setVisibility(whirlpoolVisibility);
        }
        // Model-independent values are written only on a full rebind, which invalidateAll()
        // requests.
        if ((flags & 0x20L) != 0L) {
            this.fullSummary.setFormState(CheckoutFormState.CONFIRMATION);
            TextViewBindingAdapter.setText(this.rebateDisclaimerText, rebateDisclaimer);
        }
        if ((flags & 0x33L) != 0L) {
            // Details card visibility depends on both the default and response LiveData, so it is
            // written under either bit.
            this.detailsCard.setVisibility(detailsVisibility);
        }
        if ((flags & 0x34L) != 0L) {
            DataBinderKt.bindListByVariable(this.groupList, groups, R.layout.checkout_confirmation_group_cell, "group");
        }
        // Children run their pending work after this pass, so the full summary binds the payment
        // summary set above in the same pass.
        this.divider.executePendingBindings();
        this.fullSummary.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work if this binding or either included binding has bits set.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.divider.hasPendingBindings()) {
            return true;
        }
        if (this.fullSummary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops other pending bits, which loses nothing since
            // 0x20 is part of every input mask executeBindings() tests.
            this.dirtyFlags = 32L;
        }
        this.divider.invalidateAll();
        this.fullSummary.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Only fieldId 0 counts; returning true makes the base class schedule a rebind, while any
        // other fieldId or local field returns false and schedules nothing.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId == 3) {
                        if (fieldId == 0) {
                            synchronized (this) {
                                this.dirtyFlags |= 8L;
                                return true;
                            }
                        }
                    }
                } else {
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 4L;
                            return true;
                        }
                    }
                }
            } else {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                        return true;
                    }
                }
            }
        } else {
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed to both included bindings so their LiveData registrations observe
        // the same lifecycle; without an owner LiveData values are not observed.
        super.setLifecycleOwner(lifecycleOwner);
        this.divider.setLifecycleOwner(lifecycleOwner);
        this.fullSummary.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // 112 is the id setViewModel() reports through notifyPropertyChanged(); any other id
        // returns false.
        if (112 == variableId) {
            setViewModel((OrderConfirmationViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(OrderConfirmationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is in every model-reading mask, so the next pass re-reads all three
            // LiveData from the new model and moves the registrations to them.
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(112);
        // requestRebind() schedules the pass rather than running it, so several changes before the
        // next frame share one executeBindings().
        requestRebind();
    }
}
