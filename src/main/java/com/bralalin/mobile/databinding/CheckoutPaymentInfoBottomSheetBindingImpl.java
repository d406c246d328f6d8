/*
 * Binds the payment-info bottom sheet to a PaymentDetailsForm and a CheckoutViewModelV2. The
 * constructor maps twelve view slots, including two included divider layouts, clears their binding
 * tags and requests a full rebind. Each setter, and each change to the selected-card LiveData,
 * sets a dirty bit and requests a rebind. executeBindings then takes the bits, points slot 0 at
 * the LiveData and works out the radio texts, the billing address and which parts to show. It
 * writes these to the views, then runs the dividers' own pending bindings.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.bralalin.mobile.R;
import com.bralalin.mobile.checkout.CheckoutUtilsKt;
import com.bralalin.mobile.checkoutv2.CheckoutViewModelV2;
import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.account.model.AccountAddress;
import core.bralalin.checkout.model.CheckoutCard;
import core.bralalin.checkout.modelv2.PaymentDetailsForm;

import java.util.List;

import kotlin.collections.CollectionsKt;

public class CheckoutPaymentInfoBottomSheetBindingImpl extends CheckoutPaymentInfoBottomSheetBinding {

    /**
     * Slot 1 holds the two included divider_horizontal layouts, and their bindings land in slots 8
     * and 9 of the twelve-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(12);

    static {
        includedLayouts.setIncludes(1, new String[]{"divider_horizontal", "divider_horizontal"}, new int[]{8, 9}, new int[]{R.layout.divider_horizontal, R.layout.divider_horizontal});
    }

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.headerLayout, 10);
        viewIds.put(R.id.confirm_button, 11);
    }


    public final DividerHorizontalBinding firstDivider;

    public final DividerHorizontalBinding secondDivider;

    /**
     * Besides bits 1 to 8, executeBindings ORs higher bits into its local copy to record which
     * side of each test it took. Later blocks check those bits instead of repeating the test.
     */
    public long dirtyFlags;


    public CheckoutPaymentInfoBottomSheetBindingImpl(View root) {
        this(null, root, ViewDataBinding.mapBindings(root, 12, CheckoutPaymentInfoBottomSheetBindingImpl.includedLayouts, CheckoutPaymentInfoBottomSheetBindingImpl.viewIds));
    }

    private CheckoutPaymentInfoBottomSheetBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slot 10, found by id, becomes rootLayout and slot 11 becomes confirmButton. Slots 2 to 7
        // are the radio group, both radios, the content layout, the card view and the title text.
        super(component, root, (LinearLayout) bindings[10], (TextView) bindings[7], (MaterialCardView) bindings[6], (LinearLayout) bindings[5], (Button) bindings[11], (RadioGroup) bindings[2], (RadioButton) bindings[3], (RadioButton) bindings[4]);
        // All bits are set at first, then replaced by 8 when the constructor ends with
        // invalidateAll().
        this.dirtyFlags = -1L;

        ((LinearLayout) bindings[0]).setTag(null);

        ((LinearLayout) bindings[1]).setTag(null);

        this.titleText.setTag(null);

        this.cardView.setTag(null);

        this.contentLayout.setTag(null);

        this.firstDivider = (DividerHorizontalBinding) bindings[8];
        // With mContainingBinding set, a divider's rebind requests go through this binding.
        if (this.firstDivider != null) {
            this.firstDivider.mContainingBinding = this;
        }

        this.secondDivider = (DividerHorizontalBinding) bindings[9];
        if (this.secondDivider != null) {
            this.secondDivider.mContainingBinding = this;
        }

        this.methodGroup.setTag(null);

        this.firstRadio.setTag(null);

        this.secondRadio.setTag(null);


        setRootTag(root);
        invalidateAll();
    }

    // Dirty bits: 1 = selected card changed, 2 = payment form, 4 = view model, 8 = full rebind.
    @Override
    public final void executeBindings() {
        long dirtyFlags;

        // Taken and cleared under the lock, so a setter or LiveData change during the pass flags
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        PaymentDetailsForm paymentForm = this.paymentForm;

        CheckoutViewModelV2 viewModel = this.viewModel;

        CheckoutCard storedSelectedCard = null;

        int cardViewVisibility = 0;

        LiveData<CheckoutCard> selectedCardLiveData;
        int creditCardsSize;
        CheckoutCard selectedCard;
        boolean hasCard;
        boolean hasMultipleCards;
        boolean hasSelectedCard;
        String billingAddressText;
        String firstRadioText;
        String secondRadioText;
        int secondRadioVisibility;
        int firstRadioVisibility;

        // Runs on any of bits 1, 2, 4 or 8. updateLiveDataRegistration points slot 0 at the
        // current model's selected-card LiveData, or clears it when there is no model, so
        // onFieldChange follows the right source.
        if ((dirtyFlags & 15L) != 0) {
            List<CheckoutCard> creditCards;
            if (paymentForm != null) {
                creditCards = paymentForm.getCreditCards();
            } else {
                creditCards = null;
            }
            if (viewModel != null) {
                selectedCardLiveData = viewModel.getSelectedCard();
            } else {
                selectedCardLiveData = null;
            }
            updateLiveDataRegistration(0, selectedCardLiveData);

            if (creditCards != null) {
                creditCardsSize = creditCards.size();
            } else {
                creditCardsSize = 0;
            }
            if (selectedCardLiveData != null) {
                selectedCard = selectedCardLiveData.getValue();
            } else {
                selectedCard = null;
            }
            hasCard = creditCardsSize != 0;
            // Here "multiple" means more than two cards; a list of exactly two is handled later
            // through hasMoreThanOneCard.
            hasMultipleCards = creditCardsSize > 2;
            hasSelectedCard = selectedCard != null;

            // Mask 10 means bit 2 or bit 8, a new form or a full rebind; only then are the title
            // text and the first radio rewritten.
            if ((dirtyFlags & 10L) != 0) {
                if (hasCard) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            // Branch bits: 16384 marks no card, 16777216 marks two cards or fewer and 67108864
            // marks no selected card. The blocks below test these.
            if ((dirtyFlags & 15L) != 0) {
                if (hasCard) {
                    dirtyFlags |= 32768L;
                } else {
                    dirtyFlags |= 16384L;
                }
            }
            if ((dirtyFlags & 15L) != 0) {
                if (hasMultipleCards) {
                    dirtyFlags |= 33554432L;
                } else {
                    dirtyFlags |= 16777216L;
                }
            }
            if ((dirtyFlags & 15L) != 0) {
                if (hasSelectedCard) {
                    dirtyFlags |= 134217728L;
                } else {
                    dirtyFlags |= 67108864L;
                }
            }

            CheckoutCard displayedCard;
            // The view model's selection takes precedence over the form's active card. With no
            // form, though, the displayed card is null even when a card is selected.
            if (paymentForm != null) {
                if (selectedCard == null) {
                    displayedCard = paymentForm.getActiveCard();
                } else {
                    displayedCard = selectedCard;
                }
            } else {
                displayedCard = null;
            }

            // Example: a new form with an empty card list gives size 0 and hasCard false, so the
            // first radio is GONE.
            if ((dirtyFlags & 10L) != 0 && !hasCard) {
                firstRadioVisibility = View.GONE;
            } else {
                firstRadioVisibility = View.VISIBLE;
            }

            // summary() is called even with a null card; the second radio is shown only when a
            // displayed card exists.
            secondRadioText = CheckoutUtilsKt.summary(displayedCard);

            boolean hasDisplayedCard = (displayedCard != null);

            if ((dirtyFlags & 15L) != 0) {
                if (hasDisplayedCard) {
                    dirtyFlags |= 131072L;
                } else {
                    dirtyFlags |= 65536L;
                }
            }
            if (hasDisplayedCard) {
                secondRadioVisibility = View.VISIBLE;
            } else {
                secondRadioVisibility = View.GONE;
            }

            if ((dirtyFlags & 10L) != 0) {
                CheckoutCard firstCard;
                AccountAddress billingAddress;
                if (paymentForm != null) {
                    billingAddress = paymentForm.getSelectedBillingAddress();
                    firstCard = CollectionsKt.firstOrNull(paymentForm.getCreditCards());
                } else {
                    firstCard = null;
                    billingAddress = null;
                }
                // A form with no selected billing address leaves the title text null.
                billingAddressText = billingAddress != null ? billingAddress.fullAddress(true) : null;
                firstRadioText = CheckoutUtilsKt.summary(firstCard);
            } else {
                firstRadioText = null;
                billingAddressText = null;
            }
        } else {
            // Nothing changed, so these defaults are never applied: every view write below sits
            // under mask 10 or mask 15.
            creditCardsSize = 0;
            hasMultipleCards = false;
            hasSelectedCard = false;
            hasCard = false;
            selectedCardLiveData = null;
            selectedCard = null;
            firstRadioText = null;
            billingAddressText = null;
            secondRadioText = null;
            secondRadioVisibility = 0;
            firstRadioVisibility = 0;
        }

        boolean hasMoreThanOneCard;
        // Only with two cards or fewer; hasMoreThanOneCard is then true just for exactly two
        // cards, which bit 524288 marks.
        if ((dirtyFlags & 16777216L) != 0) {
            hasMoreThanOneCard = creditCardsSize > 1;

            if ((dirtyFlags & 16777216L) != 0) {
                if (hasMoreThanOneCard) {
                    dirtyFlags |= 524288L;
                } else {
                    dirtyFlags |= 262144L;
                }
            }
        } else {
            hasMoreThanOneCard = false;
        }
        // With an empty list, the selected card is read again from the LiveData; this repeats the
        // read made above.
        if ((dirtyFlags & 16384L) != 0) {

            if (viewModel != null) {
                selectedCardLiveData = viewModel.getSelectedCard();
            }
            updateLiveDataRegistration(0, selectedCardLiveData);

            if (selectedCardLiveData != null) {
                selectedCard = selectedCardLiveData.getValue();
            }

            hasSelectedCard = (selectedCard != null);
            if ((dirtyFlags & 15L) != 0) {
                if (hasSelectedCard) {
                    dirtyFlags |= 134217728L;
                } else {
                    dirtyFlags |= 67108864L;
                }
            }
        }

        int methodVisibility;
        int firstDividerVisibility;
        if ((dirtyFlags & 15L) != 0) {
            // Example: an empty list with a card selected in the view model still shows the method
            // group and the first divider. With neither, the group is GONE and the divider is
            // INVISIBLE, so it keeps its space.
            boolean hasAnyCard = hasCard || hasSelectedCard;

            if ((dirtyFlags & 15L) != 0) {
                if (hasAnyCard) {
                    dirtyFlags |= 2105344L;
                } else {
                    dirtyFlags |= 1052672L;
                }
            }
            if (hasAnyCard) {
                methodVisibility = View.VISIBLE;
            } else {
                methodVisibility = View.GONE;
            }
            if (hasAnyCard) {
                firstDividerVisibility = View.VISIBLE;
            } else {
                firstDividerVisibility = View.INVISIBLE;
            }
        } else {
            methodVisibility = 0;
            firstDividerVisibility = 0;
        }
        // For exactly two cards, hasSelectedCard is taken again from the LiveData value, falling
        // back to the earlier selectedCard when there is no LiveData.
        if ((dirtyFlags & 524288L) != 0) {

            if (viewModel != null) {
                selectedCardLiveData = viewModel.getSelectedCard();
            }
            updateLiveDataRegistration(0, selectedCardLiveData);

            hasSelectedCard = (selectedCardLiveData != null ? selectedCardLiveData.getValue() : selectedCard) != null;
            if ((dirtyFlags & 15L) != 0) {
                if (hasSelectedCard) {
                    dirtyFlags |= 134217728L;
                } else {
                    dirtyFlags |= 67108864L;
                }
            }
        }

        boolean showContent;
        // Content shows for three or more cards, or for exactly two cards when one is selected.
        // Examples: three cards give VISIBLE, two cards with no selection give GONE, one card
        // gives GONE.
        if ((dirtyFlags & 16777216L) != 0 && hasMoreThanOneCard) {
            showContent = hasSelectedCard;
        } else {
            showContent = false;
        }

        int contentVisibility;
        int secondDividerVisibility;
        if ((dirtyFlags & 15L) != 0) {
            if (hasMultipleCards) {
                showContent = true;
            }

            if ((dirtyFlags & 15L) != 0) {
                if (showContent) {
                    dirtyFlags |= 8388640L;
                } else {
                    dirtyFlags |= 4194320L;
                }
            }
            if (showContent) {
                contentVisibility = View.VISIBLE;
            } else {
                contentVisibility = View.GONE;
            }
            if (showContent) {
                secondDividerVisibility = View.VISIBLE;
            } else {
                secondDividerVisibility = View.INVISIBLE;
            }
        } else {
            secondDividerVisibility = 0;
            contentVisibility = 0;
        }

        boolean hasSelectedOrNoStoredCard;
        // The form's own selected card matters only when the view model has no selection. The flag
        // is true when findSelectedCard() returns null or there is no form.
        if ((dirtyFlags & 67108864L) != 0) {
            if (paymentForm != null) {
                storedSelectedCard = paymentForm.findSelectedCard();
            }
            hasSelectedOrNoStoredCard = storedSelectedCard == null;
        } else {
            hasSelectedOrNoStoredCard = false;
        }
        if ((dirtyFlags & 15L) != 0) {
            if (hasSelectedCard) {
                hasSelectedOrNoStoredCard = true;
            }

            if ((dirtyFlags & 15L) != 0) {
                if (hasSelectedOrNoStoredCard) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
        } else {
            hasSelectedOrNoStoredCard = false;
        }

        boolean showCardView;
        // Reached when the view model has no selection and the form does have a selected card; the
        // card view then shows only if that card is not authorized.
        if ((dirtyFlags & 1024L) != 0) {
            if (paymentForm != null) {
                storedSelectedCard = paymentForm.findSelectedCard();
            }
            showCardView = !(storedSelectedCard != null ? storedSelectedCard.getAuthorizedCard() : false);
        } else {
            showCardView = false;
        }
        // Example: with no LiveData selection and findSelectedCard() returning a card whose
        // getAuthorizedCard() is true, showCardView is false and the card view is GONE. Any
        // selection in the view model shows it.
        if ((dirtyFlags & 15L) != 0) {
            if (hasSelectedOrNoStoredCard) {
                showCardView = true;
            }

            if ((dirtyFlags & 15L) != 0) {
                if (showCardView) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
            if (showCardView) {
                cardViewVisibility = View.VISIBLE;
            } else {
                cardViewVisibility = View.GONE;
            }
        }
        // The billing address goes to titleText through DataBinderKt.setTextValue, while the
        // radios use TextViewBindingAdapter.setText.
        if ((dirtyFlags & 10L) != 0) {
            DataBinderKt.setTextValue(this.titleText, billingAddressText);
            this.firstRadio.setVisibility(firstRadioVisibility);
            TextViewBindingAdapter.setText(this.firstRadio, firstRadioText);
        }
        if ((dirtyFlags & 15L) != 0) {
            this.cardView.setVisibility(cardViewVisibility);
            this.contentLayout.setVisibility(contentVisibility);
            this.firstDivider.getRoot().setVisibility(firstDividerVisibility);
            this.secondDivider.getRoot().setVisibility(secondDividerVisibility);
            this.methodGroup.setVisibility(methodVisibility);
            this.secondRadio.setVisibility(secondRadioVisibility);
            TextViewBindingAdapter.setText(this.secondRadio, secondRadioText);
        }

        // The dividers run their own pending work on every pass, whatever bits were set here.
        this.firstDivider.executePendingBindings();
        this.secondDivider.executePendingBindings();
    }


    /**
     * Reports pending work if this binding or either divider still has bits it has not handled.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.firstDivider.hasPendingBindings()) {
            return true;
        }
        if (this.secondDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns bit 8 rather than ORing it, which drops any earlier bits; that is harmless
            // because 8 passes both mask 15 and mask 10 in executeBindings.
            this.dirtyFlags = 8L;
        }
        // The dividers are invalidated as well, so a full rebind also refreshes them.
        this.firstDivider.invalidateAll();
        this.secondDivider.invalidateAll();
        requestRebind();
    }


    @Override
    public final boolean onFieldChange(int index, int bindingVariableId, Object observableFieldLiveData) {
        // Index 0 is the selected-card LiveData registered in executeBindings, the only slot this
        // binding uses.
        if (index == 0) {
            return this.onChange0((LiveData<CheckoutCard>) observableFieldLiveData, bindingVariableId);
        }
        return false;
    }

    private boolean onChange0(LiveData<CheckoutCard> selectedCard, int bindingVariableId) {
        // Variable id 0 stands for a change to the whole value. Setting bit 1 and returning true
        // lets the base class request a rebind.
        if (bindingVariableId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public final void setLifecycleOwner(LifecycleOwner viewModel) {
        // LiveData is observed only while a lifecycle owner is set, so the same owner is handed to
        // both dividers.
        super.setLifecycleOwner(viewModel);
        this.firstDivider.setLifecycleOwner(viewModel);
        this.secondDivider.setLifecycleOwner(viewModel);
    }


    @Override
    public final boolean setVariable(int variableId, Object data) {
        // 58 is paymentForm and 112 is viewModel, the same ids the setters pass to notifyPropertyChanged().
        if (58 == variableId) {
            this.setPaymentForm((PaymentDetailsForm) data);
            return true;
        } else if (112 == variableId) {
            this.setViewModel((CheckoutViewModelV2) data);
            return true;
        }
        return false;
    }

    @Override
    public final void setPaymentForm(PaymentDetailsForm paymentForm) {
        // The field is written before bit 2 is set, so executeBindings sees the new form when it
        // handles that bit.
        this.paymentForm = paymentForm;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(58);
        requestRebind();
    }

    @Override
    public final void setViewModel(CheckoutViewModelV2 viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(112);
        requestRebind();
    }

}
