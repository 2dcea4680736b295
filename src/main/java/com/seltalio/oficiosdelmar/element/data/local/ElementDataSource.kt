/*
 * Reads the elements JSON asset, parses it into entities, maps them to Element objects and stores
 * them in a cache. Lookups by id read the cache once it holds data and otherwise do a full load
 * first.
 */
package com.seltalio.oficiosdelmar.element.data.local

import android.content.Context
import com.seltalio.oficiosdelmar.base.data.boundaries.ItemDataSource
import com.seltalio.oficiosdelmar.base.data.local.CachedDataSourceImp
import com.seltalio.oficiosdelmar.element.data.mapper.FromElementEntityToElement
import com.seltalio.oficiosdelmar.element.domain.model.Element
import com.seltalio.oficiosdelmar.util.FileManager

internal class ElementDataSource(private val context: Context) :
    ItemDataSource<Element> {

    companion object {
        /**
         * This lives in the companion, so every instance reads and fills the same cache.
         */
        private val cachedDataSource = CachedDataSourceImp<Element>()
    }

    override fun loadItems(): List<Element>? {
        return try {
            val json = FileManager.loadFileFromAssets(context, "data/elementos.json")
            val elementEntities = ElementParser().parse(json)
            val elements = FromElementEntityToElement().map(elementEntities)
            cachedDataSource.cacheData(elements)
            elements
        } catch (e: Exception) {
            // Any failure in reading, parsing or mapping returns null and leaves the cache
            // untouched.
            null
        }
    }

    override fun loadItemById(itemId: String): Element? {
        val elements = when (cachedDataSource.areDataCached()) {
            true -> cachedDataSource.loadCachedData()
            false -> loadItems()
        }
        // An unknown id or a failed load gives Element.EMPTY, not null.
        return elements?.find { itemId == it.id } ?: Element.EMPTY
    }
}
