/*
 * Runs the user-lookup, user-creation and ticket-creation calls through the shared IApi and turns
 * each reply into a KayakoUser or a completion signal. Every method builds its request object and
 * names the reply class for api.request. A lookup reply is parsed twice: first with an untyped
 * result, then re-read as a typed response. A ticket reply with no ID becomes an error.
 */
package ru.evrobex.data.api.kayako

import com.google.gson.GsonBuilder

import io.reactivex.Completable
import io.reactivex.Single

import ru.evrobex.data.api.IApi
import ru.evrobex.data.api.toJson
import ru.evrobex.lib.mnp.IKayakoRepository
import ru.evrobex.lib.mnp.KayakoUser

class KayakoRepository(val api: IApi) : IKayakoRepository {

    override fun getUserByEmailSingle(email: String): Single<KayakoUser> {
        return api.request(GetUserByEmailRequest(email),
            GetUserByEmailResponse::class.java)
            .map {
                // If result is present, the reply is converted back to JSON and parsed again as
                // GetUserByEmailResponseTyped to get a KayakoUser. If result is null, the Single
                // fails with a bare Exception.
                return@map if (it.result != null) {
                    try {
                        GsonBuilder().setPrettyPrinting().create()
                            .fromJson(it.toJson(), GetUserByEmailResponseTyped::class.java)
                            .result
                    } catch (e: Exception) {
                        // If the second parse fails, the result is a KayakoUser with all three
                        // fields null, not an error.
                        KayakoUser(null, null, null)
                    }
                }
                else throw Exception()
            }
    }

    override fun addUserSingle(email: String, name: String): Single<KayakoUser> {
        return api.request(AddUserRequest(AddUserParams(email, name)), AddUserResponse::class.java)
            .map { it.result }
    }

    override fun addTicketCompletable(id: String, fullname: String, email: String, subject: String, content: String): Completable {
        // The last two arguments set departmentID to "6" and ticketTypeID to "8" by position in
        // AddTicketParam.
        return api.request(AddTicketRequest(AddTicketParam(id, fullname, email, subject, content, "6", "8")), AddTicketResponse::class.java)
			.flatMapCompletable { t ->
        		return@flatMapCompletable if (t.result?.id.isNullOrEmpty()) {
					// A missing result or a null or empty ID fails the Completable; any non-empty
					// ID completes it.
					Completable.error(Exception())
				}
				else {
					Completable.complete()
				}
        	}
    }
}
