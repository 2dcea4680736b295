/*
 * Converts one value, or a list of values, from one type to another.
 */
package com.seltalio.oficiosdelmar.base.data.mapper

interface Mapper <From, To> {

    fun map(from: From): To

    fun map(from: List<From>): List<To>
}
