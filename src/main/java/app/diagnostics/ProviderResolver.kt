/*
 * Maps each datum to the adapter of the provider that supplies it, loads batches of data through a
 * grouped loader inside withContext(Dispatchers.a), and turns a requesting provider's raw values
 * into ResolutionFailure results coerced to each datum's declared type. registerProviders must run
 * before loading, because loadGrouped reads the adapter list and datum map that it fills. resolve
 * wraps a single datum in a one-key batch. resolveAll instead asks the requesting provider
 * directly and sends each value through resolveOne's type checks and coercions. Any throw inside
 * resolveOne, including a failed coercion, is caught and returned as a value.
 */
package app.diagnostics

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.typeOf

internal class ProviderResolver() {

    /**
     * Holds every adapter ever registered, in registration order, including several adapters for
     * the same datum.
     */
    private val adapters: MutableList<ProviderAdapter> = mutableListOf()
    /**
     * Maps each datum to the adapter of the last registered provider that declares it.
     */
    private val adapterByDatum: MutableMap<DataDatum, ProviderAdapter> = mutableMapOf()

    fun registerProviders(providers: List<DataProvider>) {
        providers.forEach { provider ->
            ProviderAdapter(provider = provider).also {
                adapters += it
                // A datum declared by two providers maps to whichever is registered later, while
                // the earlier adapter stays in adapters.
                provider.providedData().forEach { datum ->
                    adapterByDatum[datum] = it
                }
            }
        }
    }

    suspend fun resolve(datum: DataDatum): Any? {
        // Loads a batch of one, so resolving X loads keys [X] and reads X back from the grouped
        // result.
        val values: GroupedValues = loadGrouped(keys = listOf(datum))
        return values.valueFor(datum)
    }

    suspend fun resolveAll(
        referencedData: List<DataDatum>,
        requestingProvider: DataProvider
    ): List<Pair<DataDatum, ResolutionFailure>> {
        // The output keeps the order of referencedData, with one pair per entry and duplicates
        // included. Values come from requestingProvider, not from the registered adapters.
        return referencedData.map { datum ->
            datum to resolveOne(datum = datum, requestingProvider = requestingProvider)
        }
    }

    suspend fun loadGrouped(keys: List<DataDatum>): GroupedValues {
        return withContext(Dispatchers.a) {
            // toList takes a snapshot, so providers registered during this load don't change the
            // list it sees. adapterByDatum is passed without a copy.
            val adapters: List<ProviderAdapter> = adapters.toList()

            val groupedItemLoader: GroupedItemsLoader = GroupedItemsLoader(
                allKeys = keys,
                resolver = PlatformProviderResolver(
                    adapters = adapters,
                    adapterByDatum = adapterByDatum
                )
            )

            // load must finish before allValues is read.
            groupedItemLoader.load()
            groupedItemLoader.allValues
        }
    }

    private suspend fun resolveOne(
        datum: DataDatum,
        requestingProvider: DataProvider
    ): ResolutionFailure {

        return try {
            // A returned ResolutionFailure passes through unchanged, and a returned Exception is
            // wrapped rather than thrown.
            when (val value: Any? = requestingProvider.provide(datum)) {
                is ResolutionFailure -> value
                is Exception -> ResolutionFailure.factory(value)
                else -> {
                    val targetClazz: KType = datum.type
                    val coerced: Any? = when (value) {
                        null -> {
                            // Null is accepted only when the datum type is nullable. For a
                            // non-null type such as String, the throw below lands in the catch and
                            // becomes a failure.
                            if (targetClazz.isMarkedNullable.not()) {
                                throw IllegalStateException(
                                    "DataProvider ${requestingProvider::class} produced a `null` " +
                                            "value for for datum $datum, which cannot be null."
                                )
                            }
                            null
                        }

                        else -> {
                            when {
                                // Both the nullable and non-null forms are compared because KType
                                // equality includes nullability. Any non-String value becomes its
                                // toString, so 5 gives "5".
                                targetClazz == stringType || targetClazz == nullableStringType -> {
                                    if (value !is String) {
                                        Loggers.logger.log(
                                            "DataProvider ${requestingProvider::class} produced a ${value::class} " +
                                                    "($value) when a ${String::class} was required. Attempting coercion."
                                        )
                                        value.toString()
                                    } else {
                                        value
                                    }
                                }

                                targetClazz == intType || targetClazz == nullableIntType -> {
                                    if (value !is Int) {
                                        Loggers.logger.log(
                                            "DataProvider ${requestingProvider::class} produced a ${value::class} " +
                                                    "($value) when a ${Int::class} was required. Attempting coercion."
                                        )
                                        coerceInt(
                                            value = value,
                                            provider = requestingProvider,
                                            datum = datum
                                        )
                                    } else {
                                        value
                                    }
                                }

                                targetClazz == longType || targetClazz == nullableLongType -> {
                                    if (value !is Long) {
                                        logCoercion(
                                            provider = requestingProvider,
                                            value = value,
                                            fromKClass = Long::class
                                        )
                                        coerceLong(
                                            value = value,
                                            provider = requestingProvider,
                                            datum = datum
                                        )
                                    } else {
                                        value
                                    }
                                }

                                targetClazz == booleanType || targetClazz == nullableBooleanType -> {
                                    if (value !is Boolean) {
                                        logCoercion(
                                            provider = requestingProvider,
                                            value = value,
                                            fromKClass = Boolean::class
                                        )
                                        // Only Strings convert. toBooleanStrict accepts exactly
                                        // "true" or "false" and throws on anything else, such as
                                        // "TRUE" or "1". Numbers reach the throw below.
                                        if (value !is String) {
                                            throw IllegalStateException(
                                                "For $datum, DataProvider ${requestingProvider::class} " +
                                                        "produced a ${value::class} value when an " +
                                                        "${Boolean::class} was required. " +
                                                        "Coercion is not possible."
                                            )
                                        }
                                        value.toBooleanStrict()
                                    } else {
                                        value
                                    }
                                }

                                else -> value
                            }
                        }
                    }
                    // The coerced value, which may be null, is wrapped as the result.
                    ResolutionFailure.of(coerced)
                }
            }
        } catch (t: Throwable) {
            // Catches Throwable, so provider errors, failed checks and parse errors such as
            // NumberFormatException all become failures instead of propagating.
            ResolutionFailure.factory(t)
        }
    }

