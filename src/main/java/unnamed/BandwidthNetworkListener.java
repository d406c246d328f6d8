package unnamed;

import androidx.media3.common.util.NetworkTypeObserver;
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

/**
 * It forwards network type changes to the bandwidth meter it was built with.
 */
public final class BandwidthNetworkListener implements NetworkTypeObserver.Listener {
    public final /* synthetic */ DefaultBandwidthMeter bandwidthMeter;

    public /* synthetic */ BandwidthNetworkListener(DefaultBandwidthMeter defaultBandwidthMeter) {
        this.bandwidthMeter = defaultBandwidthMeter;
    }

    @Override
    public final void onNetworkTypeChanged(int networkType) {
        this.bandwidthMeter.onNetworkTypeChanged(networkType);
    }
}
