// Stand-in for the Kotlin Android Extensions views of activity_splash, a compiler plugin that current Kotlin no longer has.
package kotlinx.android.synthetic.main.activity_splash

import android.app.Activity
import android.widget.Button
import android.widget.TextView
import id.evlaren.android.R

val Activity.login_splash_btn: Button get() = findViewById(R.id.login_splash_btn)
val Activity.register_splash_btn: Button get() = findViewById(R.id.register_splash_btn)
val Activity.see_list_package_tv: TextView get() = findViewById(R.id.see_list_package_tv)
