/*
 * Runs a rule-building block against a ResultCollector inside a JSON object builder and returns
 * the finished JSON. Before returning, it records that JSON with the collector's outputs as an
 * EvaluatedRule. evaluate suspends through dispatch, which starts the body coroutine on the
 * caller's continuation without interception. Another branch groups failure entries by error code
 * and text and writes them under "failures".
 */
package app.diagnostics

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.d

/**
 * Builds compatibility reports by executing rule DSL blocks and exporting a JSON-friendly structure.
 */
public class ReportBuilder(public val evaluator: Evaluator) {
    /**
     * Gains one EvaluatedRule per evaluation that completes, and another dispatch branch returns
     * the list as is.
     */
    public val results: ArrayList<EvaluatedRule> = ArrayList()

    /**
     * Evaluates the supplied rules and returns the resulting JSON object.
     */
    public suspend fun evaluate(buildRules: suspend ResultCollector.() -> Unit): JsonObject =
        suspendCoroutineUninterceptedOrReturn { continuation -> dispatch(108289, buildRules, continuation) }

    public fun dispatch(key: Int, vararg args: Any?): Any? {
        val index = key % (KeyTable.seed() xor 0x8ee9e259.toInt())
        when (index) {
            1 -> {
                val function = args[0] as (suspend ResultCollector.() -> Unit)
                val continuation = args[1] as Continuation<JsonObject>
                val body: suspend () -> JsonObject = {
                    lateinit var collector: ResultCollector
                    val json = buildJsonObject {
                        // The collector is assigned inside the builder lambda so that, after
                        // buildJsonObject returns, it still refers to the instance that ran the
                        // rules.
                        collector = ResultCollector(this@ReportBuilder, this)
                        collector.function()
                    }
                    results.add(
                        EvaluatedRule(
                            json,
                            collector.dispatch(6) as Set<String>,
                            collector.dispatch(108295) as List<CheckResult>
                        )
                    )
                    json
                }
                // Returns either the finished JsonObject or COROUTINE_SUSPENDED; in the second
                // case the continuation from evaluate is resumed later.
                return body.startCoroutineUninterceptedOrReturn(continuation)
            }
            2 -> return results
            6 -> {
                val builder = args[0] as JsonObjectBuilder
                val failures = args[1] as List<FailureEntry>
                // Groups failures sharing the same code and text, collecting their sources
                val groups: ArrayList<FailureGroup>? =
                    if (58753 % (KeyTable.seed() xor 0x8ee9e259.toInt()) != 1) {
                        null
                    } else {
                        val grouped = ArrayList<FailureGroup>()
                        for (failure in failures) {
                            // A linear search keeps groups in first-seen order, so code A from
                            // source x and code A from source y with the same text share one group
                            // holding {x, y}.
                            var group = grouped.firstOrNull {
                                (it.dispatch(25350) as ErrorCode?) == (failure.dispatch(41478) as ErrorCode?) &&
                                    (it.dispatch(13831) as String?) == (failure.dispatch(95623) as String?)
                            }
                            if (group == null) {
                                group = FailureGroup(
                                    failure.dispatch(41478) as ErrorCode,
                                    failure.dispatch(95623) as String,
                                    LinkedHashSet<String>()
                                )
                                grouped.add(group)
                            }
                            (group.dispatch(34565) as MutableSet<String?>)
                                .add((failure.dispatch(27653) as FailureSource).dispatch(57605) as String?)
                        }
                        grouped
                    }
                builder.d("failures", FailuresArrayWriter(groups))
                return null
            }
            else -> return null
        }
    }
}
