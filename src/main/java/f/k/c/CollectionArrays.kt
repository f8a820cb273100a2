/*
 * Copies a collection into an array, using its reported size only as a starting capacity; the
 * iterator decides the true count, so elements added or removed during the copy still give a
 * correctly sized result. a returns a plain array, while b fills or replaces a typed array passed
 * in by the caller.
 */
@file:JvmName("e_2")

package f.k.c

@JvmField
val a = arrayOfNulls<Any?>(0)

fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size != 0) {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            var result = arrayOfNulls<Any?>(size)
            var index = 0
            while (true) {
                val next = index + 1
                result[index] = iterator.next()
                if (next >= result.size) {
                    if (!iterator.hasNext()) return result
                    // grow array by half
                    var newSize = (next * 3 + 1).ushr(1)
                    // For example, next = 4 gives (13 ushr 1) = 6; a result that is not above next
                    // means the multiplication overflowed.
                    if (newSize <= next) {
                        // overflow
                        if (next >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // Fewer elements arrived than size promised, so the array is trimmed to the
                    // number actually read.
                    return result.copyOf(next)
                }
                index = next
            }
        }
    }
    return a
}

fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    var index = 0
    if (size == 0) {
        if (array.size > 0) {
            array[0] = null
        }
    } else {
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            // The caller's array is reused when it is large enough; otherwise a new array with the
            // same runtime component type holds the elements.
            @Suppress("UNCHECKED_CAST")
            var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array::class.java.getComponentType(), size) as Array<Any?>
            while (true) {
                val next = index + 1
                result[index] = iterator.next()
                if (next >= result.size) {
                    if (!iterator.hasNext()) return result
                    // grow array by half
                    var newSize = (next * 3 + 1).ushr(1)
                    if (newSize <= next) {
                        // overflow
                        if (next >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    // The caller's array has spare slots here, so the slot after the last element
                    // is set to null to mark where the elements end.
                    if (result === array) {
                        // terminate the elements inside the caller's array
                        array[next] = null
                        return array
                    }
                    return result.copyOf(next)
                }
                index = next
            }
        }
        // Size was nonzero but the iterator gave nothing, so this case is handled like an empty
        // collection.
        if (array.size > 0) {
            array[0] = null
        }
    }
    return array
}
