/*
 * Binds a CheckoutCard to one payment-method row: the card image, a line with the masked number
 * and expiration, a name line and an authorized label. setVariable() stores the card and sets
 * dirty bit 0. invalidateAll() sets bit 1. Either call requests a rebind that ends in
 * executeBindings(). executeBindings() takes and clears the dirty flags under the lock, reads the
 * card, uses the authorized flag to choose which name getter to call, and writes every view
 * whenever bit 0 or 1 was set. The card type's display name becomes the image's content
 * description.
 */
package com.bralalin.mobile.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.R;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.checkout.model.CheckoutCard;
import core.bralalin.wallet.model.CardType;

import dev.icerock.moko.resources.ImageResource;

import unnamed.UtilFunctions;

public class CheckoutPaymentMethodCellBindingImpl extends CheckoutPaymentMethodCellBinding  {

    /**
     * Maps the card_icon_view id to binding slot 5, so mapBindings() finds that view by id and the
     * constructor can pass it to the base class.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_icon_view, 5);
    }
    // views
    public final android.widget.ImageView cardImage;
    /**
     * Shows the masked card number and the expiration as a single string.
     */
    public final android.widget.TextView expirationText;
    public final android.widget.TextView nameText;
    public final android.widget.TextView authorizedLabel;

    public CheckoutPaymentMethodCellBindingImpl(View root) {
        // Six slots: indexes 0 to 4 come from the layout's binding tags and index 5 from the id
        // table above.
        this(root, ViewDataBinding.mapBindings(root, 6, null, sViewsWithIds));
    }
    private CheckoutPaymentMethodCellBindingImpl(View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout and slots 1 to 4 are the image and the three text views;
        // each tag is cleared once mapping is done.
        super(null, root
            , (android.widget.ImageView) bindings[5]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.cardImage = (android.widget.ImageView) bindings[1];
        this.cardImage.setTag(null);
        this.expirationText = (android.widget.TextView) bindings[2];
        this.expirationText.setTag(null);
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        this.authorizedLabel = (android.widget.TextView) bindings[4];
        this.authorizedLabel.setTag(null);
        setRootTag(root);
        // Runs last, so the all-ones initial mDirtyFlags is replaced by 0x2 and the first executeBindings()
        // binds every view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Only id 7 is the card; any other id returns false, so the caller knows this binding has
        // no such variable.
        if (7 == variableId) {
            this.card = (CheckoutCard) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(7);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setVariable() that lands during
        // binding sets its bit again and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewTools = null;
        CheckoutCard CardTools = card;
        boolean CardAuthorizedCard = false;
        String viewToolsNullCheckCardMaskedCardNumberViewToolsExpExpirationDateDisplayValue = null;
        String CardAuthorizingBusinessName = null;
        String CardNameOnCard = null;
        String nameValue = null;
        int CardAuthorizedCardViewToolsVisible = 0;
        ImageResource CardImageResource = null;

        // 0x3 covers bit 0 (card set) and bit 1 (invalidateAll), the only bits set from outside;
        // every view update depends on this test.
        if ((dirtyFlags & 0x3L) != 0) {
            String CardMaskedCardNumber = null;
            String CardExpirationDateDisplayValue = null;
            CardType cardTypeName = null;

                // With a null card every value keeps its default: strings and image are null and
                // authorized is false, so the label is GONE.
                if (CardTools != null) {
                    // read card.maskedCardNumber
                    CardMaskedCardNumber = CardTools.getMaskedCardNumber();
                    // read card.expirationDateDisplayValue
                    CardExpirationDateDisplayValue = CardTools.getExpirationDateDisplayValue();
                    // read card.authorizedCard
                    CardAuthorizedCard = CardTools.getAuthorizedCard();
                    // read card.imageResource
                    CardImageResource = CardTools.getImageResource();
                    // read card.cardTypeEnum
                    cardTypeName = CardTools.getCardTypeEnum();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // An authorized card adds 0x28 (bits 3 and 5), so only the business name is read
                // below; otherwise 0x14 (bits 2 and 4) causes only the name on card to be read.
                if(CardAuthorizedCard) {
                        dirtyFlags |= 0x28L;
                }
                else {
                        dirtyFlags |= 0x14L;
                }
            }

                // Joins the masked number with four tabs and "Exp "; the expiration value is
                // appended after it on the next step, giving one line of text.
                String maskedNumberWithExp = UtilFunctions.concatTwo(CardMaskedCardNumber, "\t\t\t\tExp ");
            // read (card.authorizedCard) ? (VISIBLE) : (GONE)
            CardAuthorizedCardViewToolsVisible = ((CardAuthorizedCard) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read cardTypeName.getDisplayName()
            viewTools = (cardTypeName != null) ? (cardTypeName.getDisplayName()) : (null);
            viewToolsNullCheckCardMaskedCardNumberViewToolsExpExpirationDateDisplayValue = UtilFunctions.concatTwo(maskedNumberWithExp, CardExpirationDateDisplayValue);
        }

        if ((dirtyFlags & 0x8L) != 0) {

                // read (card!=null) ? (card.getAuthorizingBusinessName()) : (null)
                CardAuthorizingBusinessName = (CardTools != null) ? (CardTools.getAuthorizingBusinessName()) : (null);
        }
        if ((dirtyFlags & 0x4L) != 0) {

                // read (card!=null) ? (card.getNameOnCard()) : (null)
                CardNameOnCard = (CardTools != null) ? (CardTools.getNameOnCard()) : (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Example: authorized true set bit 3, so nameText gets the authorizing business
                // name; authorized false set bit 2 and it gets the name on card. The other value
                // stays null and is never shown.
                nameValue = CardAuthorizedCard ? CardAuthorizingBusinessName : CardNameOnCard;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            DataBinderKt.setImageResource(this.cardImage, CardImageResource);
            TextViewBindingAdapter.setText(this.expirationText, viewToolsNullCheckCardMaskedCardNumberViewToolsExpExpirationDateDisplayValue);
            TextViewBindingAdapter.setText(this.nameText, nameValue);
            this.authorizedLabel.setVisibility(CardAuthorizedCardViewToolsVisible);
            // The content description is the card type's display name, or null when the card has
            // no card type.
            if(Build.VERSION.SDK_INT >= 4) {
                this.cardImage.setContentDescription(viewTools);
            }
        }
    }
    // dirty flag: bit 0 card changed, bit 1 rebind all, bits 2-5 pick the values read for the authorized/unauthorized case
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
