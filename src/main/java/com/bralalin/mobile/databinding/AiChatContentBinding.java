/*
 * Holds direct references to the chat screen's root, message list, question field and send button,
 * found once when the binding is built. inflate creates the view tree and hands it to bind, which
 * looks up each child by its ID and passes the children to the constructor in parameter order.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralalin.mobile.R;

/**
 * View binding of the AI chat screen: the list of questions and answers, the question field and
 * its send button.
 */
public final class AiChatContentBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView messagesList;
    public final EditText aiQuestionEt;
    public final Button sendButton;

    public AiChatContentBinding(LinearLayout rootView, RecyclerView messagesList, EditText aiQuestionEt, Button sendButton) {
        this.rootView = rootView;
        this.messagesList = messagesList;
        this.aiQuestionEt = aiQuestionEt;
        this.sendButton = sendButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes false to the inflater so the parent only supplies layout parameters, and attaching is
     * done below by addView. Because of that, parent must be non-null when attachToParent is true.
     */
    public static AiChatContentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_chat_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AiChatContentBinding bind(View rootView) {
        return new AiChatContentBinding((LinearLayout) rootView,
                RequiredViews.find(rootView, R.id.messages_list),
                RequiredViews.find(rootView, R.id.ai_question_et),
                RequiredViews.find(rootView, R.id.send_button));
    }
}
