/*
 * Glide RequestBuilder subclass whose setters return AppRequestBuilder, so chained calls keep this
 * type. The diskCacheStrategy, placeholder and error methods first make sure the builder's options
 * are AppRequestOptions, then set the value on them. The other overrides only cast the superclass
 * result. Instances come from AppRequestManager.as.
 */
package com.wordpress.minolin.clashelite.Utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable{

    /**
     * Package-private, so only code in this package, such as AppRequestManager.as, can build one.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * When the current options are not yet AppRequestOptions, they are copied into a new instance
     * first. Either way requestOptions ends up holding an AppRequestOptions, and earlier settings are kept.
     */
    public AppRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        if (getMutableOptions() instanceof AppRequestOptions) {
            requestOptions = ((AppRequestOptions) getMutableOptions()).diskCacheStrategy(strategy);
        } else {
            requestOptions = new AppRequestOptions().apply(requestOptions).diskCacheStrategy(strategy);
        }
        return this;
    }

    /**
     * Uses the same wrap-then-set rule. For example, if the options are a plain RequestOptions
     * with a disk strategy already set, apply copies that strategy into the new AppRequestOptions,
     * so both the strategy and the placeholder end up set.
     */
    public AppRequestBuilder<TranscodeType> placeholder(int resourceId) {
        if (getMutableOptions() instanceof AppRequestOptions) {
            requestOptions = ((AppRequestOptions) getMutableOptions()).placeholder(resourceId);
        } else {
            requestOptions = new AppRequestOptions().apply(requestOptions).placeholder(resourceId);
        }
        return this;
    }

    /**
     * Same wrap-then-set rule, so requestOptions always holds AppRequestOptions afterwards.
     */
    public AppRequestBuilder<TranscodeType> error(int resourceId) {
        if (getMutableOptions() instanceof AppRequestOptions) {
            requestOptions = ((AppRequestOptions) getMutableOptions()).error(resourceId);
        } else {
            requestOptions = new AppRequestOptions().apply(requestOptions).error(resourceId);
        }
        return this;
    }

    @Override
    public AppRequestBuilder<TranscodeType> apply(RequestOptions options) {
        // The cast relies on super.apply returning this same builder. The thumbnail and load
        // overrides below rely on the same thing.
        return (AppRequestBuilder<TranscodeType>) super.apply(options);
    }

    @Override
    public AppRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        return (AppRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(Object model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public AppRequestBuilder<TranscodeType> load(String model) {
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    public AppRequestBuilder<TranscodeType> copy() {
        // The cast holds only when super.clone() returns this builder's class.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

}
