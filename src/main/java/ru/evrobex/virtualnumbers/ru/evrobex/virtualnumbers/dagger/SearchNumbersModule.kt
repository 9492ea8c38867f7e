/*
 * Provides number search for Dagger: the repository binding wraps SearchNumbersRepository over
 * settings and the API client, and SearchNumbersUseCase receives it, with a new instance of each
 * per injection. The nested SearchNumbersRepositoryMock implements the same interface with
 * in-memory fake results paged by a per-instance counter.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.dagger

import dagger.Module
import dagger.Provides

import io.reactivex.Single

import ru.evrobex.data.api.IApi
import ru.evrobex.data.api.numbers.search.SearchNumbersRepository
import ru.evrobex.lib.ISettingsProvider
import ru.evrobex.lib.numbers.ISearchNumbersRepository
import ru.evrobex.lib.numbers.NumberToBuy
import ru.evrobex.lib.numbers.SearchNumbersUseCase
import ru.evrobex.virtualnumbers.dagger.ApiModule

@Module(includes = [SettingsModule::class, ApiModule::class])
class SearchNumbersModule {

    class SearchNumbersRepositoryMock(settings: ISettingsProvider) : ISearchNumbersRepository {
        /**
         * Running total of fake numbers produced so far; it is also the id text of the next one.
         */
        var count = 0
        override fun getSearchNumbersObservable(
            regionType: String,
            cityCode: String,
            mask: String,
            type: Int,
            offset: Int,
            limit: Int
        ): Single<ArrayList<NumberToBuy>> {
            // The Int overload converts type, offset and limit to strings and delegates to the
            // String overload, so both share one counter.
            return getSearchNumbersObservable(
                regionType,
                cityCode,
                mask,
                type.toString(),
                offset.toString(),
                limit.toString()
            )
        }

        override fun getSearchTestNumbersObservable(): Single<ArrayList<NumberToBuy>> {
            TODO("Not yet implemented")
        }

        override fun getSearchNumbersObservable(
            regionType: String,
            cityCode: String,
            mask: String,
            type: String,
            offset: String,
            limit: String
        ): Single<ArrayList<NumberToBuy>> {
            // Trace: successive calls return ids 0–30, 31–61 and 62–92 as count reaches 31, 62 and
            // 93; the fourth call sees 93 > 70 and gets an empty list, which ends paging.
            if (count > 70) {
                return Single.just(ArrayList())
            }
            val result = ArrayList<NumberToBuy>()
            // 0..30 is inclusive, so each page holds 31 entries whatever limit or offset was
            // passed.
            for (i in 0..30) {
                result.add(
                    NumberToBuy("$count", "", "", "",
                        ArrayList()
                    )
                )
                count++
            }
            return Single.just(result)
        }

    }

    @Provides
    fun provideSearchNumbersUseCase(repository: ISearchNumbersRepository): SearchNumbersUseCase =
        SearchNumbersUseCase(repository)

    @Provides
    fun provideSearchNumbersRepository(settings: ISettingsProvider, api: IApi): ISearchNumbersRepository =
        SearchNumbersRepository(settings, api)

}
