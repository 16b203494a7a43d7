/*
 * Models script locations as a closed set of cases, each of which exposes a relative path. Custom
 * returns its path unchanged.
 */
package sc.stamp.briralix.data

sealed class UserScriptPath {
    /**
     * カスタムスクリプトのパス
     */
    class Custom(override val path: String) : UserScriptPath()

    /**
     * shopifyのプリローディング時に挿入するスクリプトのパス
     */
    class PreLoading(val shopCardId: String, val environment: String) : UserScriptPath() {
        /**
         * Derived from environment alone, so environment "prod" gives
         * "shopify/prod/pre_loading.js".
         */
        override val path = "shopify/${environment}/pre_loading.js"
    }

    /**
     * shopifyのポストローディング時に挿入するスクリプトのパス
     */
    class PostLoading(val shopCardId: String, val environment: String) : UserScriptPath() {
        override val path = "shopify/${environment}/post_loading.js"
    }

    /**
     * スクリプトのパスを取得
     */
    abstract val path: kotlin.String
}
