// Stand-in for Cloud Firestore's Query (see FirebaseFirestore.kt): filters, order and limit over the
// in-memory documents of one collection.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val path: String,
    private val filters: List<Pair<String, (Any?) -> Boolean>> = emptyList(),
    private val order: List<Pair<String, Direction>> = emptyList(),
    private val limit: Long = Long.MAX_VALUE
) {
    enum class Direction { ASCENDING, DESCENDING }

    private fun where(field: String, test: (Int) -> Boolean, value: Any): Query {
        val bound = FirebaseFirestore.stored(value)
        val filter = { stored: Any? -> compare(stored, bound)?.let(test) ?: false }
        return Query(firestore, path, filters + (field to filter), order, limit)
    }

    fun whereLessThan(field: String, value: Any) = where(field, { it < 0 }, value)

    fun whereGreaterThanOrEqualTo(field: String, value: Any) = where(field, { it >= 0 }, value)

    @JvmOverloads
    fun orderBy(field: String, direction: Direction = Direction.ASCENDING) =
        Query(firestore, path, filters, order + (field to direction), limit)

    /**
     * limit(0) gives an empty result here, unlike Firestore, which throws for a limit that is not
     * positive.
     */
    fun limit(limit: Long) = Query(firestore, path, filters, order, limit)

    /**
     * Returns an already completed task, unlike Firestore, which answers asynchronously.
     */
    fun get(): Task<QuerySnapshot> {
        var found = firestore.list(path).filter { (_, data) ->
            filters.all { (field, test) -> test(data[field]) } && order.all { data.containsKey(it.first) }
        }
        for ((field, direction) in order.reversed()) {
            found = found.sortedWith { a, b ->
                val c = compare(a.second[field], b.second[field]) ?: 0
                if (direction == Direction.ASCENDING) c else -c
            }
        }
        return Tasks.forResult(QuerySnapshot(found.take(limit.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()).map { (id, data) -> QueryDocumentSnapshot(id, data) }))
    }

    internal companion object {
        /** Numbers, strings and timestamps compare within their own kind; values of two kinds do not compare. */
        @Suppress("UNCHECKED_CAST")
        fun compare(a: Any?, b: Any?): Int? = when {
            a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
            a != null && b != null && a::class == b::class && a is Comparable<*> -> (a as Comparable<Any>).compareTo(b)
            else -> null
        }
    }
}
