/*
 * Subclasses Glide's RequestManager so the builders it hands out are GlideRequest instances and
 * its default options are GlideOptions. i() is the factory, k() asks it for a Drawable builder,
 * and the other builder methods cast what the superclass returns.
 */
package com.bralalin.mobile.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
    @Override
    public final RequestBuilder i(Class cls) {
        // Builds each request from the inherited a and b and this manager, so every builder from
        // i() is a GlideRequest.
        return new GlideRequest<>(a, this, cls, b);
    }

    @Override
    public final RequestBuilder j() {
        return (GlideRequest) super.j();
    }

    @Override
    public final RequestBuilder k() {
        return (GlideRequest) i(Drawable.class);
    }

    @Override
    public final RequestBuilder l() {
        return (GlideRequest) super.l();
    }

    @Override
    public final RequestBuilder p(Bitmap bitmap) {
        return (GlideRequest) super.p(bitmap);
    }

    @Override
    public final RequestBuilder q(String string) {
        return (GlideRequest) super.q(string);
    }

    @Override
    public final void t(RequestOptions defaultOptions) {
        // super.t() receives a GlideOptions on both branches, because other options are first
        // passed to applyOptions() on a new GlideOptions.
        if (defaultOptions instanceof GlideOptions) {
            super.t(defaultOptions);
        } else {
            super.t(new GlideOptions().applyOptions(defaultOptions));
        }
    }

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }
}
