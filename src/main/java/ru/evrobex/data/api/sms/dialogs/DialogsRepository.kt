/*
 * Builds a Pager that reads dialogs from the Room table while DialogRemoteMediator fills it, using
 * the page size from DialogsPagingSource with placeholders on. Paging calls the factory again
 * whenever it needs a fresh source, and each call is logged.
 */
package ru.evrobex.data.api.sms.dialogs

import android.util.Log
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import ru.evrobex.data.db.RoomDb
import ru.evrobex.data.db.sms.dialogs.DialogEntity

@ExperimentalPagingApi
class DialogsRepository(
    val remoteMediator: DialogRemoteMediator,
    val roomDb: RoomDb
) {
    fun getDataSource(): Pager<Int, DialogEntity>{
        return Pager(PagingConfig(pageSize = DialogsPagingSource.PAGE_SIZE, enablePlaceholders = true),
            null, remoteMediator){
            roomDb.dialogDao().pagingSource()
                .also { Log.d("Paging", "Get paging source: $it") }
        }
    }
}
