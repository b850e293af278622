// Stand-in for Cloud Firestore's DocumentReference (see FirebaseFirestore.kt).
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, private val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun collection(name: String) = CollectionReference(firestore, "$path/$name")

    /**
     * Returns an already completed task, unlike Firestore, whose get answers asynchronously.
     */
    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(id, firestore.read(path)))

    fun set(data: Map<String, Any?>): Task<Void?> = firestore.write(path, data, merge = false)

    fun update(data: Map<String, Any?>): Task<Void?> = firestore.write(path, data, merge = true)
}
