package unnamed;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.media3.common.BasePlayer;
import androidx.media3.common.Player;

import com.bralalin.mobile.videoplayer.PlayerActivity;
import com.bralalin.mobile.videoplayer.PlayerViewModel;
import com.bralalin.mobile.videoplayer.repository.PlayerRepository;
import com.bralalin.mobile.videoplayer.util.CustomPlaybackState;

/**
 * Kinds 0 and 2 act on playback, kind 1 on volume, and any other kind acts as back.
 */
public final class PlayerControlsClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    public final int kind;

    public PlayerControlsClickListener(PlayerActivity playerActivity, int i) {
        this.kind = i;
        this.activity = playerActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        PlayerActivity playerActivity = this.activity;
        switch (i) {
            case 0: {
                int i2 = PlayerActivity.defaultIndex;
                PlayerViewModel viewModel = playerActivity.getViewModel();
                // While the state is ERROR this button does nothing.
                if (viewModel.stateLiveData.getValue() != CustomPlaybackState.ERROR) {
                    PlayerRepository playerRepository = viewModel.playerRepository;
                    playerRepository.getPlayer().t(!playerRepository.getPlayer().h());
                }
                return;
            }
            case 1: {
                int i3 = PlayerActivity.defaultIndex;
                PlayerViewModel viewModel = playerActivity.getViewModel();
                // The check is an exact compare with 0.0F. Any other volume, e.g. 0.5, goes to
                // 0.0, and only 0.0 goes back to 1.0.
                PlayerRepository playerRepository = viewModel.playerRepository;
                // Toggle between silent and full volume, then publish whether it is now muted
                playerRepository.getPlayer().r(playerRepository.getPlayer().o() == 0.0F ? 1.0F : 0.0F);
                ((MutableLiveData) viewModel.mutedState.getValue()).setValue(playerRepository.getPlayer().o() == 0.0F);
                return;
            }
            case 2: {
                int i4 = PlayerActivity.defaultIndex;
                PlayerViewModel viewModel = playerActivity.getViewModel();
                PlayerRepository playerRepository = viewModel.playerRepository;
                CustomPlaybackState state = (CustomPlaybackState) viewModel.stateLiveData.getValue();
                int stateCase;
                // A null state maps to -1, which matches neither branch, so the click is ignored.
                if (state == null) {
                    stateCase = -1;
                } else {
                    stateCase = PlayerViewModel.WhenMappings.$SwitchMap$com$bralalin$mobile$videoplayer$util$CustomPlaybackState[state.ordinal()];
                }
                // 1 and 2 are positions in the generated WhenMappings table, not enum ordinals;
                // they follow the table if CustomPlaybackState is reordered.
                if (stateCase != 1) {
                    if (stateCase == 2) {
                        BasePlayer basePlayer = (BasePlayer) playerRepository.getPlayer();
                        // Passes the index from B() together with the fixed position constant and
                        // false.
                        basePlayer.W(basePlayer.B(), -9223372036854775807L, false);
                    }
                } else {
                    // a() runs before t(true) on the same player.
                    Player player = playerRepository.getPlayer();
                    player.a();
                    ((BasePlayer) player).t(true);
                }
                return;
            }
            default: {
                int i5 = PlayerActivity.defaultIndex;
                // Every kind above 2 acts as the back button.
                playerActivity.onBackPressed();
                return;
            }
        }
    }
}
