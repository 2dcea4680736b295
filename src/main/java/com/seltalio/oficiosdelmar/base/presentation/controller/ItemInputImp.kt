package com.seltalio.oficiosdelmar.base.presentation.controller

import com.seltalio.oficiosdelmar.base.domain.UseCaseInput
import com.seltalio.oficiosdelmar.base.presentation.boundaries.ItemInput

/**
 * Actua como fachada o capa para el llamado a los casos de uso.
 */
class ItemInputImp<Item>(
    private val loadItem:UseCaseInput<String>? = null,
    private val loadItems:UseCaseInput<Unit>? = null,
    private val saveItem:UseCaseInput<Item>? = null
):ItemInput<Item>{

    /**
     * Every use case is optional. When one was not supplied, its call silently does nothing.
     */
    override fun loadItems() {
        loadItems?.execute(Unit)
    }

    override fun loadItemById(itemId: String) {
        loadItem?.execute(itemId)
    }

    /**
     * The item is passed to the save use case unchanged.
     */
    override fun saveItem(item: Item) {
        saveItem?.execute(item)
    }

}
