// Stand-in for Google Analytics for Firebase, which no registry here serves: it only gives an instance.
package com.google.firebase.analytics

class FirebaseAnalytics internal constructor()
