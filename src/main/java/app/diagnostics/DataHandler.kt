/*
 * Handler whose execute step hands the report a CollectAction bound to this handler.
 */
package app.diagnostics

class DataHandler(
  val dataManager: ProviderResolver,
  evaluator: Evaluator
) : BaseHandler(Handlers.dispatch(85249), evaluator) {

  override suspend fun execute(report: ReportBuilder) {
    report.evaluate(CollectAction(this, null))
  }
}
