package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContentAiChatBinding extends ViewDataBinding {
   public static final int NONE = 0;
   public final TextView messageText;
   public final EditText inputField;
   public final Button sendButton;

   public ContentAiChatBinding(Object bindingComponent, View view, TextView messageText, EditText inputField, Button sendButton) {
      super(view, bindingComponent, 0);
      this.messageText = messageText;
      this.inputField = inputField;
      this.sendButton = sendButton;
   }
}
