/*
 * Callback that receives a downloaded bitmap together with the URL it was fetched from.
 */
package com.bralalin.mobile.downloader;

import android.graphics.Bitmap;

public interface ImageDownloadListener {
    public void onDownloaded(final String imageURL, final Bitmap bitmap);
}
