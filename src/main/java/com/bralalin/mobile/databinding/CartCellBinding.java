package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import core.bralalin.cart.model.ShoppingCartLine;

/**
 * Holds 34 views of a cart line layout under generic names. The subclass supplies the binding
 * logic through setCartLine.
 */
public abstract class CartCellBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS;
    /**
     * setCartLine is abstract, so whether a new line refreshes any view depends on the subclass.
     * This class marks nothing dirty itself.
     */
    public ShoppingCartLine cartLine;
    @NonNull
    public final TextView textView1;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final LinearLayout layout1;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final RecyclerView recyclerView1;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final LinearLayout layout2;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final LinearLayout layout3;
    @NonNull
    public final TextView textView6;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final TextView textView8;
    @NonNull
    public final ImageButton imageButton1;
    @NonNull
    public final Button button1;
    @NonNull
    public final Button button2;
    @NonNull
    public final Button button3;
    @NonNull
    public final RecyclerView recyclerView2;
    @NonNull
    public final TextView textView9;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final LinearLayout layout4;
    @NonNull
    public final ImageButton imageButton2;
    @NonNull
    public final TextView textView10;
    @NonNull
    public final Button button4;
    @NonNull
    public final Button button5;
    @NonNull
    public final RecyclerView recyclerView3;
    @NonNull
    public final TextView textView11;
    @NonNull
    public final TextView textView12;
    @NonNull
    public final RecyclerView recyclerView4;
    @NonNull
    public final TextView textView13;
    @NonNull
    public final TextView textView14;
    @NonNull
    public final Button button6;
    @NonNull
    public final TextView textView15;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Arguments are assigned strictly by position. Many share a type, so swapping two TextViews or
     * Buttons still compiles but binds the wrong view. Keep the order in step with every caller.
     */
    public CartCellBinding(DataBindingComponent component, View root
        , TextView textView1, TextView textView2, TextView textView3, LinearLayout layout1
        , RelativeLayout relativeLayout, RecyclerView recyclerView1, TextView textView4
        , LinearLayout layout2, TextView textView5, LinearLayout layout3, TextView textView6
        , ImageView imageView1, TextView textView7, TextView textView8, ImageButton imageButton1
        , Button button1, Button button2, Button button3, RecyclerView recyclerView2
        , TextView textView9, ImageView imageView2, LinearLayout layout4, ImageButton imageButton2
        , TextView textView10, Button button4, Button button5, RecyclerView recyclerView3
        , TextView textView11, TextView textView12, RecyclerView recyclerView4, TextView textView13
        , TextView textView14, Button button6, TextView textView15
    ) {
        // Zero local fields, so no observed sources belong to this class.
        super(root, component, 0);
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.layout1 = layout1;
        this.relativeLayout = relativeLayout;
        this.recyclerView1 = recyclerView1;
        this.textView4 = textView4;
        this.layout2 = layout2;
        this.textView5 = textView5;
        this.layout3 = layout3;
        this.textView6 = textView6;
        this.imageView1 = imageView1;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.imageButton1 = imageButton1;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.recyclerView2 = recyclerView2;
        this.textView9 = textView9;
        this.imageView2 = imageView2;
        this.layout4 = layout4;
        this.imageButton2 = imageButton2;
        this.textView10 = textView10;
        this.button4 = button4;
        this.button5 = button5;
        this.recyclerView3 = recyclerView3;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.recyclerView4 = recyclerView4;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.button6 = button6;
        this.textView15 = textView15;
    }
    public abstract void setCartLine(ShoppingCartLine cartLine);
}
