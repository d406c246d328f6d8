/*
 * Click listener for the video player's controls, one action per kind: kind 0 toggles play and
 * pause, kind 1 toggles mute, kind 2 retries after an error or restarts after the end, and any
 * other kind acts as back. Kinds 0 to 2 reach the single Player held by the PlayerRepository of
 * the activity's PlayerViewModel, and kinds 0 and 2 read playback state from the view model's
 * state LiveData.
 */
package unnamed;

import android.view.View;

import androidx.media3.common.BasePlayer;
import androidx.media3.common.Player;

import com.bralalin.mobile.videoplayer.PlayerActivity;
import com.bralalin.mobile.videoplayer.PlayerViewModel;
import com.bralalin.mobile.videoplayer.repository.PlayerRepository;
import com.bralalin.mobile.videoplayer.util.CustomPlaybackState;

public final class PlayerControlsClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    public final int kind;

    public PlayerControlsClickListener(PlayerActivity playerActivity, int kind) {
        this.kind = kind;
        this.activity = playerActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        PlayerActivity playerActivity = this.activity;
        switch (i) {
            case 0: {
                int defaultIndex = PlayerActivity.defaultIndex;
                PlayerViewModel viewModel = playerActivity.getViewModel();
                // While the state is ERROR the toggle is skipped; a null state is not ERROR, so it
                // still flips playWhenReady.
                if (viewModel.getStateLiveData().getValue() != CustomPlaybackState.ERROR) {
                    PlayerRepository playerRepository = viewModel.getPlayerRepository();
                    playerRepository.getPlayer().setPlayWhenReady(!playerRepository.getPlayer().getPlayWhenReady());
                }
                return;
            }
            case 1: {
                int defaultIndex = PlayerActivity.defaultIndex;
                PlayerViewModel viewModel = playerActivity.getViewModel();
                PlayerRepository playerRepository = viewModel.getPlayerRepository();
                // Toggle between silent and full volume, then publish whether it is now muted
                playerRepository.getPlayer().setVolume(playerRepository.getPlayer().getVolume() == 0.0F ? 1.0F : 0.0F);
                // Any non-zero volume counts as unmuted, so 0.4 becomes 0.0 and publishes true,
                // and 0.0 becomes 1.0 and publishes false; an earlier partial level is not
                // restored. The flag is read back from the player after the change.
                viewModel.getMuteLiveData().setValue(playerRepository.getPlayer().getVolume() == 0.0F);
                return;
            }
            case 2: {
                int defaultIndex = PlayerActivity.defaultIndex;
                PlayerViewModel viewModel = playerActivity.getViewModel();
                PlayerRepository playerRepository = viewModel.getPlayerRepository();
                CustomPlaybackState state = viewModel.getStateLiveData().getValue();
                int stateCase;
                // ERROR retries (1), ENDED starts over (2); any other or a null state is ignored.
                if (state == CustomPlaybackState.ERROR) {
                    stateCase = 1;
                } else if (state == CustomPlaybackState.ENDED) {
                    stateCase = 2;
                } else {
                    stateCase = -1;
                }
                if (stateCase != 1) {
                    if (stateCase == 2) {
                        BasePlayer basePlayer = (BasePlayer) playerRepository.getPlayer();
                        // Back to the default position of the current item.
                        basePlayer.seekToDefaultPosition();
                    }
                } else {
                    // prepare() runs before setPlayWhenReady(true) on the same player.
                    Player player = playerRepository.getPlayer();
                    player.prepare();
                    player.setPlayWhenReady(true);
                }
                return;
            }
            default: {
                int defaultIndex = PlayerActivity.defaultIndex;
                // The default branch covers kind 3 and any value outside 0 to 2.
                playerActivity.onBackPressed();
                return;
            }
        }
    }
}
