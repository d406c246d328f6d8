/*
 * Opens the track-selection dialog of PlayerActivity when a view is clicked. The kind chosen at
 * construction decides which label is sent with the stored track list.
 */
package unnamed;

import android.view.View;

import com.bralalin.mobile.videoplayer.PlayerActivity;

import java.util.List;

public final class PlayerTrackClickListener implements View.OnClickListener {
    public final int kind;
    public final PlayerActivity activity;
    public final List tracks;

    public PlayerTrackClickListener(PlayerActivity playerActivity, List list, int i) {
        this.kind = i;
        this.activity = playerActivity;
        this.tracks = list;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 shows the list under "SUBTITLES", and every other kind uses "QUALITIES". The same
        // list object is passed in both cases.
        int kind = this.kind;
        List list = this.tracks;
        PlayerActivity activity = this.activity;
        switch (kind) {
            case 0: {
                int defaultIndex = PlayerActivity.defaultIndex;
                activity.showTrackDialog("SUBTITLES", list);
                return;
            }
            default: {
                int defaultIndex = PlayerActivity.defaultIndex;
                activity.showTrackDialog("QUALITIES", list);
                return;
            }
        }
    }
}
