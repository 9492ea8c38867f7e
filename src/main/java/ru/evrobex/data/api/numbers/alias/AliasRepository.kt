/*
 * Fetches number aliases from the API and turns them into Alias objects. A GetAliasesRequest goes
 * through api.request, and mapAliases drops blank entries before AliasMapper decodes emoji
 * shortcodes. A BehaviorSubject is seeded at construction from the alias table in roomDb.
 */
package ru.evrobex.data.api.numbers.alias

import com.vdurmont.emoji.EmojiParser
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import ru.evrobex.data.api.IApi
import ru.evrobex.data.db.RoomDb
import ru.evrobex.data.db.numbers.AliasEntity
import ru.evrobex.lib.numbers.Alias
import ru.evrobex.lib.numbers.IAliasRepository

class AliasRepository(
    val roomDb: RoomDb,
    val api: IApi
): IAliasRepository {

    // Seeded from the local database; falls back to an empty list if reading fails
    private var _aliasSubject: BehaviorSubject<List<Alias>> = try {
        BehaviorSubject.createDefault<List<Alias>>(
            roomDb.aliasDao().getAll().map { AliasMapper().map(it) }
        )
    } catch (e: java.lang.Exception) {
        BehaviorSubject.createDefault<List<Alias>>(ArrayList<Alias>())
    }

    /**
     * Any exception from the request or from mapAliases reaches the subscriber as a Single error.
     */
    override fun getAliasesObservable(): Single<ArrayList<Alias>> =
       api.request(
            GetAliasesRequest(),
            GetAliasesResponse::class.java)
            .map { mapAliases(it) }

    private fun mapAliases(response: GetAliasesResponse): ArrayList<Alias> {

        // A null result throws here, so the Single fails.
        val source = response.result!!
        val filtered = arrayListOf<AliasDto>()

        source.forEach {
            // Entries with a null or empty alias never reach the mapper.
            if (!it.alias.isNullOrEmpty()) filtered.add(it)
        }

        return ArrayList(filtered.map { AliasMapper().map(it) })
    }

    class AliasMapper{
        fun map(entity: AliasEntity) = Alias(entity.number, entity.alias)
        fun map(dto: AliasDto) =  Alias(
            dto.number,
            try {
                // Converts emoji shortcodes to Unicode; if parsing throws, the raw alias is kept.
                EmojiParser.parseToUnicode(dto.alias)
            } catch (e: java.lang.Exception) {
                dto.alias
            }
        )
        fun mapEntity(dto: AliasDto) =
            AliasEntity(dto.number, dto.alias)
    }
}
