/*
 * Binds a credit card and a tax-exempt certificate view model to the payment barcode layout.
 * Setters and LiveData callbacks only set bits in dirtyFlags and request a rebind. executeBindings
 * later snapshots and clears those bits, derives texts and visibilities, and writes only the view
 * groups whose inputs changed. Bit 8 marks the card, bit 16 the view model, bits 1 and 4 the
 * observed certificate response and selected certificate, bit 2 the job-name entry, and bit 32 a
 * full invalidation. The included job-name entry and two dividers are child bindings that share
 * this binding's lifecycle owner and are invalidated and executed with it.
 */
package com.bralalin.mobile.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.bralalin.mobile.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.bralalin.mobile.view.DataBinderKt;
import com.bralalin.mobile.wallet.features.taxexempt.TaxExemptListViewModel;
import com.melverix.livedata.RequestedLiveData;

import core.bralalin.account.AccountManager;
import core.bralalin.wallet.model.CardType;
import core.bralalin.wallet.model.CreditCard;
import core.bralalin.wallet.model.TaxExemptCertificate;
import core.bralalin.wallet.model.TaxExemptCertificateResponseDTO;

import dev.icerock.moko.resources.ImageResource;

import unnamed.ValueUtils;

public class ActivityPaymentBarcodeBindingImpl extends ActivityPaymentBarcodeBinding {
   /**
    * Tells mapBindings which slots hold included layouts, so those slots receive child bindings
    * instead of plain views.
    */
   public static final ViewDataBinding.IncludedLayouts INCLUDES;
   /**
    * Maps view ids that carry no binding tag to their slots in the bindings array, 14 to 18.
    */
   public static final SparseIntArray VIEW_ID_MAP;
   /**
    * -1 marks everything dirty until the constructor's invalidateAll narrows it to the
    * full-invalidation bit 32.
    */
   public long dirtyFlags = -1L;
   public final MaterialCardView cardView;
   public final DividerHorizontalBinding topDivider;
   public final DividerHorizontalBinding bottomDivider;
   /**
    * Views that only this implementation touches are kept here; the others are held by the base
    * class.
    */
   public final TextView certificateLabelText;

   public ActivityPaymentBarcodeBindingImpl(View root) {
      // Walks the inflated tree once and fills 19 slots: tagged views, the included bindings at 11
      // to 13, and the id-mapped views at 14 to 18.
      this(root, ViewDataBinding.mapBindings(root, 19, INCLUDES, VIEW_ID_MAP));
   }

   private ActivityPaymentBarcodeBindingImpl(View root, Object[] bindings) {
      // Slot positions must match the layout tags, INCLUDES and VIEW_ID_MAP; a slot holding
      // another view type makes these casts throw ClassCastException.
      super(null, root, (TextView)bindings[16], (TextView)bindings[7], (JobNameEntryBinding)bindings[11], (ImageView)bindings[14], (TextView)bindings[2], (TextView)bindings[4], (Button)bindings[17], (Button)bindings[10], (TextView)bindings[15], (ImageView)bindings[3], (TextView)bindings[8], (SwitchMaterial)bindings[18]);
      // Clears the layout tag that mapBindings used to locate this view, now that a field holds
      // it.
      this.certificateDescriptionText.setTag((String)null);
      if (this.jobNameEntry != null) {
         // Linking the child to this binding routes its rebind requests through this one.
         this.jobNameEntry.mContainingBinding = this;
      }
      ((ScrollView)bindings[0]).setTag((String)null);
      ((LinearLayout)bindings[1]).setTag((String)null);
      this.cardView = (MaterialCardView)bindings[5];
      this.cardView.setTag((String)null);
      ((LinearLayout)bindings[6]).setTag((String)null);
      this.topDivider = (DividerHorizontalBinding)bindings[12];
      if (this.topDivider != null) {
         this.topDivider.mContainingBinding = this;
      }

      this.bottomDivider = (DividerHorizontalBinding)bindings[13];
      if (this.bottomDivider != null) {
         this.bottomDivider.mContainingBinding = this;
      }

      this.certificateLabelText = (TextView)bindings[9];
      this.certificateLabelText.setTag((String)null);
      this.businessNameText.setTag((String)null);
      this.maskedCardNumberText.setTag((String)null);
      this.secondButton.setTag((String)null);
      this.cardImage.setTag((String)null);
      this.statesText.setTag((String)null);
      // Stores this binding on the root view so it can be looked up from that view later.
      this.setRootTag(root);
      // Marks everything dirty so the first executeBindings fills every bound view.
      this.invalidateAll();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // Own bits are read under the same lock the setters and change callbacks use; the
         // children are asked outside it.
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // A pending change in any included layout also counts as pending here.
      if (this.jobNameEntry.hasPendingBindings()) {
         return true;
      } else if (this.topDivider.hasPendingBindings()) {
         return true;
      } else {
         return this.bottomDivider.hasPendingBindings();
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Bit 32 is part of every mask executeBindings tests (0x28, 0x31, 0x34), so one pass
         // recomputes everything.
         this.dirtyFlags = 32L;
      }

      // Children keep their own flags, so they are invalidated separately.
      this.jobNameEntry.invalidateAll();
      this.topDivider.invalidateAll();
      this.bottomDivider.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      // Each local id selects the callback for one observed slot; unknown ids report no change.
      switch(localFieldId) {
      case 0:
         return this.onChangeCertificateResponse((LiveData)object, fieldId);
      case 1:
         return this.onChangeJobNameEntry((JobNameEntryBinding)object, fieldId);
      case 2:
         return this.onChangeSelectedCertificate((LiveData)object, fieldId);
      default:
         return false;
      }
   }

