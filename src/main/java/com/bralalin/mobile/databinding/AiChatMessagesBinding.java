package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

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
}
