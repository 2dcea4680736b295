/*
 * Reads professions from the data/oficios.json asset, parses and maps them to domain objects, and
 * stores the result in a cache. loadItemById reads from the cache when it holds data and otherwise
 * calls loadItems, which fills the cache as it goes.
 */
package com.seltalio.oficiosdelmar.profession.data.local

import android.content.Context
import com.seltalio.oficiosdelmar.base.data.boundaries.ItemDataSource
import com.seltalio.oficiosdelmar.base.data.local.CachedDataSourceImp
import com.seltalio.oficiosdelmar.profession.data.mapper.FromProfessionEntityToProfession
import com.seltalio.oficiosdelmar.profession.domain.model.Profession
import com.seltalio.oficiosdelmar.util.FileManager

class ProfessionDataSource(private val context: Context): ItemDataSource<Profession> {

    companion object {
        /**
         * Kept in the companion object, so one cache is shared by every instance and a load
         * through one instance serves lookups made through another.
         */
        private val cachedDataSource: CachedDataSourceImp<Profession> = CachedDataSourceImp()
    }

    override fun loadItems(): List<Profession>? {
        try {
            val content = FileManager.loadFileFromAssets(context, "data/oficios.json")
            val professionsEntity = ProfessionParser().parse(content)
            val professions: List<Profession> = FromProfessionEntityToProfession().map(professionsEntity)

            // Cache data
            cachedDataSource.cacheData(professions)

            return professions
        } catch (e: Exception) {
            // Any failure reading or parsing the file yields no items
        }

        // Parse errors are caught inside ProfessionParser and come back as an empty list, so null
        // here follows only failures the parser does not catch, such as reading the asset.
        return null
    }

    override fun loadItemById(itemId: String): Profession? {
        val items = if (cachedDataSource.areDataCached()) {
            cachedDataSource.loadCachedData()
        } else {
            loadItems()
        }

        items?.let {
            for (item in items) {
                // Matching is by exact, case-sensitive string equality on the id.
                if (itemId.equals(item.id)) {
                    return item
                }
            }
        }

        // An unknown id or a failed load gives Profession.EMPTY rather than null.
        return Profession.EMPTY
    }
}