   private boolean onChangeCertificateResponse(LiveData certificateResponse, int fieldId) {
      // Field id 0 is the whole-object notice an observed LiveData sends on a new value; returning
      // true makes the base class schedule a rebind.
      if (fieldId == 0) {
         synchronized (this) {
            // Bit 1 falls only in masks 0x31 and 0x35, so just the certificate card and the
            // multiple-certificate views are recomputed.
            this.dirtyFlags |= 1L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeJobNameEntry(JobNameEntryBinding jobNameEntry, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            // Bit 2 is in no mask executeBindings tests; the entry's own work runs through
            // executePendingBindings at the end of each pass.
            this.dirtyFlags |= 2L;
         }

         return true;
      } else {
         return false;
      }
   }

   private boolean onChangeSelectedCertificate(LiveData selectedCertificate, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            // Bit 4 drives the certificate description, label and states texts through mask 0x34.
            this.dirtyFlags |= 4L;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void setLifecycleOwner(LifecycleOwner owner) {
      super.setLifecycleOwner(owner);
      // Children get the same owner so their LiveData observers follow this screen's lifecycle.
      this.jobNameEntry.setLifecycleOwner(owner);
      this.topDivider.setLifecycleOwner(owner);
      this.bottomDivider.setLifecycleOwner(owner);
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // 105 and 112 are the ids the setters pass to notifyPropertyChanged; any other id returns
      // false.
      if (105 == variableId) {
         this.setCard((CreditCard)value);
         return true;
      } else if (112 == variableId) {
         this.setTaxExemptViewModel((TaxExemptListViewModel)value);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public final void setCard(CreditCard card) {
      // The field is written before the bit is set, so a rebind caused by that bit sees the new
      // card.
      this.card = card;
      synchronized (this) {
         this.dirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(105);
      this.requestRebind();
   }

   @Override
   public final void setTaxExemptViewModel(TaxExemptListViewModel taxExemptViewModel) {
      this.taxExemptViewModel = taxExemptViewModel;
      synchronized (this) {
         // Bit 16 lies in both 0x31 and 0x34, so a new view model refreshes the certificate card
         // and the selected-certificate texts.
         this.dirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(112);
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Copying and resetting under the lock means changes that arrive during this pass set fresh
      // bits and cause another pass.
      synchronized (this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      CreditCard card = this.card;
      TaxExemptListViewModel taxExemptViewModel = this.taxExemptViewModel;
      // 0x28 is the card bit 8 plus the full-invalidation bit 32; every card-derived value depends
      // on it.
      long cardFlags = dirtyFlags & 0x28L;
      boolean showJobEntry = true;
      String businessName = null;
      boolean isJobAccount;
      String cardTypeName;
      int hasAuthorizingBusiness;
      String maskedCardNumber;
      int businessNameVisibility;
      ImageResource imageResource;
      String authorizingBusinessName;
      if (cardFlags != 0L) {
         // Whether the account is a job account is read again on every card change.
         isJobAccount = AccountManager.isJobAccount();
         if (cardFlags != 0L) {
            // Bits 0x40 and above only record which branch was taken; later code reads just 0x100
            // (not a job account) and 0x4000 (no authorizing business).
            if (isJobAccount) {
               dirtyFlags |= 0x200L;
            } else {
               dirtyFlags |= 0x100L;
            }
         }
         CardType cardType;
         String authUserId;
         if (card != null) {
            cardType = card.getCardTypeEnum();
            maskedCardNumber = card.getMaskedCardNumber();
            authUserId = card.getAuthUserId();
            imageResource = card.getImageResource();
            authorizingBusinessName = card.getAuthorizingBusinessName();
         } else {
            cardType = null;
            maskedCardNumber = null;
            authUserId = null;
            imageResource = null;
            authorizingBusinessName = null;
         }
         // The card type's display name becomes the card image's content description.
         cardTypeName = cardType != null ? cardType.getDisplayName() : null;
         int noAuthUser;
         // A card with no authorizing user hides the business name: noAuthUser 1 gives visibility
         // 8 (GONE), 0 gives 0 (VISIBLE).
         if (authUserId == null) {
            noAuthUser = 1;
         } else {
            noAuthUser = 0;
         }
         if (authorizingBusinessName != null) {
            hasAuthorizingBusiness = 1;
         } else {
            hasAuthorizingBusiness = 0;
         }
         if ((dirtyFlags & 0x28L) != 0L) {
            dirtyFlags |= noAuthUser != 0 ? 128L : 64L;
         }
         if ((dirtyFlags & 0x28L) != 0L) {
            if (hasAuthorizingBusiness != 0) {
               dirtyFlags |= 0x8000L;
            } else {
               dirtyFlags |= 0x4000L;
            }
         }
         businessNameVisibility = noAuthUser != 0 ? 8 : 0;
      } else {
         // These defaults never reach the views, because every card-driven write is guarded by
         // 0x28.
         isJobAccount = false;
         hasAuthorizingBusiness = 0;
         maskedCardNumber = null;
         cardTypeName = null;
         imageResource = null;
         authorizingBusinessName = null;
         businessNameVisibility = 0;
      }
      int cardViewVisibility;
      int multipleCertsVisibility;
      String fullDescriptor;
      String certificateLabel;
      String states;
      // 0x35 joins the response bit 1, the selected-certificate bit 4, the view model bit 16 and
      // bit 32.
      if ((dirtyFlags & 0x35L) != 0L) {
         long certificatesFlags = dirtyFlags & 0x31L;
         if (certificatesFlags != 0L) {
            RequestedLiveData certificateResponse;
            if (taxExemptViewModel != null) {
               certificateResponse = taxExemptViewModel.getCertificatesData();
            } else {
               certificateResponse = null;
            }
            // Moves the slot-0 observer to the view model's current certificate LiveData, dropping
            // any previous one; with no view model it is unregistered.
            this.updateLiveDataRegistration(0, certificateResponse);
            TaxExemptCertificateResponseDTO response;
            if (certificateResponse != null) {
               response = (TaxExemptCertificateResponseDTO) certificateResponse.getValue();
            } else {
               response = null;
            }
            boolean hasValidCerts;
            int validCertCount;
            // With no response yet, the screen shows no valid certificates and a count of zero.
            if (response != null) {
               hasValidCerts = response.getHasValidCerts();
               validCertCount = response.getValidCertCount();
            } else {
               validCertCount = 0;
               hasValidCerts = false;
            }
            if (certificatesFlags != 0L) {
               dirtyFlags |= hasValidCerts ? 8192L : 4096L;
            }
            // Valid certificates show the certificate card; otherwise it becomes GONE (8).
            cardViewVisibility = hasValidCerts ? 0 : 8;
            int multipleValidCerts;
            // The bottom divider and second button appear only for more than one valid
            // certificate: a count of 2 gives 0 (VISIBLE), while 1 or 0 gives 8 (GONE).
            if (validCertCount > 1) {
               multipleValidCerts = 1;
            } else {
               multipleValidCerts = 0;
            }
            if ((dirtyFlags & 0x31L) != 0L) {
               dirtyFlags |= multipleValidCerts != 0 ? 2048L : 1024L;
            }
            if (multipleValidCerts != 0) {
               multipleCertsVisibility = 0;
            } else {
               multipleCertsVisibility = 8;
            }
         } else {
            // These defaults are never applied, because the matching writes are guarded by the
            // same 0x31 mask.
            multipleCertsVisibility = 0;
            cardViewVisibility = 0;
         }
         if ((dirtyFlags & 0x34L) != 0L) {
            LiveData selectedCertificate;
            if (taxExemptViewModel != null) {
               selectedCertificate = (LiveData) taxExemptViewModel.getSelectedCertificate().getValue();
            } else {
               selectedCertificate = null;
            }
            // Observing slot 2 makes a new selection set bit 4 and rebind these texts.
            this.updateLiveDataRegistration(2, selectedCertificate);
            TaxExemptCertificate certificate;
            if (selectedCertificate != null) {
               certificate = (TaxExemptCertificate) selectedCertificate.getValue();
            } else {
               certificate = null;
            }
            String certificateId;
            if (certificate != null) {
               fullDescriptor = certificate.getFullDescriptor();
               states = certificate.getStatesAsCommaDelimitedString();
               certificateId = certificate.getCertificateId();
            } else {
               certificateId = null;
               fullDescriptor = null;
               states = null;
            }
            // The label is built even when no certificate is selected; the id passed in is then
            // null.
            certificateLabel = ValueUtils.concat("Certificate #", certificateId);
         } else {
            certificateLabel = null;
            fullDescriptor = null;
            states = null;
         }
      } else {
         certificateLabel = null;
         fullDescriptor = null;
         states = null;
         multipleCertsVisibility = 0;
         cardViewVisibility = 0;
      }
      // The account's business name is only needed when the card has no authorizing business
      String accountBusinessName;
      // 0x4000 was set above only when the card has no authorizing business name.
      if ((dirtyFlags & 0x4000L) != 0L) {
         accountBusinessName = AccountManager.getBusinessName();
      } else {
         accountBusinessName = null;
      }
      // The card's job qualification is read only for non-job accounts (bit 0x100), since job
      // accounts always show the entry.
      boolean qualifiedForJob = (dirtyFlags & 0x100L) != 0L && card != null ? card.getQualifiedForJob() : false;
      long jobEntryFlags = dirtyFlags & 0x28L;
      int jobEntryVisibility;
      if (jobEntryFlags != 0L) {
         // Example: a non-job account whose card returns false from getQualifiedForJob leaves
         // showJobEntry false, so the entry gets 8 (GONE); a job account keeps the initial true.
         if (!isJobAccount) {
            showJobEntry = qualifiedForJob;
         }
         // The card's authorizing business name wins; the account's business name is the fallback.
         businessName = hasAuthorizingBusiness != 0 ? authorizingBusinessName : accountBusinessName;
         if (jobEntryFlags != 0L) {
            dirtyFlags |= showJobEntry ? 131072L : 65536L;
         }
         jobEntryVisibility = showJobEntry ? 0 : 8;
      } else {
         jobEntryVisibility = 0;
      }
      // Each write is guarded by the mask used to compute its value, so a view is touched only
      // when its inputs changed.
      if ((dirtyFlags & 0x34L) != 0L) {
         TextViewBindingAdapter.setText(this.certificateDescriptionText, fullDescriptor);
         TextViewBindingAdapter.setText(this.certificateLabelText, certificateLabel);
         TextViewBindingAdapter.setText(this.statesText, states);
      }
      if ((dirtyFlags & 0x28L) != 0L) {
         this.jobNameEntry.getRoot().setVisibility(jobEntryVisibility);
         TextViewBindingAdapter.setText(this.businessNameText, businessName);
         this.businessNameText.setVisibility(businessNameVisibility);
         TextViewBindingAdapter.setText(this.maskedCardNumberText, maskedCardNumber);
         DataBinderKt.setImageResource(this.cardImage, imageResource);
         // setContentDescription dates from API level 4, which this check guards.
         if (Build.VERSION.SDK_INT >= 4) {
            this.cardImage.setContentDescription(cardTypeName);
         }
      }
      // Certificate-card and multiple-certificate visibilities are applied together under 0x31.
      if ((dirtyFlags & 0x31L) != 0L) {
         this.cardView.setVisibility(cardViewVisibility);
         this.bottomDivider.getRoot().setVisibility(multipleCertsVisibility);
         this.secondButton.setVisibility(multipleCertsVisibility);
      }
      // Children run their own pending bindings on every pass, whatever this binding's flags were.
      this.jobNameEntry.executePendingBindings();
      this.topDivider.executePendingBindings();
      this.bottomDivider.executePendingBindings();
   }

   static {
      // 19 matches the slot count passed to mapBindings.
      INCLUDES = new ViewDataBinding.IncludedLayouts(19);
      // The layout in slot 1 contains the job-name entry, which takes slot 11.
      INCLUDES.setIncludes(1, new String[]{"job_name_entry"}, new int[]{11}, new int[]{R.layout.job_name_entry});
      // The layout in slot 6 contains two dividers at slots 12 and 13; this order decides which
      // becomes topDivider and which bottomDivider.
      INCLUDES.setIncludes(6, new String[]{"divider_horizontal", "divider_horizontal"}, new int[]{12, 13}, new int[]{R.layout.divider_horizontal, R.layout.divider_horizontal});
      VIEW_ID_MAP = new SparseIntArray();
      VIEW_ID_MAP.put(R.id.barcode_image, 14);
      VIEW_ID_MAP.put(R.id.qualified_text, 15);
      VIEW_ID_MAP.put(R.id.card_type_text, 16);
      VIEW_ID_MAP.put(R.id.change_card_button, 17);
      VIEW_ID_MAP.put(R.id.tax_exempt_switch, 18);
   }
}
