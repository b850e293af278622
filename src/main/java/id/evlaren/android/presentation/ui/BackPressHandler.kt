package id.evlaren.android.presentation.ui

/** Called at the start of RegisterActivity's back, before AppUtils leaves it. */
object BackPressHandler {
    fun handle() {
    }
}
