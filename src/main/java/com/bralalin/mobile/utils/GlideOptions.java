/*
 * Subclasses Glide's RequestOptions so chained option calls return GlideOptions. Most overrides
 * call the superclass method and cast its result to GlideOptions; C goes through B, clone() goes
 * through d_3(), and m() sets a flag itself. GlideRequests uses applyOptions() to turn other
 * RequestOptions into this type.
 */
package com.bralalin.mobile.utils;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Each cast throws ClassCastException if the superclass call returns an object that is not a
 * GlideOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
    @Override
    public final BaseRequestOptions C(BitmapTransformation bitmapTransform) {
        // Calls B with true instead of the superclass C, then casts the result.
        return (GlideOptions) B(bitmapTransform, true);
    }

    @Override
    public final BaseRequestOptions G() {
        return (GlideOptions) super.G();
    }

    /**
     * Same superclass call as b(), under a readable public name; GlideRequests.t() calls it on a
     * new instance to convert other option objects.
     */
    public final GlideOptions applyOptions(BaseRequestOptions options) {
        return (GlideOptions) super.b(options);
    }

    @Override
    public final BaseRequestOptions b(BaseRequestOptions options) {
        return (GlideOptions) super.b(options);
    }

    @Override
    public final BaseRequestOptions c() {
        return (GlideOptions) super.c();
    }

    @Override
    public final Object clone() {
        // Routes through the superclass d_3() rather than Object.clone(), so it takes the same
        // path as d_3() below.
        return (GlideOptions) super.d_3();
    }

    @Override
    public final BaseRequestOptions d_3() {
        return (GlideOptions) super.d_3();
    }

    @Override
    public final BaseRequestOptions e(Class requestType) {
        return (GlideOptions) super.e(requestType);
    }

    @Override
    public final BaseRequestOptions f(DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.f(diskCacheStrategy);
    }

    @Override
    public final BaseRequestOptions h(DownsampleStrategy strategy) {
        return (GlideOptions) super.h(strategy);
    }

    @Override
    public final BaseRequestOptions i() {
        return (GlideOptions) super.i();
    }

    @Override
    public final BaseRequestOptions m() {
        // Sets the inherited flag t and returns this directly, without calling the superclass as
        // the other overrides do.
        t = true;
        return this;
    }

    @Override
    public final BaseRequestOptions n() {
        return (GlideOptions) super.n();
    }

    @Override
    public final BaseRequestOptions o() {
        return (GlideOptions) super.o();
    }

    @Override
    public final BaseRequestOptions p() {
        return (GlideOptions) super.p();
    }

    @Override
    public final BaseRequestOptions r(int width, int height) {
        return (GlideOptions) super.r(width, height);
    }

    @Override
    public final BaseRequestOptions s(Drawable drawable) {
        return (GlideOptions) super.s(drawable);
    }

    @Override
    public final BaseRequestOptions t(Priority priority) {
        return (GlideOptions) super.t(priority);
    }

    @Override
    public final BaseRequestOptions w(Option option, Object value) {
        return (GlideOptions) super.w(option, value);
    }

    @Override
    public final BaseRequestOptions x(ObjectKey objectKey) {
        return (GlideOptions) super.x(objectKey);
    }

    @Override
    public final BaseRequestOptions y() {
        return (GlideOptions) super.y();
    }

    @Override
    public final BaseRequestOptions z(boolean flag) {
        return (GlideOptions) super.z(flag);
    }
}
