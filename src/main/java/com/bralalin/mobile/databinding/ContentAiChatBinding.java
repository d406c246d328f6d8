/*
 * Abstract data-binding base for the AI chat card, exposing its message text, input field and send
 * button and inflating the content_ai_chat layout.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.R;

public abstract class ContentAiChatBinding extends ViewDataBinding {
   public static final int NONE = 0;
   public final TextView messageText;
   public final EditText inputField;
   public final Button sendButton;

   public ContentAiChatBinding(Object bindingComponent, View view, TextView messageText, EditText inputField, Button sendButton) {
      // The final 0 tells ViewDataBinding that this layout observes no fields.
      super(view, bindingComponent, 0);
      this.messageText = messageText;
      this.inputField = inputField;
      this.sendButton = sendButton;
   }

   public static ContentAiChatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Delegates to ViewDataBinding, which creates the concrete binding for the layout and
      // attaches it to parent only when attachToParent is true.
      return ViewDataBinding.inflateInternal(inflater, R.layout.content_ai_chat, parent, attachToParent, null);
   }
}
