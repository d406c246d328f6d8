/*
 * Wraps a user chat bubble: a FrameLayout root and the TextView that shows the message.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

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

   public static AiChatUserMessageBinding bind(View rootView) {
      // The root must be a FrameLayout or the cast throws; the message TextView is looked up by
      // the message_text id.
      return new AiChatUserMessageBinding((FrameLayout) rootView, RequiredViews.find(rootView, R.id.message_text));
   }
}
