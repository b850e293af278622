/*
 * Saves and reads three member values, a login flag, a phone number and a name, in the app's
 * default SharedPreferences. Each setter opens an editor on that shared store, puts one key and
 * calls apply(), so the value is written in the background. Each getter reads the same key and
 * falls back to a default when nothing has been stored.
 */
package id.evlaren.android.helper

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

object Preferences {

    /**
     * These key strings link each setter to its getter, so renaming one hides values already saved
     * under the old key.
     */
    internal val LOGIN_STATUS = "login_status"
    internal val PHONE_NUMBER_MEMBER = "phone_number"
    internal val NAME_MEMBER = "name"

    /**
     * Every call fetches the default preferences for the given context, so all setters and getters
     * in this object share one store.
     */
    private fun getSharedPreference(context: Context) : SharedPreferences{
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun setnameMember(context: Context, name: String){
        val editor = getSharedPreference(context).edit()
        editor.putString(NAME_MEMBER, name)
        editor.apply()
    }

    fun setloginStatus(context: Context, status: Boolean){
        val editor = getSharedPreference(context).edit()
        editor.putBoolean(LOGIN_STATUS,status)
        editor.apply()
    }

    /**
     * Despite its name, this stores the phone number under PHONE_NUMBER_MEMBER, and getMemberID
     * reads that same key back.
     */
    fun setMemberID(context: Context, phoneNumber: String){
        val editor = getSharedPreference(context).edit()
        editor.putString(PHONE_NUMBER_MEMBER,phoneNumber)
        editor.apply()
    }

    /**
     * Returns false until setloginStatus has saved a value.
     */
    fun getLoginStatus(context: Context) : Boolean{
        return getSharedPreference(context).getBoolean(LOGIN_STATUS,false)
    }

    /**
     * Returns an empty string when no phone number has been stored yet.
     */
    fun getMemberID(context: Context) : String?{
        return getSharedPreference(context).getString(PHONE_NUMBER_MEMBER,"")
    }

    fun getName(context: Context) : String?{
        return getSharedPreference(context).getString(NAME_MEMBER,"")
    }
}
