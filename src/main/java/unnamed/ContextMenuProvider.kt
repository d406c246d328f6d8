/*
 * Produces values on demand for an Android text context-menu toolbar, with kind choosing which
 * value. Kind 0 returns the menu data and kind 1 returns an anchor Rect. Each of these runs its
 * producer as a block passed to builder.e.e with a label and a member of the toolbar provider,
 * then returns whatever the block stored. Kind 1 delegates to a kind-2 instance, which reads
 * layout coordinates from the toolbar provider and maps them through the data provider.
 */
package unnamed

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.LayoutCoordinatesKt

public final class ContextMenuProvider(
    public val toolbarProvider: AndroidTextContextMenuToolbarProvider,
    public val dataProvider: TextContextMenuDataProvider,
    public val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        when (this.kind) {
            0 -> {
                val builder = this.toolbarProvider
                val dataBuilder = DataProviderLambdas(this.dataProvider, 6)
                // If e.e has not run the block by the time of return, reading result throws
                // UninitializedPropertyAccessException.
                lateinit var result: Any
                builder.e.e("dataBuilder", builder.f) { result = dataBuilder.invoke() }
                return result as TextContextMenuData
            }

            1 -> {
                val builder = this.toolbarProvider
                // Builds a kind-2 instance over the same two providers, so the coordinate work of
                // the else branch runs inside the labelled block.
                val positioner = ContextMenuProvider(builder, this.dataProvider, 2)
                lateinit var result: Any
                builder.e.e("positioner", builder.g) { result = positioner.invoke() }
                return result as Rect
            }

            else -> {
                // The value from c must be LayoutCoordinates, or this throws ClassCastException.
                val coordinates = this.toolbarProvider.c.invoke() as LayoutCoordinates
                // Kind 1 casts this result to Rect, so whatever i returns must be a Rect.
                return this.dataProvider.s0(coordinates).i(LayoutCoordinatesKt.d(coordinates))
            }
        }
    }
}
