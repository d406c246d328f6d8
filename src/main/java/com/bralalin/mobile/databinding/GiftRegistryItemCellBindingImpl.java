/*
 * Renders one gift registry item cell from three variables: the RegistryItem, a selected flag and
 * a disabled flag. Each setter stores its value, sets dirty bit 1, 2 or 4 and requests a rebind;
 * invalidateAll sets bit 8. executeBindings clears the flags and recomputes only the values whose
 * masks are hit: 9 for item text and image, 0xa for the selected container, 0xd for visibilities
 * that depend on the item and the disabled flag, and 0xf for the overlay and the purchased
 * foreground. Intermediate results also set high dirty bits that record which branch was taken. A
 * few of these are read back to decide whether to fetch isGiftCard or recompute the fulfilled
 * state.
 */
package com.bralalin.mobile.databinding;

import com.bralalin.mobile.R;
import core.utils.DisplayTextUtilsKtKt;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.bralalin.mobile.view.DataBinderKt;

import core.bralalin.list.model.RegistryItem;
import core.bralalin.products.model.ImageSize;
import core.bralalin.products.model.ProductActionSource;
import core.bralalin.products.model.ProductDetails;
import core.utils.HtmlUtilsJvm;

import unnamed.UtilFunctions;

public class GiftRegistryItemCellBindingImpl extends GiftRegistryItemCellBinding {
    public long dirtyFlags;
    public final LinearLayout container;
    public final TextView quantity;
    public final TextView needsText;
    public final View divider;
    public final ImageView checkIcon;
    public final TextView price;
    public final LinearLayout giftCardInfo;
    public final LinearLayout quantityInfo;
    public final TextView remainingText;
    public final View overlay;

    public GiftRegistryItemCellBindingImpl(View view) {
        // No id map is passed, so all 15 slots come from views tagged in the layout.
        this(view, mapBindings(view, 15, null, null));
    }

