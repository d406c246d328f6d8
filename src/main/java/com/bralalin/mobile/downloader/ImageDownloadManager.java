/*
 * Shows remote images in ImageViews. It serves them from a shared bitmap cache when possible and
 * otherwise starts a background download task. The task in flight for a view is kept as that
 * view's tag, so a reused view can cancel a stale download or skip starting a duplicate one.
 * Finished downloads come back through onDownloaded and are stored in the cache under their URL.
 */
package com.bralalin.mobile.downloader;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.bralalin.mobile.R;
import com.bralalin.mobile.cache.Cache;

public class ImageDownloadManager implements ImageDownloadListener {
    private Cache<String, Bitmap> bitmapCache;

    public ImageDownloadManager(final Cache<String, Bitmap> bitmapCache) {
        this.bitmapCache = bitmapCache;
    }

    public void downloadAndShow(final ImageView imageView, final String imageURL, final int defaultImageResourceId) {
        // A null or empty URL leaves the view unchanged.
        if (imageURL == null || imageURL.equals("")) {
            return;
        }

        Bitmap bitmap = bitmapCache.get(imageURL);
        if (bitmap != null) {
            // On a cache hit, any pending download of a different URL on this view is cancelled,
            // so its late result cannot overwrite the cached image.
            cancelPotentialDownload(imageView, imageURL);
            imageView.setImageBitmap(bitmap);
        } else {
            startImageDownload(imageView, imageURL, defaultImageResourceId);
        }
    }

    private void startImageDownload(ImageView imageView, String imageURL, int deafultImageResourceId) {
        if (cancelPotentialDownload(imageView, imageURL)) {
            ImageDownloaderTask imageDownloaderTask = new ImageDownloaderTask(
                    imageView, imageURL, this);
            // The tag is set before execute so a later call for this view finds the running task.
            imageView.setTag(imageDownloaderTask);
            imageView.setImageResource(deafultImageResourceId);
            imageDownloaderTask.execute();
        }
    }

    private boolean cancelPotentialDownload(final ImageView imageView, final String imageURL) {
        // The tag must be null or an ImageDownloaderTask, because any other tag object makes this
        // cast throw.
        ImageDownloaderTask imageDownloaderTask = (ImageDownloaderTask) imageView.getTag();
        if (imageDownloaderTask == null) {
            return true;
        }

        // Returns false while a task for the same URL is still running, so no second download
        // starts. A finished task, or one for another URL, is cancelled and replaced.
        if (imageDownloaderTask.isDownloading(imageURL)
                && imageDownloaderTask.getStatus() != AsyncTask.Status.FINISHED) {
            return false;
        }

        imageDownloaderTask.cancel(true);
        return true;
    }

    @Override
    public void onDownloaded(final String imageURL, final Bitmap bitmap) {
        bitmapCache.put(imageURL, bitmap);
    }

    public void stop() {

    }

    public void downloadAndShow(final ImageView imageView, final String imageURL) {
        downloadAndShow(imageView, imageURL, R.drawable.save_big_money_icon);
    }
}
