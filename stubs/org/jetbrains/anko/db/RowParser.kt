// Stand-in for the Anko library (not served by any registry), written from this project's callers:
// the row parser and classParser.
package org.jetbrains.anko.db

import java.lang.reflect.Constructor

/**
 * Turns one row's values into an object.
 */
interface RowParser<out T> {
    fun parseRow(columns: Array<Any?>): T
}

/**
 * A parser that passes a row's values, by position, to T's public constructor taking as many
 * parameters as the row has columns.
 */
inline fun <reified T : Any> classParser(): RowParser<T> = classParser(T::class.java)

@PublishedApi
internal fun <T> classParser(clazz: Class<T>): RowParser<T> {
    val constructors = clazz.constructors.filter { !it.isSynthetic }
    return object : RowParser<T> {
        override fun parseRow(columns: Array<Any?>): T {
            val constructor = constructors.firstOrNull { it.parameterTypes.size == columns.size }
                ?: throw IllegalArgumentException(
                    "${clazz.name} has no public constructor with ${columns.size} parameters")
            val types = constructor.parameterTypes
            val args = Array(columns.size) { i -> convert(columns[i], types[i]) }
            @Suppress("UNCHECKED_CAST")
            return (constructor as Constructor<T>).newInstance(*args)
        }
    }
}

/**
 * Fits a SQLite value (Long, Double, String, ByteArray or null) to the parameter's type.
 */
private fun convert(value: Any?, type: Class<*>): Any? = when {
    value is Long && (type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType) -> value.toInt()
    value is Long && (type == Short::class.javaPrimitiveType || type == Short::class.javaObjectType) -> value.toShort()
    value is Long && (type == Byte::class.javaPrimitiveType || type == Byte::class.javaObjectType) -> value.toByte()
    value is Long && (type == Boolean::class.javaPrimitiveType || type == Boolean::class.javaObjectType) -> value != 0L
    value is Double && (type == Float::class.javaPrimitiveType || type == Float::class.javaObjectType) -> value.toFloat()
    else -> value
}
