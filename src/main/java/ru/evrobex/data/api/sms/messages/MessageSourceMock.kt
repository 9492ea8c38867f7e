/*
 * Serves fake paged messages from an in-memory list: init fills it with 100 MessageDto entries,
 * newMessage puts one fixed entry at the front, and load returns a slice of it after a one-second
 * delay.
 */
package ru.evrobex.data.api.sms.messages

import io.reactivex.Single
import java.util.concurrent.TimeUnit

class MessageSourceMock : IMessageSource {

    val dialogs = arrayListOf<MessageDto>()

    init {
        (1 until 101).forEach {
            // Each field is built from the loop index 1..100. The third and sixth fields alternate
            // between "1" and "0" by parity.
            dialogs.add(MessageDto("$it", "799999999$it", "${it % 2}", "2022-01-01 00:00:00", "msg new $it",
                    "${it % 2}", "790000000${it}", "790000000${it}", "mock"))
        }
    }

    override fun newMessage(toString: String) {
        // Inserting at index 0 moves every existing entry up by one, so later load calls with the
        // same page start one item earlier in the old order.
        dialogs.add(0, MessageDto("1000", "new", "1", "2022-01-01 00:00:00", "NEW",
                "1", "new", "new", "mock"))
    }

    override fun load(page: Int, pageSize: Int, dialogId: String): Single<GetMessagesResponse> {
        // page is a start index, not a page number. For example, page 90 with pageSize 20 gives
        // max 110, which is clamped to 100, so items 90 to 99 are returned.
        var max = page + pageSize
        if (dialogs.size < max)
            max = dialogs.size
        return Single.just(GetMessagesResponse(arrayListOf<MessageDto>().apply {
            addAll(dialogs.subList(page, max))
        })).delay(1, TimeUnit.SECONDS)
    }
}
