/*
 * Turns an input of one type into an output of another type.
 */
package com.seltalio.oficiosdelmar.base.data.local

interface JSONParser<Input, Output> {

    fun parse(input: Input): Output
}