    /**
     * Writes the shared log line for Long and Boolean coercions. The String and Int branches log
     * their own text.
     */
    private fun logCoercion(
        provider: DataProvider,
        value: Any,
        fromKClass: KClass<*>,
    ) {
        Loggers.logger.log(
            "DataProvider ${provider::class} produced a ${value::class} value " +
                    "($value) when a $fromKClass was required. Attempting coercion."
        )
    }

    /**
     * Converts a non-Int to an Int or throws, and every throw here is caught by resolveOne.
     * Strings are parsed, so "42" gives 42 and "4.2" throws. check throws IllegalStateException
     * when false, so 3000000000L fails because it is above Int.MAX_VALUE.
     */
    private fun coerceInt(
        value: Any,
        provider: DataProvider,
        datum: DataDatum
    ): Int {
        return when (value) {
            is String -> value.toInt()
            is Long -> {
                check(value < Int.MAX_VALUE && value >= Int.MIN_VALUE)
                value.toInt()
            }

            is Float -> {
                // Float and Double are truncated toward zero after the upper-bound check, so 3.9
                // gives 3 and -3.9 gives -3.
                check(value < Int.MAX_VALUE.toFloat())
                value.toInt()
            }

            is Double -> {
                check(value < Int.MAX_VALUE.toDouble())
                value.toInt()
            }

            else -> throw IllegalStateException(
                "For $datum, DataProvider ${provider::class} produced a ${value::class} value " +
                        "($value) when an ${Int::class} was required. Coercion is not possible."
            )
        }
    }

    /**
     * Converts a non-Long to a Long or throws. Float and Double truncate toward zero with no range
     * check, so 2.7 gives 2. Kotlin saturates out-of-range values to Long.MIN_VALUE or
     * Long.MAX_VALUE and maps NaN to 0.
     */
    private fun coerceLong(
        value: Any,
        provider: DataProvider,
        datum: DataDatum
    ): Long {
        return when (value) {
            is String -> value.toLong()
            is Int -> value.toLong()
            is Float -> value.toLong()
            is Double -> value.toLong()
            else -> throw IllegalStateException(
                "For $datum, DataProvider ${provider::class} " +
                        "produced a ${value::class} value when an " +
                        "${Long::class} was required. " +
                        "Coercion is not possible."
            )
        }
    }

    /**
     * These KTypes are built once and compared by equality in resolveOne. A target type not listed
     * here, such as Double, passes through without coercion.
     */
    companion object {
        private val stringType: KType = typeOf<String>()
        private val nullableStringType: KType = typeOf<String?>()

        private val intType: KType = typeOf<Int>()
        private val nullableIntType: KType = typeOf<Int?>()

        private val longType: KType = typeOf<Long>()
        private val nullableLongType: KType = typeOf<Long?>()

        private val booleanType: KType = typeOf<Boolean>()
        private val nullableBooleanType: KType = typeOf<Boolean?>()
    }
}
