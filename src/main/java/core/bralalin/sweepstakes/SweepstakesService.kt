/*
 * Registers a guest for a sweepstakes with a single POST request. SubmitSweepstakes builds its
 * JSON body once, at construction, from the device model, the store number and the contest info.
 * execute later posts that body with the gateway headers to the registerGuest path and decodes the
 * reply as a SweepstakesResponse.
 */
package core.bralalin.sweepstakes

import core.bralalin.networking.AzureService
import core.bralalin.networking.KtorRequest
import core.bralalin.sweepstakes.model.ContestInfo
import core.bralalin.sweepstakes.model.SweepstakesDTO
import core.bralalin.sweepstakes.model.SweepstakesRegisterInfo
import core.bralalin.sweepstakes.model.SweepstakesResponse
import core.utils.deviceModel
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post

object SweepstakesService : AzureService {
    class SubmitSweepstakes(
        contestInfo: ContestInfo,
        storeNumber: String
    ) : KtorRequest<SweepstakesResponse>("Register for Sweepstakes") {
        /**
         * Because this is built in the initializer, deviceModel is read when the request is
         * created, not when it is sent.
         */
        val dto = SweepstakesDTO(
            deviceName = deviceModel,
            registerInfo = SweepstakesRegisterInfo(
                storeNumber = storeNumber,
                barcode = contestInfo
            )
        )

        override suspend fun execute(client: HttpClient): SweepstakesResponse =
            client.post {
                addGatewayHeaders()
                appendPath(this, "/sweepstakes-service/v1/registerGuest")
                setJsonBody(this, dto)
            }.body()
    }

}

