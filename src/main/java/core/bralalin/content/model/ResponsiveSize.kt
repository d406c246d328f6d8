/*
 * Global size source; must be assigned before any read, else lateinit throws.
 */
package core.bralalin.content.model

lateinit var sizeProvider: () -> ResponsiveSize
