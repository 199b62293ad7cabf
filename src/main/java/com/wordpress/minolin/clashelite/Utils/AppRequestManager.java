/*
 * Glide RequestManager subclass that hands out AppRequestBuilder instances. It also makes sure the
 * options it stores are AppRequestOptions. asBitmap, asDrawable and load cast the superclass
 * result, so they depend on Glide routing them through the overridden as.
 */
package com.wordpress.minolin.clashelite.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestManager extends RequestManager {

    public AppRequestManager(Glide glide, Lifecycle lifecycle,
                      RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // glide and context are the fields that the RequestManager base class holds.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    // Overriding to use AppRequestBuilder.
    public AppRequestBuilder<Bitmap> asBitmap() {
        return (AppRequestBuilder<Bitmap>) super.asBitmap();

    }

    // Overriding to use AppRequestBuilder.
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    // Overriding to use AppRequestBuilder.
    @Override
    public AppRequestBuilder<Drawable> load(String model) {
        // The cast holds only when super.load builds its builder through as above.
        return (AppRequestBuilder<Drawable>) super.load(model);
    }

    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        if (requestOptions instanceof AppRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // A plain RequestOptions is copied into a new AppRequestOptions through apply, so
            // every setting is kept and the stored options always have the subtype.
            super.setRequestOptions(new AppRequestOptions().apply(requestOptions));
        }
    }

}
