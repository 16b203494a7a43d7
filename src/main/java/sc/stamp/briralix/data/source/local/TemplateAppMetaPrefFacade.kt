package sc.stamp.briralix.data.source.local

import com.google.gson.Gson

import app.support.putJsonString

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import sc.stamp.briralix.data.MyPagePreference
import sc.stamp.briralix.data.NavigationTitle
import sc.stamp.briralix.data.ShopifyMigrationToken

class TemplateAppMetaPrefFacade(context: Context) {

  private val preference: SharedPreferences =
    context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

  val checkCameraPermission: Boolean get() =
    preference.getBoolean(PREFS_KEY_CHECK_CAMERA_PERMISSION, false)

  val enablePointDiscount: Boolean get() = preference
    .getBoolean(PREFS_KEY_ENABLE_POINT_DISCOUNT, false)

  val forceUpdateMessageCancelledAt: Long get() = preference
    .getLong(PREFS_KEY_FORCE_UPDATE_MESSAGE_CANCELLED_AT, 0L)

  val logoUrl: String get() = preference.getString(PREFS_KEY_LOGO_URL, "").orEmpty()

  val myPagePreference: MyPagePreference? get() = preference
    .getString(PREFS_KEY_MY_PAGE_PREFERENCE, null)
    ?.let { Gson().fromJson(it, MyPagePreference::class.java) }

  val navigationTitleIconUrl: String? get() = preference
    .getString(PREFS_KEY_NAVIGATION_TITLE_ICON_URL, null)

  val navigationTitleType: NavigationTitle.Type get() = preference
    .getString(PREFS_KEY_NAVIGATION_TITLE_TYPE, "ContentTitle")
    .let { NavigationTitle.Type.valueOf(it ?: "ContentTitle") }

  val isShopifyMultipassAvailable: Boolean get() = preference
    .getBoolean(PREFS_KEY_IS_SHOPIFY_MULTIPASS_AVAILABLE, false)

  val needsInputPromoCode: Boolean get() = preference
    .getBoolean(PREFS_KEY_NEEDS_INPUT_PROMO_CODE, false)

  val needsLoadPhysicalCard: Boolean get() = preference
    .getBoolean(PREFS_KEY_NEEDS_LOAD_PHYSICAL_CARD, false)

  val privacyPolicyUrl: String? get() = preference.getString(PREFS_KEY_PRIVACY_POLICY_URL, null)

  val referralUrl: String? get() = preference.getString(PREFS_KEY_REFERRAL_URL_KEY, null)

  val shopCardId: String
    get() = preference.getString(PREFS_KEY_SHOP_CARD_ID, "").orEmpty()

  val shopifyCustomDomain: String? get() = preference
    .getString(PREFS_KEY_SHOPIFY_CUSTOM_DOMAIN, null)

  val shopifyMigrationToken: ShopifyMigrationToken? get() = preference
    .getString(PREFS_KEY_SHOPIFY_MIGRATION_TOKEN, null)
    ?.let { Gson().fromJson(it, ShopifyMigrationToken::class.java) }

  val shopifyShopDomain: String? get() = preference
    .getString(PREFS_KEY_SHOPIFY_SHOP_DOMAIN, null)

  val veldeNorShopDomain: String? get() = preference
    .getString(PREFS_KEY_STORES_EC_SHOP_DOMAIN, null)

  val veldeNorCustomDomain: String? get() = preference
    .getString(PREFS_KEY_STORES_EC_CUSTOM_DOMAIN, null)

  val veldeNorUserName: String? get() = preference
    .getString(PREFS_KEY_STORES_EC_USER_NAME, null)

  val termsUrl: String? get() = preference.getString(PREFS_KEY_TERMS_URL, null)

  fun setCheckCameraPermission(value: Boolean) {
    preference.edit { putBoolean(PREFS_KEY_CHECK_CAMERA_PERMISSION, value) }
  }

  fun setEnablePointDiscount(value: Boolean) {
    preference.edit { putBoolean(PREFS_KEY_ENABLE_POINT_DISCOUNT, value) }
  }

  fun setForceUpdateMessageCancelledAt(value: Long) {
    preference.edit { putLong(PREFS_KEY_FORCE_UPDATE_MESSAGE_CANCELLED_AT, value) }
  }

  fun setLogoUrl(value: String) {
    preference.edit { putString(PREFS_KEY_LOGO_URL, value) }
  }

  fun setMyPagePreference(myPagePreference: MyPagePreference?) {
    preference.edit {
      putJsonString(PREFS_KEY_MY_PAGE_PREFERENCE, myPagePreference)
    }
  }

  fun setNavigationTitleIconUrl(value: String?) {
    preference.edit { putString(PREFS_KEY_NAVIGATION_TITLE_ICON_URL, value) }
  }

