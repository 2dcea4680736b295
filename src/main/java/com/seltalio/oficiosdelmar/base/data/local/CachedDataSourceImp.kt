/*
 * Keeps the cached list in memory and replaces all of it on each cacheData call.
 */
package com.seltalio.oficiosdelmar.base.data.local

class CachedDataSourceImp<Item> : CachedDataSource<Item> {

    private var items: List<Item> = emptyList()

    override fun areDataCached(): Boolean {
        // An empty cached list counts as nothing cached.
        return items.isNotEmpty()
    }

    override fun cacheData(data: List<Item>) {
        items = data
    }

    override fun loadCachedData(): List<Item> {
        return items
    }

    override fun clearCache() {
        items = emptyList()
    }
}
