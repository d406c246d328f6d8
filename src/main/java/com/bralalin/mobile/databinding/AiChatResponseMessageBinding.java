/*
 * Wraps an answer row's already inflated view so code can reach its text and feedback buttons
 * through typed fields instead of repeated lookups. bind builds the binding from an existing view:
 * it casts the root, looks up five children by ID, and the constructor stores them unchanged.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of the assistant's answer: its text, and the like, dislike and share buttons of its feedback row.
 */
public final class AiChatResponseMessageBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView message;
    public final LinearLayout feedbackLayout;
    public final ImageButton likeButton;
    public final ImageButton dislikeButton;
    public final Button shareButton;

    public AiChatResponseMessageBinding(LinearLayout rootView, TextView message, LinearLayout feedbackLayout, ImageButton likeButton, ImageButton dislikeButton, Button shareButton) {
        this.rootView = rootView;
        this.message = message;
        this.feedbackLayout = feedbackLayout;
        this.likeButton = likeButton;
        this.dislikeButton = dislikeButton;
        this.shareButton = shareButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AiChatResponseMessageBinding bind(View rootView) {
        // The root must be a LinearLayout or the cast throws ClassCastException. The lookups run
        // left to right in the constructor's parameter order, and the two ImageButtons share a
        // type, so swapping like and dislike here would still compile.
        return new AiChatResponseMessageBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.message),
                RequiredViews.find(rootView, R.id.feedback_layout),
                RequiredViews.find(rootView, R.id.like_button),
                RequiredViews.find(rootView, R.id.dislike_button),
                RequiredViews.find(rootView, R.id.share_button));
    }
}
