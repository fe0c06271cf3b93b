package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.jf.woyo.application.GlideRequests;

/**
 * The app's own request-manager factory for Glide 4.8, written by hand in place of the class Glide's
 * annotation processor would generate (app glue, not a library stand-in). Returned by
 * GeneratedAppGlideModuleImpl, it makes every RequestManager a GlideRequests.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
