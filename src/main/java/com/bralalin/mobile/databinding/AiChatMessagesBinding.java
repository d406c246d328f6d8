/*
 * Holds typed references for a chat message row whose LinearLayout root contains a response
 * message and a user message, each wrapped in its own nested binding.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

public final class AiChatMessagesBinding implements ViewBinding {
   public final LinearLayout rootView;
   public final AiChatResponseMessageBinding responseMessage;
   public final AiChatUserMessageBinding userMessage;

   public AiChatMessagesBinding(LinearLayout rootView, AiChatResponseMessageBinding responseMessage, AiChatUserMessageBinding userMessage) {
      this.rootView = rootView;
      this.responseMessage = responseMessage;
      this.userMessage = userMessage;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }

   /**
    * The root must be a LinearLayout or the cast throws ClassCastException; each nested binding is
    * built from the child view found under the response_message or user_message id.
    */
   public static AiChatMessagesBinding bind(View rootView) {
      return new AiChatMessagesBinding((LinearLayout) rootView,
              AiChatResponseMessageBinding.bind(RequiredViews.find(rootView, R.id.response_message)),
              AiChatUserMessageBinding.bind(RequiredViews.find(rootView, R.id.user_message)));
   }
}
