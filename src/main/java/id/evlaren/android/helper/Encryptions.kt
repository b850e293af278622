package id.evlaren.android.helper

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec

class Encryptions {
    /**
     * A one-way PBKDF2 hash of the password with a random salt, kept as "salt:hash" in Base64. No
     * key ships with the app, so a stored password can only be checked with matches(), not read.
     */
    fun hash(password: String, salt: ByteArray = ByteArray(16).also { SecureRandom().nextBytes(it) }): String {
        val spec = PBEKeySpec(password.toCharArray(), salt, 65536, 256)
        val hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
        return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP)
    }

    fun matches(password: String, stored: String): Boolean {
        val salt = Base64.decode(stored.substringBefore(':'), Base64.NO_WRAP)
        return MessageDigest.isEqual(hash(password, salt).toByteArray(), stored.toByteArray())
    }
}
