/*
 * A model type that exposes a string identifier.
 */
package com.seltalio.oficiosdelmar.base.data.model

interface Item {

    val identifier: String
}