  fun setNavigationTitleType(value: NavigationTitle.Type) {
    preference.edit { putString(PREFS_KEY_NAVIGATION_TITLE_TYPE, value.name) }
  }

  fun setShopifyMultipassAvailable(value: Boolean) {
    preference.edit { putBoolean(PREFS_KEY_IS_SHOPIFY_MULTIPASS_AVAILABLE, value) }
  }

  fun setNeedsInputPromoCode(value: Boolean) {
    preference.edit { putBoolean(PREFS_KEY_NEEDS_INPUT_PROMO_CODE, value) }
  }

  fun setNeedsLoadPhysicalCard(value: Boolean) {
    preference.edit { putBoolean(PREFS_KEY_NEEDS_LOAD_PHYSICAL_CARD, value) }
  }

  fun setPrivacyPolicyUrl(value: String?) {
    preference.edit { putString(PREFS_KEY_PRIVACY_POLICY_URL, value) }
  }

  fun setReferralUrl(value: String?) {
    preference.edit { putString(PREFS_KEY_REFERRAL_URL_KEY, value) }
  }

  fun setShopCardId(value: String) {
    preference.edit { putString(PREFS_KEY_SHOP_CARD_ID, value) }
  }

  fun setShopifyCustomDomain(value: String?) {
    preference.edit { putString(PREFS_KEY_SHOPIFY_CUSTOM_DOMAIN, value) }
  }

  fun setShopifyMigrationToken(token: ShopifyMigrationToken?) {
    preference.edit {
      putJsonString(PREFS_KEY_SHOPIFY_MIGRATION_TOKEN, token)
    }
  }

  fun setShopifyShopDomain(value: String?) {
    preference.edit { putString(PREFS_KEY_SHOPIFY_SHOP_DOMAIN, value) }
  }

  fun setVeldeNorShopDomain(value: String?) {
    preference.edit { putString(PREFS_KEY_STORES_EC_SHOP_DOMAIN, value) }
  }

  fun setVeldeNorCustomDomain(value: String?) {
    preference.edit { putString(PREFS_KEY_STORES_EC_CUSTOM_DOMAIN, value) }
  }

  fun setVeldeNorUserName(value: String?) {
    preference.edit { putString(PREFS_KEY_STORES_EC_USER_NAME, value) }
  }

  fun setTermsUrl(value: String?) {
    preference.edit { putString(PREFS_KEY_TERMS_URL, value) }
  }

  companion object {
    const val PREFERENCE_NAME = "sc.stamp.briralix.template.prefs"

    private const val PREFS_KEY_CHECK_CAMERA_PERMISSION = "check_camera_permission"
    private const val PREFS_KEY_ENABLE_POINT_DISCOUNT = "enable_point_discount"
    private const val PREFS_KEY_FORCE_UPDATE_MESSAGE_CANCELLED_AT =
      "force_update_message_cancelled_at"
    private const val PREFS_KEY_LOGO_URL = "logo_url"
    private const val PREFS_KEY_MY_PAGE_PREFERENCE = "my_page_preference"
    private const val PREFS_KEY_NAVIGATION_TITLE_ICON_URL = "navigation_title_icon_url"
    private const val PREFS_KEY_NAVIGATION_TITLE_TYPE = "navigation_title_type"
    private const val PREFS_KEY_NEEDS_INPUT_PROMO_CODE = "needs_input_promo_code"
    private const val PREFS_KEY_NEEDS_LOAD_PHYSICAL_CARD = "needs_load_physical_card"
    private const val PREFS_KEY_PRIVACY_POLICY_URL = "privacy_policy_url"
    private const val PREFS_KEY_REFERRAL_URL_KEY = "referral_url_key"
    private const val PREFS_KEY_SHOPIFY_CUSTOM_DOMAIN = "shopify_custom_domain"
    private const val PREFS_KEY_SHOPIFY_MIGRATION_TOKEN = "shopify_migration_token"
    private const val PREFS_KEY_SHOPIFY_SHOP_DOMAIN = "shopify_shop_domain"
    private const val PREFS_KEY_SHOP_CARD_ID = "shop_card_id"
    private const val PREFS_KEY_STORES_EC_SHOP_DOMAIN = "stores_ec_shop_domain"
    private const val PREFS_KEY_STORES_EC_CUSTOM_DOMAIN = "stores_ec_custom_domain"
    private const val PREFS_KEY_STORES_EC_USER_NAME = "stores_ec_user_name"
    private const val PREFS_KEY_IS_SHOPIFY_MULTIPASS_AVAILABLE = "is_shopify_multipass_available"
    private const val PREFS_KEY_TERMS_URL = "terms_url"
  }
}
