/*
 * Shows a chosen date as formatted text beside a calendar icon, and tapping the row opens the
 * platform date dialog. The text starts as the current date, and no callback fires until the user
 * picks a date. Each pick rebuilds the date at midnight, formats it with the same MMMDDYYYY
 * pattern, stores it in remembered state for display and passes that string to `onDateSelected`.
 * The dialog opens on today and cannot go past the moment the calendar was read.
 */
package com.bralalin.mobile.view.composables

import android.app.DatePickerDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bralalin.mobile.R
import core.utils.DateFormatType
import core.utils.formatLocalDateTime
import core.utils.getCurrentDateTime
import kotlinx.datetime.LocalDateTime
import java.util.Calendar
import unnamed.ValueUtils

@Composable
fun DatePicker(
    onDateSelected: (String) -> Unit,
) {
    val context = LocalContext.current

    // Read again on every composition; it gives both the dialog's starting day and its upper
    // limit.
    val calendar = Calendar.getInstance()
    // Remembered so the displayed text survives recomposition; the initial value never reaches the
    // callback.
    val selectedDate = remember { mutableStateOf(getCurrentDateTime().formatLocalDateTime(DateFormatType.MMMDDYYYY)) }
    val datePickerDialog = DatePickerDialog(
        context, remember(onDateSelected) {
            DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                // DatePicker months are zero-based
                selectedDate.value =
                    LocalDateTime(year, month + 1, dayOfMonth, 0, 0).formatLocalDateTime(DateFormatType.MMMDDYYYY)
                // The caller gets the same formatted string that is shown, not a date object.
                onDateSelected(selectedDate.value)
            }
        }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
    )
    // Days later than the current instant are disabled in the dialog.
    datePickerDialog.datePicker.maxDate = calendar.timeInMillis



    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .padding(start = 16.dp)
            .clickable {
                // The whole padded row is the tap target, not just the text or icon.
                datePickerDialog.show()
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = selectedDate.value,
            modifier = Modifier
                .background(Color(ValueUtils.getColorValue(R.color.textColor_light).toULong()), RoundedCornerShape(12.dp))
                .padding(horizontal = 16.dp, vertical = 10.dp),
            color = Color(ValueUtils.getColorValue(R.color.text_primary).toULong()),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
        )
        // Tinted with the brand color and placed 16dp after the date text.
        Icon(
            painter = painterResource(R.drawable.icon_calender), contentDescription = "Calander Image",
            modifier = Modifier.padding(start = 16.dp),
            tint = Color(ValueUtils.getColorValue(R.color.brand_primary).toULong())
        )
    }
}
