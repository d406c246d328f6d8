/*
 * Key listener for the gift registry creation screen. On any key event it detaches the given text
 * watcher from the primary and secondary input fields found through the activity's binding. It
 * never consumes the event.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bralalin.mobile.giftregistry.features.details.BaseGiftRegistryActivity;
import com.bralalin.mobile.giftregistry.features.details.CreateGiftRegistryActivity;
import com.bralalin.mobile.giftregistry.features.details.CreateGiftRegistryActivity$onCreate$textWatcher$1;

public final class GiftRegistryKeyListener implements View.OnKeyListener {
    public final CreateGiftRegistryActivity activity;
    public final CreateGiftRegistryActivity$onCreate$textWatcher$1 textWatcher;

    public GiftRegistryKeyListener(CreateGiftRegistryActivity createGiftRegistryActivity, CreateGiftRegistryActivity$onCreate$textWatcher$1 createGiftRegistryActivity$onCreate$textWatcher$1) {
        this.activity = createGiftRegistryActivity;
        this.textWatcher = createGiftRegistryActivity$onCreate$textWatcher$1;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        CreateGiftRegistryActivity.Companion companion = CreateGiftRegistryActivity.companion;
        BaseGiftRegistryActivity baseGiftRegistryActivity = this.activity;
        TextView editText = baseGiftRegistryActivity.getBinding().primaryInputLayout.getEditText();
        CreateGiftRegistryActivity$onCreate$textWatcher$1 createGiftRegistryActivity$onCreate$textWatcher$1 = this.textWatcher;
        // Each edit text is null-checked, so a layout without one skips that removal instead of
        // throwing.
        if (editText != null) {
            editText.removeTextChangedListener(createGiftRegistryActivity$onCreate$textWatcher$1);
        }
        TextView editText2 = baseGiftRegistryActivity.getBinding().secondaryInputLayout.getEditText();
        if (editText2 != null) {
            editText2.removeTextChangedListener(createGiftRegistryActivity$onCreate$textWatcher$1);
        }
        // Returning false leaves the key unconsumed, so normal key handling continues. The action
        // is not checked, so the removal runs for both key down and key up, and repeats harmlessly
        // once the watcher is gone.
        return false;
    }
}