    private GiftRegistryItemCellBindingImpl(View view, Object[] objects) {
        // Slots 14, 5, 1 and 3 become the base class's editButton, notes, productImage and title.
        // The remaining slots are kept below.
        super(null, view, (ImageButton) objects[14], (TextView) objects[5], (ImageView) objects[1], (TextView) objects[3]);
        this.dirtyFlags = -1;
        ((LinearLayout) objects[0]).setTag((Object) null);
        this.container = (LinearLayout) objects[10];
        this.container.setTag((Object) null);
        this.quantity = (TextView) objects[11];
        this.quantity.setTag((Object) null);
        this.needsText = (TextView) objects[12];
        this.needsText.setTag((Object) null);
        this.divider = (View) objects[13];
        this.divider.setTag((Object) null);
        this.checkIcon = (ImageView) objects[2];
        this.checkIcon.setTag((Object) null);
        this.price = (TextView) objects[4];
        this.price.setTag((Object) null);
        this.giftCardInfo = (LinearLayout) objects[6];
        this.giftCardInfo.setTag((Object) null);
        this.quantityInfo = (LinearLayout) objects[7];
        this.quantityInfo.setTag((Object) null);
        this.remainingText = (TextView) objects[8];
        this.remainingText.setTag((Object) null);
        this.overlay = (View) objects[9];
        this.overlay.setTag((Object) null);
        this.editButton.setTag((Object) null);
        this.notes.setTag((Object) null);
        this.productImage.setTag((Object) null);
        this.title.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // The flags are swapped out under the lock, so setter calls made during this pass trigger
        // the next pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RegistryItem registryItem = this.mItem;
        boolean isSelected = this.mSelected;
        boolean isDisabled = this.mDisabled;
        int gone = 8;
        String imageUrl;
        String displayPrice;
        String purchasedText;
        int multipleDesired;
        String desiredText;
        String stillNeedsText;
        boolean giftCard;
        int hasAction;
        Spanned formattedTitle;
        String itemId;
        int mostWantedVisibility;
        int notesVisibility;
        int quantityVisibility;
        String itemNotes;
        boolean enabled;
        if ((dirty & 0xfL) != 0L) {
            long itemDirty = dirty & 9L;
            int purchasedQuantity;
            if (itemDirty != 0L) {
                boolean mostWanted;
                if (registryItem != null) {
                    purchasedQuantity = registryItem.getPurchasedQuantity();
                    itemNotes = registryItem.getNotes();
                    mostWanted = registryItem.getMostWanted();
                    itemId = registryItem.getItemId();
                    imageUrl = registryItem.getImage(ImageSize.MEDIUM);
                    displayPrice = registryItem.getDisplayPrice();
                } else {
                    purchasedQuantity = 0;
                    mostWanted = false;
                    imageUrl = null;
                    displayPrice = null;
                    itemNotes = null;
                    itemId = null;
                }
                if (itemDirty != 0L) {
                    dirty |= mostWanted ? 524288L : 262144L;
                }
                // The purchased count is shown as plain text, and a null item gives "0".
                purchasedText = String.valueOf(purchasedQuantity);
                // Notes show only when DisplayTextUtilsKtKt.isNotEmptyText accepts them. The check
                // icon shows only for most-wanted items.
                boolean hasNotes = DisplayTextUtilsKtKt.isNotEmptyText(itemNotes);
                if (mostWanted) {
                    mostWantedVisibility = 0;
                } else {
                    mostWantedVisibility = 8;
                }
                if ((dirty & 9L) != 0L) {
                    dirty |= hasNotes ? 2147483648L : 1073741824L;
                }
                if (hasNotes) {
                    notesVisibility = 0;
                } else {
                    notesVisibility = 8;
                }
            } else {
                purchasedQuantity = 0;
                mostWantedVisibility = 0;
                notesVisibility = 0;
                imageUrl = null;
                displayPrice = null;
                purchasedText = null;
                itemNotes = null;
                itemId = null;
            }
            int desiredQuantity;
            // The desired quantity is read on any dirty bit, not only on item changes, because the
            // overlay also depends on it. A null item counts as 0.
            if (registryItem != null) {
                desiredQuantity = registryItem.getDesiredQuantity();
            } else {
                desiredQuantity = 0;
            }
            enabled = !isDisabled;
            if ((dirty & 0xdL) != 0L) {
                if (!isDisabled) {
                    dirty |= 0x80L;
                } else {
                    dirty |= 0x40L;
                }
            }
            if ((dirty & 0xfL) != 0L) {
                dirty |= !isDisabled ? 137438953472L : 68719476736L;
            }
            // Only more than one desired unit counts as multiple. For example, desired 1 hides the
            // quantity row and keeps the overlay tied to the enabled state alone.
            if (desiredQuantity > 1) {
                multipleDesired = 1;
            } else {
                multipleDesired = 0;
            }
            if ((dirty & 0xfL) != 0L) {
                dirty |= multipleDesired != 0 ? 32768L : 16384L;
            }
            if ((dirty & 9L) != 0L) {
                dirty |= multipleDesired != 0 ? 34359738368L : 17179869184L;
            }
            long quantityDirty = dirty & 9L;
            // The quantity row is GONE for a single desired unit and visible otherwise. The value
            // is only applied under mask 9.
            if (quantityDirty != 0L && multipleDesired == 0) {
                quantityVisibility = 8;
            } else {
                quantityVisibility = 0;
            }
            if (quantityDirty != 0L) {
                desiredText = String.valueOf(desiredQuantity);
                // Passes the units still wanted with the "Still needs " prefix. For example,
                // desired 5 and purchased 2 give 3.
                stillNeedsText = UtilFunctions.withPrefix(desiredQuantity - purchasedQuantity, "Still needs ");
            } else {
                stillNeedsText = null;
                desiredText = null;
            }
            long actionDirty = dirty & 0xdL;
            if (actionDirty != 0L) {
                ProductDetails product;
                if (registryItem != null) {
                    product = registryItem.getItem();
                    giftCard = registryItem.isGiftCard();
                } else {
                    giftCard = false;
                    product = null;
                }
                if (actionDirty != 0L) {
                    if (giftCard) {
                        dirty |= 0x200800L;
                    } else {
                        dirty |= 0x100400L;
                    }
                }
                // The product counts as having an action when actionType for the LIST source is
                // non-null. A null item or product counts as no action.
                if ((product != null ? product.actionType(ProductActionSource.LIST) : null) != null) {
                    hasAction = 1;
                } else {
                    hasAction = 0;
                }
                if ((dirty & 0xdL) != 0L) {
                    dirty |= hasAction != 0 ? 35184372088832L : 17592186044416L;
                }
                if ((dirty & 9L) != 0L) {
                    // The HTML title is converted only when the item or a full rebind is dirty; a
                    // null product yields null.
                    formattedTitle = HtmlUtilsJvm.toSpannedOrNull(product != null ? product.getFormattedTitle() : null);
                } else {
                    formattedTitle = null;
                }
            } else {
                hasAction = 0;
                giftCard = false;
                formattedTitle = null;
            }
        } else {
            notesVisibility = 0;
            quantityVisibility = 0;
            mostWantedVisibility = 0;
            enabled = false;
            hasAction = 0;
            giftCard = false;
            multipleDesired = 0;
            itemId = null;
            stillNeedsText = null;
            imageUrl = null;
            displayPrice = null;
            purchasedText = null;
            desiredText = null;
            formattedTitle = null;
            itemNotes = null;
        }
        long selectedDirty = dirty & 0xaL;
        int containerVisibility;
        if (selectedDirty != 0L) {
            if (selectedDirty != 0L) {
                if (isSelected) {
                    dirty |= 0x80000000000L;
                } else {
                    dirty |= 0x40000000000L;
                }
            }
            // The selection container is visible only while the cell is selected.
            containerVisibility = isSelected ? 0 : 8;
        } else {
            containerVisibility = 0;
        }
        if ((dirty & 0x1000008000L) != 0L && (dirty & 0xaL) != 0L) {
            if (isSelected) {
                dirty |= 0x80000000000L;
            } else {
                dirty |= 0x40000000000L;
            }
        }
        boolean notGiftCard;
        // Bit 0x80 is set above only when the cell is not disabled. notGiftCard is therefore
        // computed here only for enabled cells, and stays false otherwise.
        if ((dirty & 0x80L) != 0L) {
            if (registryItem != null) {
                giftCard = registryItem.isGiftCard();
            }
            if ((dirty & 0xdL) != 0L) {
                if (giftCard) {
                    dirty |= 0x200800L;
                } else {
                    dirty |= 0x100400L;
                }
            }
            notGiftCard = !giftCard;
        } else {
            notGiftCard = false;
        }
        long editDirty = dirty & 0xdL;
        int editButtonVisibility;
        if (editDirty != 0L) {
            boolean showEdit;
            // The edit button shows when the product has a LIST action or the cell is disabled.
            // Otherwise it uses 4 (View.INVISIBLE), which keeps its space. For example, no action
            // on an enabled cell gives INVISIBLE.
            if (hasAction != 0) {
                showEdit = true;
            } else {
                showEdit = isDisabled;
            }
            if (editDirty != 0L) {
                dirty |= showEdit ? 8192L : 4096L;
            }
            if (!showEdit) {
                editButtonVisibility = 4;
            } else {
                editButtonVisibility = 0;
            }
        } else {
            editButtonVisibility = 0;
        }
        long purchasableDirty = dirty & 0xdL;
        boolean purchasable;
        if (purchasableDirty != 0L) {
            // A cell is purchasable only when it is enabled and its item is not a gift card.
            if (enabled) {
                purchasable = notGiftCard;
            } else {
                purchasable = false;
            }
            if (purchasableDirty != 0L) {
                dirty |= purchasable ? 512L : 256L;
            }
        } else {
            purchasable = false;
        }
        long overlayDirty = dirty & 0xfL;
        boolean selectedMultiple;
        if (overlayDirty != 0L) {
            // selectedMultiple is true only for a selected item with more than one unit desired.
            if (multipleDesired != 0) {
                selectedMultiple = isSelected;
            } else {
                selectedMultiple = false;
            }
            // From here on, isSelected means "selected or enabled", so an enabled cell counts as
            // selected for the fulfilled foreground below.
            if (enabled) {
                isSelected = true;
            }
            if (overlayDirty != 0L) {
                dirty |= selectedMultiple ? 8388608L : 4194304L;
            }
            if ((dirty & 0xfL) != 0L) {
                dirty |= isSelected ? 2199023255552L : 1099511627776L;
            }
        } else {
            isSelected = false;
            selectedMultiple = false;
        }
        int quantityRemaining;
        int fulfilled;
        // 0x200 marks a purchasable cell and 0x20000000000 the selected-or-enabled branch. Only
        // then is quantity remaining read, and zero or less counts as fulfilled.
        if ((dirty & 0x20000000200L) != 0L) {
            if (registryItem != null) {
                quantityRemaining = registryItem.getQuantityRemaining();
            } else {
                quantityRemaining = 0;
            }
            if (quantityRemaining <= 0) {
                fulfilled = 1;
            } else {
                fulfilled = 0;
            }
        } else {
            quantityRemaining = 0;
            fulfilled = 0;
        }
        long overlayVisibilityDirty = dirty & 0xfL;
        int overlayVisibility;
        if (overlayVisibilityDirty != 0L) {
            boolean showOverlay;
            // The overlay shows for enabled cells, or for selected multi-unit items. For example,
            // a disabled cell that is selected with desired 3 shows it, while a disabled cell with
            // desired 1 hides it.
            if (selectedMultiple) {
                showOverlay = true;
            } else {
                showOverlay = enabled;
            }
            if (overlayVisibilityDirty != 0L) {
                dirty |= showOverlay ? 131072L : 65536L;
            }
            overlayVisibility = showOverlay ? 0 : 8;
        } else {
            overlayVisibility = 0;
        }
        long dividerDirty = dirty & 0xdL;
        int dividerVisibility;
        if (dividerDirty != 0L) {
            int showDivider;
            // The divider shows only for a purchasable item whose remaining quantity is zero or
            // less.
            if (purchasable) {
                showDivider = fulfilled;
            } else {
                showDivider = 0;
            }
            if (dividerDirty != 0L) {
                dirty |= showDivider != 0 ? 549755813888L : 274877906944L;
            }
            dividerVisibility = showDivider != 0 ? 0 : 8;
        } else {
            dividerVisibility = 0;
        }
        long foregroundDirty = dirty & 0xfL;
        int selectedFulfilled;
        if (foregroundDirty != 0L) {
            // selectedFulfilled uses the widened isSelected, so an enabled fulfilled cell also
            // qualifies.
            if (isSelected) {
                selectedFulfilled = fulfilled;
            } else {
                selectedFulfilled = 0;
            }
            if (foregroundDirty != 0L) {
                if (selectedFulfilled != 0) {
                    dirty |= 0x200000000L;
                } else {
                    dirty |= 0x100000000L;
                }
            }
        } else {
            selectedFulfilled = 0;
        }
        // A disabled cell skipped the gift card read at the 0x80 step, so a selected and fulfilled
        // cell fetches isGiftCard here before the foreground decision.
        if ((dirty & 0x200000000L) != 0L) {
            if (registryItem != null) {
                giftCard = registryItem.isGiftCard();
            }
            if ((dirty & 0xdL) != 0L) {
                if (giftCard) {
                    dirty |= 0x200800L;
                } else {
                    dirty |= 0x100400L;
                }
            }
            notGiftCard = !giftCard;
        }
        long drawableDirty = dirty & 0xfL;
        Drawable drawable;
        if (drawableDirty != 0L) {
            // The purchased_overlay foreground appears only for a fulfilled, non-gift-card item
            // that is selected or enabled; every other case clears it.
            if (selectedFulfilled == 0) {
                notGiftCard = false;
            }
            if (drawableDirty != 0L) {
                dirty |= notGiftCard ? 32L : 16L;
            }
            if (notGiftCard) {
                drawable = AppCompatResources.getDrawable(this.productImage.getContext(), R.drawable.purchased_overlay);
            } else {
                drawable = null;
            }
        } else {
            drawable = null;
        }
        long giftCardDirty = dirty & 0xdL;
        int giftCardInfoVisibility;
        if (giftCardDirty != 0L) {
            // A gift card is treated here as both disabled and enabled. Enabled hides the gift
            // card info row, and disabled hides the "still needs" text below. As a result, the
            // info row shows only for a disabled cell whose item is not a gift card.
            if (giftCard) {
                isDisabled = true;
            }
            if (giftCard) {
                enabled = true;
            }
            if (giftCardDirty != 0L) {
                if (isDisabled) {
                    dirty |= 0x2000000L;
                } else {
                    dirty |= 0x1000000L;
                }
            }
            if ((dirty & 0xdL) != 0L) {
                dirty |= enabled ? 536870912L : 268435456L;
            }
            if (enabled) {
                giftCardInfoVisibility = 8;
            } else {
                giftCardInfoVisibility = 0;
            }
        } else {
            giftCardInfoVisibility = 0;
            isDisabled = false;
        }
        // Bit 0x1000000 means neither disabled nor a gift card. Since fulfilled may not have been
        // computed at the 0x200 step, it is recomputed from quantity remaining. With no item the
        // value is 0, so the cell counts as fulfilled.
        if ((dirty & 0x1000000L) != 0L) {
            if ((registryItem != null ? registryItem.getQuantityRemaining() : quantityRemaining) <= 0) {
                fulfilled = 1;
            } else {
                fulfilled = 0;
            }
        }
        long needsDirty = dirty & 0xdL;
        int needsVisibility;
        if (needsDirty != 0L) {
            // The "still needs" text shows only when units remain and the cell is neither disabled
            // nor a gift card. For example, 2 remaining gives VISIBLE and 0 remaining gives GONE.
            if (isDisabled) {
                fulfilled = 1;
            }
            if (needsDirty != 0L) {
                dirty |= fulfilled != 0 ? 134217728L : 67108864L;
            }
            needsVisibility = fulfilled == 0 ? 0 : gone;
        } else {
            needsVisibility = 0;
        }
        if ((dirty & 0xaL) != 0L) {
            this.container.setVisibility(containerVisibility);
        }
        if ((dirty & 9L) != 0L) {
            TextViewBindingAdapter.setText(this.quantity, purchasedText);
            TextViewBindingAdapter.setText(this.needsText, stillNeedsText);
            this.checkIcon.setVisibility(mostWantedVisibility);
            TextViewBindingAdapter.setText(this.price, displayPrice);
            this.quantityInfo.setVisibility(quantityVisibility);
            TextViewBindingAdapter.setText(this.remainingText, desiredText);
            this.notes.setVisibility(notesVisibility);
            TextViewBindingAdapter.setText(this.notes, itemNotes);
            // The medium-size image URL goes to DataBinderKt.setImageUrl with a null third
            // argument.
            DataBinderKt.setImageUrl(this.productImage, imageUrl, null);
            TextViewBindingAdapter.setText(this.title, formattedTitle);
            // The transition name uses the item id and is set only from API 21, where
            // View.setTransitionName exists.
            if (Build.VERSION.SDK_INT >= 21) {
                this.productImage.setTransitionName(itemId);
            }
        }
        if ((dirty & 0xdL) != 0L) {
            this.needsText.setVisibility(needsVisibility);
            this.divider.setVisibility(dividerVisibility);
            this.giftCardInfo.setVisibility(giftCardInfoVisibility);
            this.editButton.setVisibility(editButtonVisibility);
        }
        if ((dirty & 0xfL) != 0L) {
            this.overlay.setVisibility(overlayVisibility);
            // View.setForeground exists only from API 23, so older devices never show the
            // purchased overlay.
            if (Build.VERSION.SDK_INT >= 23) {
                this.productImage.setForeground(drawable);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 falls inside every mask, so the next pass recomputes and applies everything.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // Nothing in this cell is observed, so no field change ever marks a bit.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        if (36 == variableId) {
            setItem((RegistryItem) obj);
            return true;
        } else if (88 == variableId) {
            setSelected((Boolean) obj);
            return true;
        } else if (34 != variableId) {
            return false;
        } else {
            setDisabled((Boolean) obj);
            return true;
        }
    }

    /**
     * Bit 4 is part of masks 0xd and 0xf, so this refreshes the visibilities, overlay and
     * foreground, but not the item texts under mask 9.
     */
    @Override
    public final void setDisabled(boolean disabled) {
        this.mDisabled = disabled;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    @Override
    public final void setItem(RegistryItem registryItem) {
        // Bit 1 is part of masks 9, 0xd and 0xf, so a new item refreshes everything except the
        // selection container.
        this.mItem = registryItem;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(36);
        requestRebind();
    }

    @Override
    public final void setSelected(boolean selected) {
        // Bit 2 is only part of masks 0xa and 0xf, so a selection change refreshes the container,
        // overlay and foreground.
        this.mSelected = selected;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(88);
        requestRebind();
    }
}
