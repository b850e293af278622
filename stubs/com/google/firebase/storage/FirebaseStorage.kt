// Stand-in for Cloud Storage for Firebase, which no registry here serves: an upload copies the file's
// bytes into the app's files dir, under storage/ and the reference's path.
package com.google.firebase.storage

import android.app.ActivityThread
import android.net.Uri
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File

class FirebaseStorage private constructor() {
    val reference = StorageReference("")

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance() = instance
    }
}

class StorageReference internal constructor(private val path: String) {
    fun child(path: String) = StorageReference(if (this.path.isEmpty()) path else "${this.path}/$path")

    fun putFile(uri: Uri): UploadTask = UploadTask(
        try {
            val context = ActivityThread.currentApplication()
            val bytes = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
            File(context.filesDir, "storage/$path").apply { parentFile!!.mkdirs() }.writeBytes(bytes)
            Tasks.forResult(UploadTask.TaskSnapshot())
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    )
}

class UploadTask internal constructor(private val task: Task<TaskSnapshot>) {
    class TaskSnapshot internal constructor()

    fun addOnSuccessListener(listener: OnSuccessListener<in TaskSnapshot>) = apply { task.addOnSuccessListener(listener) }

    fun addOnFailureListener(listener: OnFailureListener) = apply { task.addOnFailureListener(listener) }

    /**
     * The listener fires once, only on success, with the final snapshot, unlike Cloud Storage,
     * which reports progress as bytes are sent.
     */
    fun addOnProgressListener(listener: OnProgressListener<in TaskSnapshot>) =
        apply { task.addOnSuccessListener { listener.onProgress(it) } }
}

fun interface OnProgressListener<ProgressT> {
    fun onProgress(snapshot: ProgressT)
}
