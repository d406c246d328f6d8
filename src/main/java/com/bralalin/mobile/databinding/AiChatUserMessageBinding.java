package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class AiChatUserMessageBinding implements ViewBinding {
   public final FrameLayout rootView;
   public final TextView messageText;

   public AiChatUserMessageBinding(FrameLayout rootView, TextView messageText) {
      this.rootView = rootView;
      this.messageText = messageText;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
