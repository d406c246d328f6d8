/*
 * Renders a selection field that opens a modal, scrollable list instead of an inline menu. The
 * outlined text field shows the current item's text, and a transparent clickable surface over it
 * toggles a local expanded flag. While enabled and expanded, a Dialog hosts a LazyColumn that
 * draws each item through itemContent, which defaults to DropdownLabel. Picking an item reports
 * its index and value to onItemSelected and closes the dialog. The caller owns the selection and
 * passes it back in through selectedIndex.
 */
package com.bralalin.mobile.view.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Surface
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T> LargeDropdownMenu(
    modifier: Modifier,
    enabled: Boolean = true,
    label: String,
    items: List<T>,
    selectedIndex: Int,
    onItemSelected: (index: Int, item: T) -> Unit,
    itemToString: (T) -> String? = { it.toString() },
    itemContent:
        @Composable
        (
            item: T,
            isSelected: Boolean,
            itemEnabled: Boolean,
            onClick: () -> Unit,
        ) -> Unit =
            { item, isSelected, itemEnabled, onClick ->
                DropdownLabel(item.toString(), isSelected, itemEnabled, onClick)
            },
) {
    val expanded = remember { mutableStateOf(false) }
    // An index outside the list, such as -1 or items.size, or a null from itemToString, leaves the
    // field text empty.
    val selectedItemText: String = items.getOrNull(selectedIndex)?.let { itemToString(it) } ?: ""

    // Minimum intrinsic height lets the overlay's fillMaxSize take the text field's height instead
    // of growing past it.
    Box(modifier = modifier.height(IntrinsicSize.Min).fillMaxWidth()) {
        @Suppress("KotlinConstantConditions")
        OutlinedTextField(
            value = selectedItemText,
            onValueChange = { },
            enabled = enabled,
            readOnly = false,
            label = { Text(label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
            modifier = Modifier.fillMaxWidth(),
        )
        // Transparent overlay that catches taps on the read-only field and opens the dialog
        Surface(
            color = Color.Transparent,
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(top = 8.dp)
                    .clip(MaterialTheme.shapes.extraSmall)
                    .clickable(enabled = enabled, onClick = { expanded.value = !expanded.value }),
        ) {}
    }
    // The flag is not cleared when enabled becomes false, so it hides the dialog without resetting
    // expanded.
    if (enabled && expanded.value) {
        Dialog(onDismissRequest = { expanded.value = false }) {
            val listState = rememberLazyListState()
            // Keyed on Unit, this runs each time the dialog enters composition, scrolling to the
            // selected row; coerceAtLeast maps a selectedIndex of -1 to row 0.
            LaunchedEffect(Unit) { listState.animateScrollToItem(index = selectedIndex.coerceAtLeast(0)) }
            LazyColumn(state = listState) {
                itemsIndexed(items) { index, item ->
                    val onClick = {
                        onItemSelected(index, item)
                        expanded.value = false
                    }
                    // Every row is passed itemEnabled = true; the default content renders
                    // item.toString(), not itemToString.
                    itemContent(item, index == selectedIndex, true, onClick)
                    // Dividers go only between rows, so three items get two dividers.
                    if (index < items.lastIndex) {
                        Divider(modifier = Modifier.padding(horizontal = 16.dp))
                    }
                }
            }
        }
    }
}

@Composable
fun DropdownLabel(label: String, isSelected: Boolean, enabled: Boolean, onClick: () -> Unit) {
    val color =
        when {
            // Disabled is checked first, so a disabled selected row still gets the dimmed 0.38
            // alpha rather than the primary color.
            !enabled -> MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
            isSelected -> MaterialTheme.colorScheme.primary.copy(alpha = 1f)
            else -> MaterialTheme.colorScheme.onSurface.copy(alpha = 1f)
        }
    // Text takes its color from LocalContentColor when none is given, so providing it here applies
    // the chosen color.
    CompositionLocalProvider(LocalContentColor provides color) {
        Text(modifier = Modifier.clickable(enabled = enabled, onClick = onClick), text = label)
    }
}
