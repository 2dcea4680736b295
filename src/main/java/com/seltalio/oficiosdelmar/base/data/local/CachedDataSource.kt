/*
 * A cache for a list of data that can be checked, filled, read and cleared.
 */
package com.seltalio.oficiosdelmar.base.data.local

interface CachedDataSource<T> {

    fun areDataCached(): Boolean

    fun cacheData(data: List<T>)

    fun loadCachedData(): List<T>

    fun clearCache()
}
