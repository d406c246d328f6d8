package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.bralalin.mobile.products.ProductDetailsViewModel;
import com.bralalin.mobile.view.BralalinContentWebview;
import com.bralalin.mobile.view.TagRadioGroup;

/**
 * Abstract holder for the product details layout's views. Two of its fields, titleBinding and
 * divider, are included layout bindings.
 */
public abstract class ProductDetailsBinding extends ViewDataBinding {

  /**
   * Set to 0 in the static block below and read nowhere in this file.
   */
  public static final int DEFAULT_VALUE;

  /**
   * Set through the abstract setViewModel.
   */
  public ProductDetailsViewModel viewModel;

  public final Button button1;
  public final Button button2;
  public final ImageButton imageButton1;
  public final TextView textView1;
  public final LinearLayout linearLayout1;
  public final ImageView imageView1;
  public final TextView textView2;
  public final TextView textView3;
  public final ImageView imageView2;
  public final LinearLayout linearLayout2;
  public final RecyclerView recyclerView1;
  public final ImageView imageView3;
  public final HorizontalScrollView horizontalScrollView;
  public final TableLayout tableLayout1;
  public final Button button3;
  public final TextView textView4;
  public final ImageView imageView4;
  public final Button button4;
  public final ImageButton imageButton2;
  public final TagRadioGroup tagRadioGroup;
  public final LinearLayout linearLayout3;
  public final RecyclerView recyclerView2;
  public final LinearLayout linearLayout4;
  public final FlexboxLayout flexboxLayout;
  public final LinearLayout linearLayout5;
  public final ImageButton imageButton3;
  public final TextView textView5;
  public final TextView textView6;
  public final TextInputLayout textInputLayout1;
  public final TextView textView7;
  public final Spinner spinner;
  public final TextInputLayout textInputLayout2;
  public final TextInputLayout textInputLayout3;
  public final LinearLayout linearLayout6;
  public final TextInputLayout textInputLayout4;
  public final TextInputLayout textInputLayout5;
  public final RecyclerView recyclerView3;
  public final TextView textView8;
  public final Button button5;
  public final Button button6;
  public final ImageView imageView5;
  public final BralalinContentWebview contentWebview;
  public final TextView textView9;
  public final ImageButton imageButton4;
  public final ImageButton imageButton5;
  public final RecyclerView recyclerView4;
  public final TextView textView10;
  public final NestedScrollView scrollView;
  public final RecyclerView recyclerView5;
  public final TextView textView11;
  public final TextView textView12;
  public final LinearLayout linearLayout7;
  public final Button button7;
  public final TextView textView13;
  public final TabLayout tabLayout;
  public final LinearLayout linearLayout8;
  public final RecyclerView recyclerView6;
  public final LinearLayout linearLayout9;
  public final RelativeLayout relativeLayout;
  public final TextView textView14;
  public final TextView textView15;
  public final TextView textView16;
  public final LinearLayout linearLayout10;
  public final LinearLayout linearLayout11;
  public final ViewPager2 viewPager;
  public final TextView textView17;
  public final TextView textView18;
  public final TextView textView19;
  public final TextView textView20;
  public final TableLayout tableLayout2;
  public final TextView textView21;
  public final TextView textView22;
  public final TextView textView23;
  public final TextView textView24;
  public final TextView textView25;
  public final TextView textView26;
  public final TextView textView27;
  public final RecyclerView recyclerView7;
  public final LinearLayout linearLayout12;
  public final ImageView imageView6;
  public final LinearLayout linearLayout13;
  public final TextView textView28;
  public final FrameLayout frameLayout;
  public final TextView textView29;
  public final TableRow tableRow;
  public final LinearLayout linearLayout14;
  public final RecyclerView recyclerView8;
  public final RecyclerView recyclerView9;
  public final TextView textView30;
  public final TextView textView31;
  public final TextView textView32;
  public final TextView textView33;
  public final ImageView imageView7;
  public final LinearLayout linearLayout15;
  public final TextView textView34;
  public final TextView textView35;
  /**
   * Nested binding for the title include, not a plain view.
   */
  public final ProductDetailsTitleBinding titleBinding;
  public final RecyclerView recyclerView10;
  public final TextView textView36;
  public final Button button8;
  public final LinearLayout linearLayout16;
  public final ImageView imageView8;
  public final TextView textView37;
  /**
   * Nested binding for the divider include, not a plain view.
   */
  public final DividerHorizontalBinding divider;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Arguments are assigned strictly by position. Neighbours of the same type, such as textView17
   * to textView20, can be swapped by a caller without any compile error.
   */
  public ProductDetailsBinding(DataBindingComponent bindingComponent, View viewRoot, Button button1, Button button2,
      ImageButton imageButton1, TextView textView1, LinearLayout linearLayout1, ImageView imageView1,
      TextView textView2, TextView textView3, ImageView imageView2, LinearLayout linearLayout2,
      RecyclerView recyclerView1, ImageView imageView3, HorizontalScrollView horizontalScrollView,
      TableLayout tableLayout1, Button button3, TextView textView4, ImageView imageView4, Button button4,
      ImageButton imageButton2, TagRadioGroup tagRadioGroup, LinearLayout linearLayout3,
      RecyclerView recyclerView2, LinearLayout linearLayout4, FlexboxLayout flexboxLayout,
      LinearLayout linearLayout5, ImageButton imageButton3, TextView textView5, TextView textView6,
      TextInputLayout textInputLayout1, TextView textView7, Spinner spinner, TextInputLayout textInputLayout2,
      TextInputLayout textInputLayout3, LinearLayout linearLayout6, TextInputLayout textInputLayout4,
      TextInputLayout textInputLayout5, RecyclerView recyclerView3, TextView textView8, Button button5,
      Button button6, ImageView imageView5, BralalinContentWebview contentWebview, TextView textView9,
      ImageButton imageButton4, ImageButton imageButton5, RecyclerView recyclerView4, TextView textView10,
      NestedScrollView scrollView, RecyclerView recyclerView5, TextView textView11, TextView textView12,
      LinearLayout linearLayout7, Button button7, TextView textView13, TabLayout tabLayout,
      LinearLayout linearLayout8, RecyclerView recyclerView6, LinearLayout linearLayout9,
      RelativeLayout relativeLayout, TextView textView14, TextView textView15, TextView textView16,
      LinearLayout linearLayout10, LinearLayout linearLayout11, ViewPager2 viewPager, TextView textView17,
      TextView textView18, TextView textView19, TextView textView20, TableLayout tableLayout2,
      TextView textView21, TextView textView22, TextView textView23, TextView textView24, TextView textView25,
      TextView textView26, TextView textView27, RecyclerView recyclerView7, LinearLayout linearLayout12,
      ImageView imageView6, LinearLayout linearLayout13, TextView textView28, FrameLayout frameLayout,
      TextView textView29, TableRow tableRow, LinearLayout linearLayout14, RecyclerView recyclerView8,
      RecyclerView recyclerView9, TextView textView30, TextView textView31, TextView textView32,
      TextView textView33, ImageView imageView7, LinearLayout linearLayout15, TextView textView34,
      TextView textView35, ProductDetailsTitleBinding titleBinding, RecyclerView recyclerView10,
      TextView textView36, Button button8, LinearLayout linearLayout16, ImageView imageView8,
      TextView textView37, DividerHorizontalBinding divider) {
    // 10 sizes the superclass's local observer slots. Any field id the subclass registers must
    // stay below it.
    super(viewRoot, bindingComponent, 10);
    this.button1 = button1;
    this.button2 = button2;
    this.imageButton1 = imageButton1;
    this.textView1 = textView1;
    this.linearLayout1 = linearLayout1;
    this.imageView1 = imageView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.imageView2 = imageView2;
    this.linearLayout2 = linearLayout2;
    this.recyclerView1 = recyclerView1;
    this.imageView3 = imageView3;
    this.horizontalScrollView = horizontalScrollView;
    this.tableLayout1 = tableLayout1;
    this.button3 = button3;
    this.textView4 = textView4;
    this.imageView4 = imageView4;
    this.button4 = button4;
    this.imageButton2 = imageButton2;
    this.tagRadioGroup = tagRadioGroup;
    this.linearLayout3 = linearLayout3;
    this.recyclerView2 = recyclerView2;
    this.linearLayout4 = linearLayout4;
    this.flexboxLayout = flexboxLayout;
    this.linearLayout5 = linearLayout5;
    this.imageButton3 = imageButton3;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textInputLayout1 = textInputLayout1;
    this.textView7 = textView7;
    this.spinner = spinner;
    this.textInputLayout2 = textInputLayout2;
    this.textInputLayout3 = textInputLayout3;
    this.linearLayout6 = linearLayout6;
    this.textInputLayout4 = textInputLayout4;
    this.textInputLayout5 = textInputLayout5;
    this.recyclerView3 = recyclerView3;
    this.textView8 = textView8;
    this.button5 = button5;
    this.button6 = button6;
    this.imageView5 = imageView5;
    this.contentWebview = contentWebview;
    this.textView9 = textView9;
    this.imageButton4 = imageButton4;
    this.imageButton5 = imageButton5;
    this.recyclerView4 = recyclerView4;
    this.textView10 = textView10;
    this.scrollView = scrollView;
    this.recyclerView5 = recyclerView5;
    this.textView11 = textView11;
    this.textView12 = textView12;
    this.linearLayout7 = linearLayout7;
    this.button7 = button7;
    this.textView13 = textView13;
    this.tabLayout = tabLayout;
    this.linearLayout8 = linearLayout8;
    this.recyclerView6 = recyclerView6;
    this.linearLayout9 = linearLayout9;
    this.relativeLayout = relativeLayout;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.linearLayout10 = linearLayout10;
    this.linearLayout11 = linearLayout11;
    this.viewPager = viewPager;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.tableLayout2 = tableLayout2;
    this.textView21 = textView21;
    this.textView22 = textView22;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.textView25 = textView25;
    this.textView26 = textView26;
    this.textView27 = textView27;
    this.recyclerView7 = recyclerView7;
    this.linearLayout12 = linearLayout12;
    this.imageView6 = imageView6;
    this.linearLayout13 = linearLayout13;
    this.textView28 = textView28;
    this.frameLayout = frameLayout;
    this.textView29 = textView29;
    this.tableRow = tableRow;
    this.linearLayout14 = linearLayout14;
    this.recyclerView8 = recyclerView8;
    this.recyclerView9 = recyclerView9;
    this.textView30 = textView30;
    this.textView31 = textView31;
    this.textView32 = textView32;
    this.textView33 = textView33;
    this.imageView7 = imageView7;
    this.linearLayout15 = linearLayout15;
    this.textView34 = textView34;
    this.textView35 = textView35;
    this.titleBinding = titleBinding;
    this.recyclerView10 = recyclerView10;
    this.textView36 = textView36;
    this.button8 = button8;
    this.linearLayout16 = linearLayout16;
    this.imageView8 = imageView8;
    this.textView37 = textView37;
    this.divider = divider;
  }

  /**
   * Implementations decide what changes when the view model is replaced.
   */
  public abstract void setViewModel(ProductDetailsViewModel viewModel);

}
