/*
 * In-memory IDialogSource holding 100 generated dialogs. load returns a slice of them after a
 * one-second delay, and newMessage puts a fixed dialog at the front, shifting every later slice.
 */
package ru.evrobex.data.api.sms.dialogs

import io.reactivex.Single

import java.util.concurrent.TimeUnit

class DialogSourceMock: IDialogSource {
    val dialogs = ArrayList<DialogDto>()

    init {
        // Odd ids get "1" for both incoming and readed, and even ids get "0".
        for (i in 1..100) {
            val read = i % 2
            dialogs.add(
                DialogDto(
                    i.toString(), "799999999${i}", read.toString(), "2022-01-01 00:00:00",
                    "msg new $i", read.toString(), "790000000$i", "790000000$i"
                )
            )
        }
    }

    override fun load(page: Int, pageSize: Int): Single<GetDialogResponse> {
        val nextPage = page + pageSize
        // page is used as the start index and the end is clamped to the list size, so load(90, 20)
        // returns rows 90 to 99.
        var s1 = page
        var s2 = if (nextPage > dialogs.size) dialogs.size else nextPage
        return Single.just(GetDialogResponse(ArrayList(dialogs.subList(s1, s2))))
            .delay(1, TimeUnit.SECONDS)
    }

    override fun newMessage() {
        dialogs.add(0, DialogDto("1000", "new", "1", "2022-01-01 00:00:00",
            "NEW", "1", "new", "new"))
    }
}
