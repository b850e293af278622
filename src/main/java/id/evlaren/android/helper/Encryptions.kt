package id.evlaren.android.helper

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

class Encryptions {
    /**
     * AES with a key derived from secretKey and salt and a fixed IV, so the same text always gives
     * the same result and a stored password can be compared with a typed one.
     */
    fun encrypt(text: String, secretKey: String, salt: String): String {
        val spec = PBEKeySpec(secretKey.toCharArray(), salt.toByteArray(), 65536, 256)
        val key = SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded, "AES")
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key, IvParameterSpec(ByteArray(16)))
        return Base64.encodeToString(cipher.doFinal(text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }
}
