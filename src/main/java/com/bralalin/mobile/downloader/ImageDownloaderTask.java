/*
 * Downloads one image on a background thread through the shared HTTP gateway. Back on the UI
 * thread, it hands the result to the listener and then shows it in the view. The view is held by a
 * weak reference, so a pending download does not keep a discarded view alive. Cancellation or a
 * null bitmap skips both the listener and the view.
 */
package com.bralalin.mobile.downloader;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.bralalin.mobile.gateway.HttpGateway;

import java.lang.ref.WeakReference;

public class ImageDownloaderTask extends AsyncTask<Void, Void, Bitmap> {
    private WeakReference<ImageView> imageViewWeakReference;
    private String imageURL;
    private ImageDownloadListener imageDownloadListener;

    public ImageDownloaderTask(final ImageView imageView, final String imageURL, final ImageDownloadListener imageDownloadListener) {
        this.imageURL = imageURL;
        this.imageDownloadListener = imageDownloadListener;
        this.imageViewWeakReference = new WeakReference<ImageView>(imageView);
    }

	@Override
	protected Bitmap doInBackground(Void... params) {
		return downloadImage(imageURL);
	}

	private Bitmap downloadImage(final String imageURL) {
		return HttpGateway.getInstance().getResponseAsBitmap(imageURL);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		super.onPostExecute(bitmap);
		if (isCancelled() || bitmap == null)
			return;

        this.imageDownloadListener.onDownloaded(imageURL, bitmap);

		// The view is looked up only after the listener has run, so the bitmap still reaches the
		// cache even if the view has been collected.
		if (imageViewWeakReference != null) {
			ImageView imageView = imageViewWeakReference.get();
            if (imageView != null && !isCancelled())
                imageView.setImageBitmap(bitmap);
		}
	}

	public boolean isDownloading(final String imageURL) {
		return this.imageURL.equals(imageURL);
	}

}
