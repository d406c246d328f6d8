/*
 * Fills the checkout landing screen from a CheckoutViewModelV2. The constructor looks up the
 * layout's views and queues a first bind. setViewModel and changes in the observed LiveData mark
 * the binding dirty and request a rebind. executeBindings then rewrites every section from the
 * current session, whichever dirty bit was set. A long of dirty bits, guarded by
 * synchronized(this), records that a rebind is pending and is cleared at the start of each pass.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import com.bralalin.mobile.BR;
import com.bralalin.mobile.R;
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2;
import core.bralalin.checkout.model.CheckoutCard;
import core.bralalin.checkout.modelv2.CheckoutSession;
import core.bralalin.checkout.modelv2.DeliveryGroupDisplay;
import core.bralalin.checkout.modelv2.GuestInfo;
import core.bralalin.checkout.modelv2.OrderPickUpDelegateV2;
import core.bralalin.checkout.modelv2.PickUpGroup;
import core.utils.DisplayTextUtilsKtKt;

/**
 * Binding of the checkout landing screen (checkout v2).
 * The views are found by id in layout checkout_landing (null where it has none). Its sections show the session:
 * the pickup store and pickup person (only with pickup lines), the delivery (only with delivered lines), the
 * business information, who is told of the order, the card (the view model's card source) and gift cards, and the
 * total to pay.
 */
public class CheckoutLandingBindingImpl extends CheckoutLandingBinding {
    /**
     * Bit 1 marks a new view model, bit 2 a full invalidation and bit 4 a change in an observed
     * LiveData. Any non-zero value means bindings are pending.
     */
    public long mDirtyFlags;
    private final View root;

    public CheckoutLandingBindingImpl(View root) {
        super(null, root, root.findViewById(R.id.header_layout), root.findViewById(R.id.summary_card),
                root.findViewById(R.id.address_layout), root.findViewById(R.id.payment_layout), null, null, null,
                root.findViewById(R.id.coupon_card), null, root.findViewById(R.id.shipping_group), null,
                root.findViewById(R.id.shipping_layout), null, root.findViewById(R.id.gift_card_card), null, null,
                null, null, null, root.findViewById(R.id.terms_layout), null, root.findViewById(R.id.policy_text),
                null, root.findViewById(R.id.place_order_button), null, null, null, null, null, null, null,
                root.findViewById(R.id.pick_up_layout), root.findViewById(R.id.please_note),
                root.findViewById(R.id.use_selected_store), root.findViewById(R.id.terms));
        this.root = root;
        // setRootTag ties this binding to the root so the library can find it from that view.
        // invalidateAll then queues the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(CheckoutViewModelV2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Observers of this binding's viewModel property hear of the change. requestRebind
        // schedules executeBindings rather than running it at once.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller this layout has no variable with that id.
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((CheckoutViewModelV2) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops earlier bits. That is harmless here, since
            // executeBindings redraws everything anyway.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        synchronized (this) {
            // Every registered LiveData change lands here. Returning true tells the base class a
            // rebind is needed.
            mDirtyFlags |= 4L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the model is read, so a change arriving during this pass
            // sets them again.
            mDirtyFlags = 0L;
        }
        CheckoutViewModelV2 model = viewModel;
        if (model == null) return;
        // Local ids 0 to 2 each hold one observer. Registering a different LiveData under an id
        // replaces the earlier observer.
        updateLiveDataRegistration(0, model.getCheckoutForm());
        updateLiveDataRegistration(1, model.getCardSource());
        // the tax exemptions that apply, which the tax section offers (observed, they are fetched)
        updateLiveDataRegistration(2, model.getBillingState());
        CheckoutSession session = model.getCheckoutForm().getValue();
        // A null session leaves the views as they were. The observers stay registered, so a later
        // session triggers another pass.
        if (session == null) return;
        // Pick-up counts only when it has at least one group. The header and pick-up layouts show
        // and hide together.
        boolean pickup = session.getPickUp() != null && !session.getPickUp().getGroups().isEmpty();
        headerLayout.setVisibility(pickup ? View.VISIBLE : View.GONE);
        pickUpLayout.setVisibility(pickup ? View.VISIBLE : View.GONE);
        if (pickup) {
            // Only the first group's store is shown, even when there are several pick-up groups.
            PickUpGroup group = session.getPickUp().getGroups().get(0);
            show(R.id.pickup_store_text, group.getPickUpAddress().getStoreName());
            OrderPickUpDelegateV2 delegate = session.getPickUp().getOrderPickUpDelegate();
            show(R.id.pickup_person_text, delegate == null ? "Add a person who may pick up the order" : delegate.getFullName());
        }
        summaryCard.setVisibility(session.getDelivery() == null ? View.GONE : View.VISIBLE);
        if (session.getDelivery() != null) {
            // Joins the groups' delivery method names one per line and skips groups without a
            // name. trim removes the final newline, so groups named Standard, none and Express
            // show Standard and Express on two lines.
            StringBuilder groups = new StringBuilder();
            for (DeliveryGroupDisplay group : session.getDelivery().getGroups()) {
                if (group.getDeliveryMethodName() != null) groups.append(group.getDeliveryMethodName()).append('\n');
            }
            show(R.id.delivery_text, groups.toString().trim());
        }
        GuestInfo guest = session.getGuestInfo();
        show(R.id.business_info_text, guest.getJobNameOrPoNumber() == null ? "Add a job name or PO number" : guest.getJobNameOrPoNumber());
        String phone = guest.getTextMessagePhoneNumber();
        // With no e-mail a prompt is shown. An e-mail with a null or empty phone shows alone.
        // Otherwise the phone goes on a second line under the e-mail.
        show(R.id.notification_text, guest.getGuestEmail() == null ? "Add an e-mail address"
                : phone == null || phone.isEmpty() ? guest.getGuestEmail() : guest.getGuestEmail() + "\n" + phone);
        // The card is taken from the selected card first, then the view model's card source, then
        // the session payment's stored card. A card without a masked number counts as none.
        CheckoutCard card = model.getSelectedCard().getValue();
        if (card == null) card = model.getCardSource().getValue();
        if (card == null) card = session.getPayment().getSelectedCreditCard();
        show(R.id.payment_text, card == null || card.getMaskedCardNumber() == null ? "Add a card" : card.getMaskedCardNumber());
        String taxId = session.getPayment().getSelectedTaxExemptionCertificateId();
        show(R.id.tax_exemption_text, taxId == null ? "None" : taxId);
        int giftCards = session.getOrderSummary().getGiftCards().size();
        // For example, two gift cards show "2 applied".
        show(R.id.gift_cards_text, giftCards == 0 ? "Add a gift card" : giftCards + " applied");
        show(R.id.order_total_text, "Order Total " + DisplayTextUtilsKtKt.formatPrice(session.getOrderSummary().getPayTotal(), true, true));
    }

    /**
     * Looks the view up on every call. The id must name a TextView under root for the cast to
     * succeed.
     */
    private void show(int id, CharSequence text) {
        ((TextView) root.findViewById(id)).setText(text);
    }
}
