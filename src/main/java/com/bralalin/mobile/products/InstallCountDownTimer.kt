/*
 * Counts down once a second and writes the remaining time into three number/label pairs of the
 * product details binding. Under one day it shows hours, minutes and seconds; from one day to five
 * days it shows days, hours and minutes. It hides the timer layout at the finish, when all shown
 * units reach zero, or when more than 120 hours remain.
 */
package com.bralalin.mobile.products

import android.os.CountDownTimer
import android.view.View
import com.bralalin.mobile.databinding.ProductDetailsBinding

class InstallCountDownTimer(
    millisUntilFinished: Long,
    private val binding: ProductDetailsBinding
) :
    CountDownTimer(millisUntilFinished, 1000) {
    override fun onFinish() {
        binding.installTimerLayout.visibility = View.GONE
    }

    override fun onTick(millisUntilFinished: Long) {
        // Each unit wraps at the next larger one: 90,061,000 ms gives 1 day, 1 hour (25 % 24), 1
        // minute (1501 % 60) and 1 second (90061 % 60).
        val days = millisUntilFinished / (24 * 60 * 60 * 1000)
        val hours = (millisUntilFinished / (60 * 60 * 1000)) % 24
        val minutes = (millisUntilFinished / (60 * 1000)) % 60
        val seconds = (millisUntilFinished / 1000) % 60
        when {
            (days < 1L) -> {
                // Below one second all three values are zero, so the layout is hidden before
                // onFinish is called.
                if (hours == 0L && minutes == 0L && seconds == 0L) {
                    binding.installTimerLayout.visibility = View.GONE
                    return
                }
                binding.run {
                    ratingView.text = hours.toString()
                    reviewCountView.text = "hours"
                    unitPriceView.text = minutes.toString()
                    taxView.text = "minutes"
                    actionView.text = seconds.toString()
                    actionHintView.text = "seconds"
                }
            }
            (millisUntilFinished > 120 * 60 * 60 * 1000L) -> {
                binding.installTimerLayout.visibility = View.GONE
            }
            else -> {
                binding.run {
                    ratingView.text = days.toString()
                    reviewCountView.text = "days"
                    unitPriceView.text = hours.toString()
                    taxView.text = "hours"
                    actionView.text = minutes.toString()
                    actionHintView.text = "minutes"
                }
            }
        }
    }
}
