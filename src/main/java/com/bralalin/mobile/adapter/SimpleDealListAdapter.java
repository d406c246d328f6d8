/*
 * Binds a Deals collection to list rows and fetches each row's thumbnail through an
 * ImageDownloadManager built over the caller's bitmap cache. getView reuses a recycled row or
 * inflates a new one and stores a ViewHolder with its child views in the row's tag.
 * populateDataInView then fills the three text fields and hands the thumbnail view and URL to the
 * download manager. Text values that are null or empty hide their view instead of leaving a blank
 * line. The owner calls stop when the list is finished so the download manager is stopped too.
 */
package com.bralalin.mobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralalin.mobile.R;
import com.bralalin.mobile.cache.Cache;
import com.bralalin.mobile.downloader.ImageDownloadManager;
import com.bralalin.mobile.model.Deal;
import com.bralalin.mobile.model.Deals;

public class SimpleDealListAdapter extends BaseAdapter {

    private Deals deals;
    private ImageDownloadManager imageDownloadManager;
    private LayoutInflater layoutInflater;

    public SimpleDealListAdapter(final Context context, final Deals deals, final Cache<String, Bitmap> cache) {
        this.deals = deals;
        layoutInflater = LayoutInflater.from(context);
        // One manager is created per adapter over the passed-in cache, so bitmaps already held
        // there can be reused by every row.
        imageDownloadManager = new ImageDownloadManager(cache);
    }

    public int getCount() {
        return deals.size();
    }

    public Object getItem(final int position) {
        return deals.get(position);
    }

    public long getItemId(final int position) {
        // The position doubles as the id, so ids change whenever the deals are reordered.
        return position;
    }

    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View listView = convertView;
        // Only newly inflated rows get a holder; recycled rows already carry one in their tag, and
        // populateDataInView casts that tag without checking.
        if (listView == null) {
            listView = layoutInflater.inflate(R.layout.list_deal, null);
            listView.setTag(initializeViewHolder(listView));
        }
        populateDataInView(position, listView);
        return listView;
    }

    private void populateDataInView(final int position, final View view) {
        final ViewHolder viewHolder = (ViewHolder) view.getTag();
        final Deal deal = deals.get(position);
        showTextInView(viewHolder.dealTitle, deal.getTitle());
        showTextInView(viewHolder.saleEndsDate, deal.getSaleDates());
        showTextInView(viewHolder.salePrice, deal.getSalePrice());
        // Every bind, including rebinding a recycled row, passes the same ImageView again with the
        // current deal's URL.
        imageDownloadManager.downloadAndShow(viewHolder.thumbnailImage, deal.getAbsoluteThumbnailURL());
    }

    private void showTextInView(TextView view, String elementText) {
        // Null and "" both collapse the view with GONE so it takes no space. Any other text, even
        // whitespace, is shown and set VISIBLE again, which a recycled row needs after an earlier
        // deal hid that field.
        if (elementText != null && !elementText.equals("")) {
            view.setText(elementText);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private ViewHolder initializeViewHolder(final View view) {
        final ViewHolder viewHolder = new ViewHolder();
        viewHolder.dealTitle = (TextView) view.findViewById(R.id.deal_title);
        viewHolder.saleEndsDate = (TextView) view.findViewById(R.id.sale_ends_date);
        viewHolder.thumbnailImage = (ImageView) view.findViewById(R.id.thumbnail_image);
        viewHolder.salePrice = (TextView) view.findViewById(R.id.sale_price);
        return viewHolder;
    }

    public void stop() {
        imageDownloadManager.stop();
    }

    static class ViewHolder {
        TextView dealTitle;
        TextView saleEndsDate;
        ImageView thumbnailImage;
        TextView salePrice;

    }
}
