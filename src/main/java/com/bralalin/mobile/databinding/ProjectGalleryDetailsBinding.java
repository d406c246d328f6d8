/*
 * Declares the views of the project gallery details layout and builds a binding from an existing
 * view. bind() looks up five children by id and passes them to ProjectGalleryDetailsBindingImpl
 * with no DataBindingComponent.
 */
package com.bralalin.mobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bralalin.mobile.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class ProjectGalleryDetailsBinding extends ViewDataBinding {
    public static final int GALLERY_FLAGS = 0;
    public final TextView headerText;
    public final RecyclerView photoList;
    public final ViewPager2 photoPager;
    public final TabLayout photoTabs;
    public final TextView footerText;

    public ProjectGalleryDetailsBinding(DataBindingComponent dataBindingComponent, View view, TextView headerText, RecyclerView photoList, ViewPager2 photoPager, TabLayout photoTabs, TextView footerText) {
        // No observable local fields are registered.
        super(view, dataBindingComponent, 0);
        this.headerText = headerText;
        this.photoList = photoList;
        this.photoPager = photoPager;
        this.photoTabs = photoTabs;
        this.footerText = footerText;
    }

    /**
     * The view with id project_description fills the headerText slot. The other ids match the
     * fields of the same name.
     */
    public static ProjectGalleryDetailsBinding bind(View view) {
        return new ProjectGalleryDetailsBindingImpl(null, view,
                RequiredViews.find(view, R.id.project_description),
                RequiredViews.find(view, R.id.photo_list),
                RequiredViews.find(view, R.id.photo_pager),
                RequiredViews.find(view, R.id.photo_tabs),
                RequiredViews.find(view, R.id.footer_text));
    }
}
