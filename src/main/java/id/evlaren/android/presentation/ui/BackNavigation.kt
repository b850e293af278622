package id.evlaren.android.presentation.ui

/** Called at the start of a screen's back, before AppUtils leaves it. */
object BackNavigation {
    fun notifyBackPressed() {
    }
}
