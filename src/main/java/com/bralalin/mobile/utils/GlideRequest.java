/*
 * Subclasses Glide's RequestBuilder so chained request and option calls keep returning
 * GlideRequest. Nearly every override calls a superclass method and casts the result. C calls B, P
 * and Q call R, b() and I_2() share super.I_2(), and clone(), d_3() and K_2() share super.K_2().
 * GlideRequests creates these builders through its i() method.
 */
package com.bralalin.mobile.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.signature.ObjectKey;
import com.bralalin.mobile.products.ProductDetailsImageViewHolder$loadView$listener$1;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    @Override
    public final BaseRequestOptions C(BitmapTransformation bitmapTransform) {
        // Passes the transformation to B with true instead of the superclass C.
        return (GlideRequest) B(bitmapTransform, true);
    }

    @Override
    public final BaseRequestOptions G() {
        return (GlideRequest) super.G();
    }

    @Override
    public final RequestBuilder H(RequestListener targetListener) {
        return (GlideRequest) super.H(targetListener);
    }

    @Override
    public final RequestBuilder I_2(BaseRequestOptions options) {
        return (GlideRequest) super.I_2(options);
    }

    @Override
    public final RequestBuilder K_2() {
        return (GlideRequest) super.K_2();
    }

    @Override
    public final RequestBuilder N(ProductDetailsImageViewHolder$loadView$listener$1 targetListener) {
        // Accepts only the product-details image listener type and passes it to the superclass N.
        return (GlideRequest) super.N(targetListener);
    }

    @Override
    public final RequestBuilder O(Bitmap bitmap) {
        return (GlideRequest) super.O(bitmap);
    }

    @Override
    public final RequestBuilder P(GifDecoder gifDecoder) {
        // P and Q both hand their argument to R rather than to the superclass method of the same
        // name, so both argument types go through one method.
        return (GlideRequest) R(gifDecoder);
    }

    @Override
    public final RequestBuilder Q(String string) {
        return (GlideRequest) R(string);
    }

    @Override
    public final RequestBuilder T(DrawableTransitionOptions transition) {
        return (GlideRequest) super.T(transition);
    }

    @Override
    public final BaseRequestOptions b(BaseRequestOptions options) {
        // Routes to super.I_2() instead of super.b(), so b() and I_2() on this builder reach the
        // same superclass code.
        return (GlideRequest) super.I_2(options);
    }

    @Override
    public final Object clone() {
        // clone() and d_3() both call super.K_2(), the method K_2() itself wraps, so all three
        // reach one superclass path and return its result as GlideRequest.
        return (GlideRequest) super.K_2();
    }

    @Override
    public final BaseRequestOptions d_3() {
        return (GlideRequest) super.K_2();
    }

    @Override
    public final BaseRequestOptions e(Class cls) {
        return (GlideRequest) super.e(cls);
    }

    @Override
    public final BaseRequestOptions f(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequest) super.f(diskCacheStrategy);
    }

    @Override
    public final BaseRequestOptions g() {
        return (GlideRequest) super.g();
    }

    @Override
    public final BaseRequestOptions h(DownsampleStrategy strategy) {
        return (GlideRequest) super.h(strategy);
    }

    @Override
    public final BaseRequestOptions i() {
        return (GlideRequest) super.i();
    }

    @Override
    public final BaseRequestOptions j() {
        return (GlideRequest) super.j();
    }

    @Override
    public final BaseRequestOptions m() {
        // Sets the inherited flag t and returns this without calling the superclass.
        t = true;
        return this;
    }

    @Override
    public final BaseRequestOptions n() {
        return (GlideRequest) super.n();
    }

    @Override
    public final BaseRequestOptions o() {
        return (GlideRequest) super.o();
    }

    @Override
    public final BaseRequestOptions p() {
        return (GlideRequest) super.p();
    }

    @Override
    public final BaseRequestOptions r(int width, int height) {
        return (GlideRequest) super.r(width, height);
    }

    @Override
    public final BaseRequestOptions s(Drawable drawable) {
        return (GlideRequest) super.s(drawable);
    }

    @Override
    public final BaseRequestOptions t(Priority priority) {
        return (GlideRequest) super.t(priority);
    }

    @Override
    public final BaseRequestOptions w(Option option, Object value) {
        return (GlideRequest) super.w(option, value);
    }

    @Override
    public final BaseRequestOptions x(ObjectKey objectKey) {
        return (GlideRequest) super.x(objectKey);
    }

    @Override
    public final BaseRequestOptions y() {
        return (GlideRequest) super.y();
    }

    @Override
    public final BaseRequestOptions z(boolean flag) {
        return (GlideRequest) super.z(flag);
    }

    /**
     * Passes its four arguments straight to RequestBuilder; GlideRequests.i() calls it with its
     * inherited a and b and with itself as the manager.
     */
    public GlideRequest(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }
}
