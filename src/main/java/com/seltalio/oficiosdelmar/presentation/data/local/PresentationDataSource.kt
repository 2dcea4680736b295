/*
 * Supplies the presentation content by reading a JSON file from the assets, parsing it into an
 * entity and mapping that to the domain model. Loading a list returns nothing; only the
 * single-item lookup yields content.
 */
package com.seltalio.oficiosdelmar.presentation.data.local

import android.content.Context

import com.seltalio.oficiosdelmar.base.data.boundaries.ItemDataSource
import com.seltalio.oficiosdelmar.presentation.data.mapper.FromPresentationEntityToPresentation
import com.seltalio.oficiosdelmar.presentation.data.mapper.PresentationParser
import com.seltalio.oficiosdelmar.presentation.domain.model.Presentation
import com.seltalio.oficiosdelmar.util.FileManager

class PresentationDataSource(private val context: Context) :
    ItemDataSource<Presentation> {
    /**
     * No list of presentations is kept, so this always returns an empty list.
     */
    override fun loadItems(): List<Presentation> {
        return emptyList()
    }

    // There is a single presentation stored in the assets, so the id is not used
    override fun loadItemById(itemId: String): Presentation {
        return try {
            PresentationParser()
                .parse(FileManager.loadFileFromAssets(context, "data/presentation.json"))
                .let { FromPresentationEntityToPresentation().map(it) }
        }
        catch (e: Exception) {
            // Any exception while reading, parsing or mapping yields the blank presentation, so
            // callers get a value instead of an exception.
            Presentation.EMPTY
        }
    }
}
