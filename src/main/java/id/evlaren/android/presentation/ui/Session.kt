package id.evlaren.android.presentation.ui

/** Called at the start of MofitActivity's back, before AppUtils signs the member out. */
object Session {
    fun clear() {
    }
}
