// Stand-in for Cloud Firestore, which no registry here serves: one in-memory database per process,
// holding documents by path; it answers with play-services Tasks, as Firestore does.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp
import java.util.Date

class FirebaseFirestore private constructor() {
    private val documents = java.util.TreeMap<String, Map<String, Any?>>()

    fun collection(path: String) = CollectionReference(this, path)

    internal fun read(path: String): Map<String, Any?>? = synchronized(documents) { documents[path] }

    internal fun list(collectionPath: String): List<Pair<String, Map<String, Any?>>> = synchronized(documents) {
        documents.filterKeys { it.substringBeforeLast('/') == collectionPath }.map { it.key.substringAfterLast('/') to it.value }
    }

    internal fun write(path: String, data: Map<String, Any?>, merge: Boolean): Task<Void?> = synchronized(documents) {
        val old = documents[path]
        if (merge && old == null) return Tasks.forException(IllegalStateException("No document to update: $path"))
        documents[path] = (if (merge) old!! else emptyMap()) + data.mapValues { stored(it.value) }
        Tasks.forResult(null)
    }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance

        /** Firestore keeps a Date as a Timestamp and every whole number as a Long. */
        internal fun stored(value: Any?): Any? = when (value) {
            is Date -> Timestamp(value)
            is Int, is Short, is Byte -> (value as Number).toLong()
            is Map<*, *> -> value.mapValues { stored(it.value) }
            is List<*> -> value.map { stored(it) }
            else -> value
        }
    }
}
