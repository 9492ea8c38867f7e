/*
 * Builds a number/search request whose params object depends on the city code.
 */
package ru.evrobex.data.api.numbers.search

import ru.evrobex.data.api.PlusofonRequest

class SearchNumbersRequest(numberType:String,code:String, type:String,mask:String, offset:String, limit:String) : PlusofonRequest("number/search") {
    /**
     * An empty code picks ParamsAllCities, which has no code field; any other code picks Params,
     * which carries it.
     */
    val params: Any = if(code.isEmpty()){
        ParamsAllCities(numberType,type,mask,offset,limit)
    }else{
        Params(numberType,code,type,mask,offset,limit)
    }

}
