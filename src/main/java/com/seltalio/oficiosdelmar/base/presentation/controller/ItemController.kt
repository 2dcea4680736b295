/*
 * Forwards item load requests to an ItemInput and inherits lifecycle event forwarding from
 * LifecycleControllerImp.
 */
package com.seltalio.oficiosdelmar.base.presentation.controller

import com.seltalio.oficiosdelmar.base.presentation.boundaries.ItemInput
import com.seltalio.oficiosdelmar.profession.presentation.mapper.FromStringResourceToProfessionId

/**
 * Controller que actua como interfaz para el mundo externo.
 */
class ItemController<Item>(private val itemInput:ItemInput<Item>):LifecycleControllerImp(){

    fun loadItems() {
        itemInput.loadItems()
    }

    fun loadItemById(itemId:String) {
        itemInput.loadItemById(itemId)
    }

    fun loadItemById(itemId:Int) {
        // The Int id is first turned into the String id that ItemInput expects by
        // FromStringResourceToProfessionId.
        itemInput.loadItemById(FromStringResourceToProfessionId().map(itemId))
    }

}
