/*
 * Final RequestOptions subclass that redeclares option setters to return AppRequestOptions. Each
 * one calls the matching superclass method and casts the result, so a chain of option calls keeps
 * the subtype. Every cast relies on the superclass returning this object or an object of this same
 * class. AppRequestBuilder and AppRequestManager use apply to turn plain RequestOptions into this
 * type.
 */
package com.wordpress.minolin.clashelite.Utils;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable{


    public AppRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    public AppRequestOptions skipMemoryCache(boolean isSkippable) {
        return (AppRequestOptions) super.skipMemoryCache(isSkippable);
    }

    /**
     * Called by AppRequestBuilder.diskCacheStrategy after the builder's options have been wrapped.
     */
    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    /**
     * Takes an int resource id, as do error below and the builder methods that call both.
     */
    public AppRequestOptions placeholder(int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    public AppRequestOptions error(int resourceId) {
        return (AppRequestOptions) super.error(resourceId);
    }

    /**
     * isSkippable is not read, and super.dontAnimate() runs whatever the argument is.
     */
    public AppRequestOptions dontAnimate(boolean isSkippable) {
        return (AppRequestOptions) super.dontAnimate();
    }

    public AppRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    public AppRequestOptions signature(Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @Override
    public AppRequestOptions clone() {
        // This is only a cast, so the result is usable only if super.clone() yields this class.
        return (AppRequestOptions) super.clone();
    }

    /**
     * Stores a typed option value. Y ties the value's type to the Option's type, for example an
     * Option<Boolean> takes a Boolean.
     */
    public <Y> AppRequestOptions set(Option<Y> option, Y value) {
        return (AppRequestOptions) super.set(option, value);
    }

    public AppRequestOptions decode(Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    public AppRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    public  AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    public  AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    public  AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    public AppRequestOptions transform(Transformation<Bitmap> transform) {
        return (AppRequestOptions) super.transform(transform);
    }

    /**
     * Merges the settings of options into this instance. This merge is how the builder and manager
     * convert a plain RequestOptions.
     */
    public AppRequestOptions apply(RequestOptions options) {
        return (AppRequestOptions) super.apply(options);
    }

    /**
     * Like centerCrop, fitCenter and centerInside above, this sets a bitmap transformation through
     * the superclass.
     */
    public  AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    public  AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

}
