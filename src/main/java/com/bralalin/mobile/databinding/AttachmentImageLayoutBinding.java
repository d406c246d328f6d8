/*
 * Holds direct references to the views of the attachment image layout, found by id right after
 * inflation rather than through data binding. inflate() either returns a complete binding or
 * throws, so callers never receive one with a required view missing.
 */
package com.bralalin.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bralalin.mobile.R;

public final class AttachmentImageLayoutBinding implements ViewBinding {
    public final ImageView attachmentImageView;
    public final RelativeLayout attachmentContainer;
    public final ImageView attachmentThumbnail;
    /**
     * The root RelativeLayout fills both this field and attachmentContainer.
     */
    public final RelativeLayout rootLayout;

    public AttachmentImageLayoutBinding(final RelativeLayout rootLayout, final ImageView attachmentImageView,
            final RelativeLayout attachmentContainer, final ImageView attachmentThumbnail) {
        this.rootLayout = rootLayout;
        this.attachmentImageView = attachmentImageView;
        this.attachmentContainer = attachmentContainer;
        this.attachmentThumbnail = attachmentThumbnail;
    }

    public static AttachmentImageLayoutBinding inflate(final LayoutInflater layoutInflater) {
        // Inflated with no parent and left unattached; the caller adds getRoot() to its own
        // hierarchy.
        final View inflate = layoutInflater.inflate(R.layout.attachment_image_layout, null, false);
        // id of the first required view that could not be found
        int id = R.id.attachment_image_view;
        final ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.attachment_image_view);
        if (imageView != null) {
            // The root itself serves as the container; a root of another type throws
            // ClassCastException.
            final RelativeLayout relativeLayout = (RelativeLayout) inflate;
            final ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.attachment_thumbnail);
            if (imageView2 != null) {
                return new AttachmentImageLayoutBinding(relativeLayout, imageView, relativeLayout, imageView2);
            }
            // Reached only when the image view exists but the thumbnail does not; if the image
            // view was missing, id keeps its initial value.
            id = R.id.attachment_thumbnail;
        }
        // Example: a layout lacking attachment_thumbnail produces a message naming that resource's
        // full name.
        final String resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
