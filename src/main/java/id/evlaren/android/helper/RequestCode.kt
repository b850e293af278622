/*
 * Holds fixed integer request codes for permission and activity-result calls; each value is
 * distinct, so a result callback can tell which request it answers.
 */
package id.evlaren.android.helper

object RequestCode{
    const val PERMISSIONS_REQUEST_READ_FINE_LOCATION = 100
    const val PERMISSIONS_WRITE_EXTERNAL_STORAGE = 200
    const val REQUEST_TAKE_PICTURE_CAMERA = 300
    const val REQUEST_TAKE_PICTURE_GALERY = 400
    const val CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000
}
