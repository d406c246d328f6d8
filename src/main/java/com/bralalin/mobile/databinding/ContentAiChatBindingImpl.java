/*
 * Concrete binding for the AI chat card that only holds view references; the layout has no bound
 * expressions, so executeBindings just clears the dirty flag.
 */
package com.bralalin.mobile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public class ContentAiChatBindingImpl extends ContentAiChatBinding {
   /**
    * Maps view ids to slots so mapBindings places the input field at 1, the send button at 2 and
    * the message text at 3; slot 0 is the card root.
    */
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags = -1L;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(com.bralalin.mobile.R.id.input_field, 1);
      ids.put(com.bralalin.mobile.R.id.send_button, 2);
      ids.put(com.bralalin.mobile.R.id.message_text, 3);
   }

   public ContentAiChatBindingImpl(View view) {
      // Four slots: the MaterialCardView root plus the three id-mapped views.
      this(view, ViewDataBinding.mapBindings(view, 4, null, sViewsWithIds));
   }

   private ContentAiChatBindingImpl(View view, Object[] bindings) {
      // Slots are reordered to the base constructor's order: message text, input field, send
      // button.
      super(null, view, (TextView) bindings[3], (EditText) bindings[1], (Button) bindings[2]);
      ((MaterialCardView) bindings[0]).setTag(null);
      view.setTag(2131362163, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Bit 1 is the only flag, so hasPendingBindings reports true until the next
         // executeBindings.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Reports every variable id as handled without storing anything.
      return true;
   }
}
