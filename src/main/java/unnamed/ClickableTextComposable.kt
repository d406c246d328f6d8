/*
 * Shows a full-width row of body-large text that calls onClick when tapped, but only while enabled
 * is true.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ClickableTextComposable(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // clickable comes before padding, so the 16 dp inset lies inside the touch area and taps on
    // the padding also call onClick.
    Box(
        modifier =
            Modifier
                .clickable(
                    enabled = enabled,
                    onClick = onClick,
                ).fillMaxWidth()
                .padding(16.dp),
    ) {
        Text(text = text, style = MaterialTheme.typography.bodyLarge)
    }
}
