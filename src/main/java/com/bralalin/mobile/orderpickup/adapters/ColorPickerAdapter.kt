/*
 * Shows vehicle colors as a list of cells, each with a name and a swatch image tinted by a
 * gradient of that color's hex values. The first bind turns the cell's image drawable into a 50×50
 * bitmap cached in swatch, and later binds reuse it as the base. For each cell the adapter builds
 * the gradient colors and picks a Porter-Duff blend mode from the color name and whether the cell
 * is selectedPosition. It then sets a new BitmapDrawable drawn by withGradient.
 */
package com.bralalin.mobile.orderpickup.adapters

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBinding
import com.bralalin.mobile.R
import com.bralalin.mobile.databinding.ColorPickerCellBinding
import com.bralalin.mobile.orderpickup.OrderPickUpParked
import com.bralalin.mobile.view.SimpleBoundAdapter
import core.bralalin.orders.model.VehicleColor
import core.utils.resources
import dev.icerock.moko.graphics.Color
import dev.icerock.moko.graphics.colorInt
import unnamed.IndexProvider
import unnamed.SelectionClickListener

class ColorPickerAdapter(
    presenter: OrderPickUpParked,
    val colors: List<VehicleColor>
) : SimpleBoundAdapter<ColorPickerCellBinding>() {
    /**
     * Base bitmap shared by all cells; it is built once from the first bound cell's drawable and
     * is only assigned while null.
     */
    var swatch: Bitmap? = null
    /**
     * Position shown as selected; while null, every cell uses the unselected blend modes.
     */
    var selectedPosition: Int? = null

    override fun createBinding(
        position: Int, inflater: LayoutInflater, parent: ViewGroup
    ): ViewBinding {
        return DataBindingUtil.inflate<ColorPickerCellBinding>(
            inflater, R.layout.color_picker_cell, parent, false
        )
    }

    override fun bindItem(
        binding: ColorPickerCellBinding, position: Int, adapterPosition: IndexProvider
    ) {
        val color = colors[position]

        binding as ColorPickerCellBinding
        val text = binding.nameText
        val image = binding.swatchImage

        text.text = color.display
        // Each hex entry gets a leading # and is parsed with full opacity, so "FF0000" gives
        // opaque red.
        val hexColors = color.hex.map { parseHexColor("#$it").colorInt() }.toTypedArray().toMutableList()
        // A color with no hex values falls back to white, and a single value is doubled because
        // LinearGradient needs at least two colors; ["00FF00"] becomes two greens, a flat fill.
        if (hexColors.isEmpty()) {
            hexColors.add(parseHexColor("#FFFFFF").colorInt())
        }
        if (hexColors.size < 2) {
            hexColors.addAll(hexColors)
        }

        if (swatch == null) {
            // Only the first bind builds the swatch, from whatever drawable that cell's image
            // holds at that moment.
            val drawable = image.drawable
            swatch = if (drawable is BitmapDrawable) {
                when {
                    drawable.bitmap == null -> throw IllegalArgumentException("bitmap is null")
                    // A bitmap already 50×50 is used as is, and others are scaled with filtering,
                    // so every cell blends at the same size.
                    50 == drawable.bitmap.width && 50 == drawable.bitmap.height -> drawable.bitmap
                    else -> Bitmap.createScaledBitmap(
                        /* src = */ drawable.bitmap,
                        /* dstWidth = */ 50,
                        /* dstHeight = */ 50,
                        /* filter = */ true
                    )
                }
            } else {
                // Other drawables are drawn into a new 50×50 bitmap; their bounds are saved and
                // restored afterwards because setBounds changes the drawable the image view still
                // shows.
                val bounds = drawable.bounds
                val left = bounds.left
                val top = bounds.top
                val right = bounds.right
                val bottom = bounds.bottom
                Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).also {
                    drawable.setBounds(0, 0, 50, 50)
                    drawable.draw(Canvas(it))
                    drawable.setBounds(left, top, right, bottom)
                }
            }
        }
        val colorSource = when {
            // Unselected cells named white or other use DST, which leaves the swatch untouched;
            // the rest use SRC_IN, which paints the gradient only where the swatch is opaque.
            // Selected cells use DST_IN for black, OVERLAY for white and other, and MULTIPLY for
            // the rest. startsWith is case-sensitive, so "White" falls into the default branch.
            selectedPosition == null || selectedPosition != position -> {
                when {
                    color.display.startsWith("white") || color.display.startsWith("other") -> PorterDuff.Mode.DST
                    else -> PorterDuff.Mode.SRC_IN
                }
            }

            color.display.startsWith("black") -> PorterDuff.Mode.DST_IN

            color.display.startsWith("white") || color.display.startsWith("other") -> PorterDuff.Mode.OVERLAY

            else -> PorterDuff.Mode.MULTIPLY
        }
        // A new bitmap is drawn on every bind, which leaves the cached swatch unchanged as the
        // base for the next cell.
        image.setImageDrawable(
            BitmapDrawable(
                resources, swatch!!.withGradient(hexColors.toIntArray(), colorSource)
            )
        )
        binding.container.setOnClickListener(SelectionClickListener(this, position, 0))
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    companion object {
        fun parseHexColor(hexColor: String): Color {
            // Expects a leading # followed by hex digits only; any other character makes toLong
            // throw NumberFormatException.
            val cleanHex = hexColor.substring(1) // Remove the leading "#"

            // The OR forces the alpha byte to FF, so "#80FF0000" is still opaque: 0x80FF0000 or
            // 0xFF000000 = 0xFFFF0000, giving red 255, green 0, blue 0 and alpha 255.
            val argb = cleanHex.toLong(16) or 0xFF000000L // Ensure full opacity
            return dev.icerock.moko.graphics.Color(
                ((argb shr 16) and 0xFFL).toInt(), // Red
                ((argb shr 8) and 0xFFL).toInt(),  // Green
                (argb and 0xFFL).toInt(),          // Blue
                (argb shr 24 and 0xFFL).toInt()    // Alpha
            )
        }

        // Draws a copy of this bitmap with a diagonal gradient of the given colors blended in by the mode.
        fun Bitmap.withGradient(colors: IntArray, mode: PorterDuff.Mode): Bitmap {
            val bitmapWidth = this.width
            val bitmapHeight = this.height
            val result = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(result)
            // The source bitmap is drawn first so that the gradient rectangle below blends against
            // it as the destination.
            canvas.drawBitmap(this, 0f, 0f, null)
            val paint = Paint()
            // With null positions the colors are spaced evenly along the line from the top-left to
            // the bottom-right corner.
            paint.shader = LinearGradient(
                0f, 0f, bitmapWidth.toFloat(), bitmapHeight.toFloat(), colors, null, Shader.TileMode.CLAMP
            )
            paint.xfermode = PorterDuffXfermode(mode)
            canvas.drawRect(0f, 0f, bitmapWidth.toFloat(), bitmapHeight.toFloat(), paint)
            return result
        }
    }
}
