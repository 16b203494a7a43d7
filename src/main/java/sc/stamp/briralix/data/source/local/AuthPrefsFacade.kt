/*
 * Stores the signed-in user's credentials, linked social account details and session timestamps in
 * one private SharedPreferences file, with one key per property. Each getter reads its key
 * directly with a fixed fallback. Each setter writes through the androidx edit extension, which
 * applies asynchronously. The uuid property is the exception: it copies the device ANDROID_ID into
 * the file on first read. reset wipes the whole file, so every property returns to its fallback
 * afterward.
 */
package sc.stamp.briralix.data.source.local

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import androidx.core.content.edit

class AuthPrefsFacade(
    private val context: Context
) {
    private val prefs: SharedPreferences = context.getSharedPreferences(
        PREFS_NAME,
        Context.MODE_PRIVATE
    )

    init {
        // 空文字キーで保存された値を削除する
        prefs.edit {
            remove("")
        }
    }

    var identifier: String?
        get() = prefs.getString(PREFS_KEY_IDENTIFIER, null)
        set(newValue) {
            prefs.edit { putString(PREFS_KEY_IDENTIFIER, newValue) }
        }

    var isLinkedFacebook: Boolean
        get() = prefs.getBoolean(PREFS_KEY_LINKED_FACEBOOK_FLAG, false)
        set(newValue) {
            prefs.edit { putBoolean(PREFS_KEY_LINKED_FACEBOOK_FLAG, newValue) }
        }

    /**
     * ユーザーのUUID
     *
     * 端末の AndroidID を保持する。
     */
    val uuid: String
        get() {
            // If no non-empty uuid is stored, the ANDROID_ID is fetched and saved on this read,
            // and later reads return the saved copy.
            val oldValue = prefs.getString(PREFS_KEY_UUID, null)
            if (oldValue.isNullOrEmpty()) {
                val androidId =
                    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                prefs.edit { putString(PREFS_KEY_UUID, androidId) }
                // A null ANDROID_ID written with putString removes the key, and an empty one
                // counts as missing. In both cases the lookup repeats on every read while callers
                // get an empty string.
                return androidId ?: ""
            }
            return oldValue
        }

    var token: String?
        get() = prefs.getString(PREFS_KEY_ACCESS_TOKEN, null)
        set(newValue) {
            prefs.edit { putString(PREFS_KEY_ACCESS_TOKEN, newValue) }
        }

    var linkedTwitterId: Long
        get() = prefs.getLong(PREFS_KEY_LINKED_TWITTER_ID, -1)
        set(newValue) {
            prefs.edit { putLong(PREFS_KEY_LINKED_TWITTER_ID, newValue) }
        }

    var linkedTwitterScreenName: String?
        get() = prefs.getString(PREFS_KEY_LINKED_TWITTER_SCREEN_NAME, null)
        set(newValue) {
            prefs.edit { putString(PREFS_KEY_LINKED_TWITTER_SCREEN_NAME, newValue) }
        }

    var linkedTwitterAccessToken: String?
        get() = prefs.getString(PREFS_KEY_LINKED_TWITTER_ACCESS_TOKEN, null)
        set(newValue) {
            prefs.edit { putString(PREFS_KEY_LINKED_TWITTER_ACCESS_TOKEN, newValue) }
        }

    var linkedTwitterAccessSecret: String?
        get() = prefs.getString(PREFS_KEY_LINKED_TWITTER_ACCESS_SECRET, null)
        set(newValue) {
            prefs.edit { putString(PREFS_KEY_LINKED_TWITTER_ACCESS_SECRET, newValue) }
        }

    var veldeNorLoginSessionExpirationAt: Long?
        get() = prefs.getLong(PREFS_KEY_STORES_EC_LOGIN_SESSION_EXPIRATION_AT, -1)
        set(newValue) {
            prefs.edit {
                if (newValue == null) {
                    remove(PREFS_KEY_STORES_EC_LOGIN_SESSION_EXPIRATION_AT)
                } else {
                    putLong(PREFS_KEY_STORES_EC_LOGIN_SESSION_EXPIRATION_AT, newValue)
                }
            }
        }

    var shopifyWebSessionCreatedAtByMultipassToken: Long
        get() = prefs.getLong(PREFS_KEY_SHOPIFY_WEB_SESSION_CREATED_AT_BY_MULTIPASS_TOKEN, 0)
        set(newValue) {
            prefs.edit {
                putLong(PREFS_KEY_SHOPIFY_WEB_SESSION_CREATED_AT_BY_MULTIPASS_TOKEN, newValue)
            }
        }

    fun reset() {
        // Clears every key in this file, including the saved uuid, so the next uuid read fetches
        // the ANDROID_ID again.
        prefs.edit { clear() }
    }

    companion object {
        private const val PREFS_NAME = "sc.stamp.briralix.auth"
        private const val PREFS_KEY_IDENTIFIER = "key_identifier"
        private const val PREFS_KEY_LINKED_FACEBOOK_FLAG = "key_is_linked_facebook"
        private const val PREFS_KEY_ACCESS_TOKEN = "key_access_token"
        private const val PREFS_KEY_UUID = "key_uuid"
        private const val PREFS_KEY_LINKED_TWITTER_ID = "key_linked_twitter_id"
        private const val PREFS_KEY_LINKED_TWITTER_SCREEN_NAME = "key_linked_twitter_screen_name"
        private const val PREFS_KEY_LINKED_TWITTER_ACCESS_TOKEN = "key_linked_twitter_access_token"
        private const val PREFS_KEY_LINKED_TWITTER_ACCESS_SECRET = "key_linked_twitter_access_secret"
        private const val PREFS_KEY_STORES_EC_LOGIN_SESSION_EXPIRATION_AT =
            "stores_ec_login_session_expiration_at"
        private const val PREFS_KEY_SHOPIFY_WEB_SESSION_CREATED_AT_BY_MULTIPASS_TOKEN =
            "shopify_web_session_created_at_by_multipass_token"
    }

}
