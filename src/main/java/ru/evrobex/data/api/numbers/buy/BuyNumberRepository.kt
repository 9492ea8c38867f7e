/*
 * Wraps one number purchase in an RxJava Single: it sends a BuyNumberRequest through api, reads
 * the integer result of BuyNumberResponse and turns every outcome other than success into a
 * BuyError that carries the number, proposal, cost and search parameters. The inner subscription
 * is passed to setDisposable, so disposing the returned Single also disposes the pending request.
 */
package ru.evrobex.data.api.numbers.buy

import io.reactivex.Single

import ru.evrobex.data.api.IApi
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.numbers.BuyError
import ru.evrobex.lib.numbers.BuyNumberResult
import ru.evrobex.lib.numbers.EError
import ru.evrobex.lib.numbers.IBuyNumberRepoitory
import ru.evrobex.lib.numbers.NumberToBuy
import ru.evrobex.lib.numbers.Porposal

// region BuyNumberRepository
class BuyNumberRepository(
    val settings: ISettingsProvider,
    val api: IApi
) : IBuyNumberRepoitory
{

    // result: 1 - bought, -1 - number not found, -2 - insufficient funds, other - unknown error
    override fun getBuyNumberSingle(
        number: NumberToBuy,
        porposal: Porposal,
        cost: String,
        searchParams: BuyError.SearchParams
    ) =
        Single.create<Any> { emitter ->
            emitter.setDisposable(api.request(
                BuyNumberRequest(
                    number = number.getNumberWithout7(),
                    porposal = porposal.id
                ),
                BuyNumberResponse::class.java
            )
                .subscribe(
                    success@{ response ->
                        if (response.result != null)
                            // A non-null result takes precedence, so any error object in the same
                            // response is ignored; for example result 0 emits a BuyError of
                            // Unknown with trace "result = 0".
                            when(response.result)
                            {
                                // Success reports number.number, not the getNumberWithout7 form
                                // sent in the request, together with the cost the caller passed
                                // in.
                                1 -> emitter.onSuccess(BuyNumberResult(number.number, cost))
                                -1 -> emitter.onError(BuyError(EError.CantFind, number, porposal, cost, "result = ${response.result}", searchParams))
                                -2 -> emitter.onError(BuyError(EError.InsufficientFunds, number, porposal, cost, "result = ${response.result}", searchParams))
                                else -> emitter.onError(BuyError(EError.Unknown, number, porposal, cost, "result = ${response.result}", searchParams))
                            }
                        else if (response.error != null) {
                            // Reached only when result is null, and the error code and message go
                            // into the trace. A response with neither field gives Unknown with
                            // trace "no result", while a failed request maps to ServerError with
                            // the exception message.
                            emitter.onError(
                                BuyError(
                                    error = EError.Unknown,
                                    number = number,
                                    porposal = porposal,
                                    cost = cost,
                                    trace = "" +
                                            "error code: ${response.error?.code}\n" +
                                            " message: ${response.error?.message}",
                                    searchParams = searchParams
                                )
                            )
                        } else
                            emitter.onError(BuyError(EError.Unknown, number, porposal, cost, "no result", searchParams))
                    },
                    { e ->
                        emitter.onError(BuyError(
                            error = EError.ServerError,
                            number = number,
                            porposal = porposal,
                            cost = cost,
                            trace = "exception: " + e.message,
                            searchParams = searchParams
                        ))
                    }
                ))
        }
}
// endregion
