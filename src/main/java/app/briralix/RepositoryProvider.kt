/*
 * Builds the app's repositories on demand: every property is a Kotlin lazy delegate that assembles
 * its data sources on first read and keeps the result for the life of this provider.
 * Network-backed repositories each build their own API service through ShopBuilderFactory, using
 * serverConfig.baseUrl and a Gson converter, except the user-script one, which uses a plain
 * Retrofit builder. All of them share the one lazily built httpClient at the bottom. Local
 * repositories wrap data sources made from the context or with no arguments. Nothing is created at
 * construction, and Briralix.instance is read only when a property is first touched.
 */
package app.briralix

import android.content.Context
import app.serialization.ApiClientHolder
import app.stamps.StampsHeadersInterceptor
import app.veldenor.webview.ShopBuilderFactory
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import sc.stamp.briralix.data.source.AppRepositoryImpl
import sc.stamp.briralix.data.source.AppVersionRepositoryImpl
import sc.stamp.briralix.data.source.AuthRepositoryImpl
import sc.stamp.briralix.data.source.CardRepositoryImpl
import sc.stamp.briralix.data.source.CartBadgeRepository
import sc.stamp.briralix.data.source.CartBadgeRepositoryImpl
import sc.stamp.briralix.data.source.CheckinRepositoryImpl
import sc.stamp.briralix.data.source.ConfigRepositoryImpl
import sc.stamp.briralix.data.source.DeviceTokenRepositoryImpl
import sc.stamp.briralix.data.source.ECUserRepositoryImpl
import sc.stamp.briralix.data.source.HomeRepositoryImpl
import sc.stamp.briralix.data.source.MessageNotifiedEventRepositoryImpl
import sc.stamp.briralix.data.source.MessageRepositoryImpl
import sc.stamp.briralix.data.source.NoveraRepositoryImpl
import sc.stamp.briralix.data.source.OrderRepositoryImpl
import sc.stamp.briralix.data.source.PointCardLocalDataSource
import sc.stamp.briralix.data.source.PointCardRepository
import sc.stamp.briralix.data.source.PointCardRepositoryImpl
import sc.stamp.briralix.data.source.PointTransactionRepositoryImpl
import sc.stamp.briralix.data.source.ScreenRepositoryImpl
import sc.stamp.briralix.data.source.ShopRepositoryImpl
import sc.stamp.briralix.data.source.ShopifyUserRepositoryImpl
import sc.stamp.briralix.data.source.SocialPlusRepositoryImpl
import sc.stamp.briralix.data.source.StampCardRepositoryImpl
import sc.stamp.briralix.data.source.VeldeNorUserRepositoryImpl
import sc.stamp.briralix.data.source.TemplateAppMetaRepository
import sc.stamp.briralix.data.source.TemplateAppMetaRepositoryImpl
import sc.stamp.briralix.data.source.UnreadMessagesRepositoryImpl
import sc.stamp.briralix.data.source.UserCouponRepositoryImpl
import sc.stamp.briralix.data.source.UserPromotionRepositoryImpl
import sc.stamp.briralix.data.source.UserRepository
import sc.stamp.briralix.data.source.UserRepositoryImpl
import sc.stamp.briralix.data.source.UserScriptRepository
import sc.stamp.briralix.data.source.UserScriptRepositoryImpl
import sc.stamp.briralix.data.source.local.AppVersionLocalDataSource
import sc.stamp.briralix.data.source.local.AuthLocalDataSource
import sc.stamp.briralix.data.source.local.AuthPrefsFacade
import sc.stamp.briralix.data.source.local.CartBadgeLocalDataSource
import sc.stamp.briralix.data.source.local.MessageNotifiedEventLocalDataSource
import sc.stamp.briralix.data.source.local.TemplateAppMetaLocalDataSource
import sc.stamp.briralix.data.source.local.UnreadMessagesBadgeLocalDataSource
import sc.stamp.briralix.data.source.local.UserScriptLocalDataSource
import sc.stamp.briralix.data.source.remote.AppApiService
import sc.stamp.briralix.data.source.remote.AppRemoteDataSource
import sc.stamp.briralix.data.source.remote.CardApiService
import sc.stamp.briralix.data.source.remote.CardRemoteDataSource
import sc.stamp.briralix.data.source.remote.CheckinApiService
import sc.stamp.briralix.data.source.remote.CheckinRemoteDataSource
import sc.stamp.briralix.data.source.remote.ConfigApiService
import sc.stamp.briralix.data.source.remote.ConfigRemoteDataSource
import sc.stamp.briralix.data.source.remote.DeviceTokenApiService
import sc.stamp.briralix.data.source.remote.DeviceTokenRemoteDataSource
import sc.stamp.briralix.data.source.remote.ECUserApiService
import sc.stamp.briralix.data.source.remote.ECUserRemoteDataSource
import sc.stamp.briralix.data.source.remote.HomeApiService
import sc.stamp.briralix.data.source.remote.HomeRemoteDataSource
import sc.stamp.briralix.data.source.remote.MessageApiService
import sc.stamp.briralix.data.source.remote.MessageRemoteDataSource
import sc.stamp.briralix.data.source.remote.NoveraApiService
import sc.stamp.briralix.data.source.remote.NoveraRemoteDataSource
import sc.stamp.briralix.data.source.remote.OrderApiService
import sc.stamp.briralix.data.source.remote.OrderRemoteDataSource
import sc.stamp.briralix.data.source.remote.PointTransactionApiService
import sc.stamp.briralix.data.source.remote.PointTransactionRemoteDataSource
import sc.stamp.briralix.data.source.remote.ScreenApiService
import sc.stamp.briralix.data.source.remote.ScreenRemoteDataSource
import sc.stamp.briralix.data.source.remote.ShopApiService
import sc.stamp.briralix.data.source.remote.ShopRemoteDataSource
import sc.stamp.briralix.data.source.remote.ShopifyJSApiService
import sc.stamp.briralix.data.source.remote.ShopifyJSRemoteDataSource
import sc.stamp.briralix.data.source.remote.ShopifyUserApiService
import sc.stamp.briralix.data.source.remote.ShopifyUserRemoteDataSource
import sc.stamp.briralix.data.source.remote.SocialPlusApiService
import sc.stamp.briralix.data.source.remote.SocialPlusRemoteDataSource
import sc.stamp.briralix.data.source.remote.StampCardApiService
import sc.stamp.briralix.data.source.remote.StampCardRemoteDataSource
import sc.stamp.briralix.data.source.remote.VeldeNorUserApiService
import sc.stamp.briralix.data.source.remote.VeldeNorUserRemoteDataSource
import sc.stamp.briralix.data.source.remote.UserApiService
import sc.stamp.briralix.data.source.remote.UserCouponApiService
import sc.stamp.briralix.data.source.remote.UserCouponRemoteDataSource
import sc.stamp.briralix.data.source.remote.UserPromotionApiService
import sc.stamp.briralix.data.source.remote.UserPromotionRemoteDataSource
import sc.stamp.briralix.data.source.remote.UserRemoteDataSource

/**
 * リポジトリ生成の中央点。
 */
class RepositoryProvider(val context: Context) {

    // ── Auth ─────────────────────────────────────────────────────────
    val authRepository: AuthRepositoryImpl by lazy {
        // Only local sources are involved: the block builds an AuthLocalDataSource over
        // AuthPrefsFacade and the context, and reads neither httpClient nor Briralix.instance
        // itself.
        AuthRepositoryImpl(
            AuthLocalDataSource(AuthPrefsFacade(context))
        )
    }
    /**
     * The AuthLocalDataSource passed here is a new object, separate from the one inside
     * authRepository and from those built for shopifyUserRepository, socialPlusRepository and
     * veldeNorUserRepository; no instance is shared between these repositories.
     */
    val userRepository: UserRepository by lazy {
        // This is the chain every remote repository here repeats: ShopBuilderFactory with
        // serverConfig.baseUrl, the shared httpClient, a Gson converter over
        // ApiClientHolder.jsonSerializer, then create for the service interface. Each property
        // runs its own build, so ten such repositories touched means ten separate builds, all over
        // the single OkHttpClient and so its one connection pool.
        UserRepositoryImpl(
            UserRemoteDataSource(
                ShopBuilderFactory.create(Briralix.instance.config.serverConfig.baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(ApiClientHolder.jsonSerializer))
                    .build()
                    .create(UserApiService::class.java),
            ),
            AuthLocalDataSource(AuthPrefsFacade(context)),
        )
    }
    /**
     * Remote only. If this is the first network-backed repository read, it also triggers the
     * one-time construction of httpClient, with the timeouts and interceptors current at that
     * moment.
     */
    val ecUserRepository: ECUserRepositoryImpl by lazy {
        ECUserRepositoryImpl(
            ECUserRemoteDataSource(
                ShopBuilderFactory.create(Briralix.instance.config.serverConfig.baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(ApiClientHolder.jsonSerializer))
                    .build()
                    .create(ECUserApiService::class.java),
            ),
        )
    }
    /**
     * Kotlin's by lazy defaults to the synchronized mode, so two threads reading this at the same
     * time for the first time still get one shared DeviceTokenRepositoryImpl.
     */
    val deviceTokenRepository: DeviceTokenRepositoryImpl by lazy {
        DeviceTokenRepositoryImpl(
            DeviceTokenRemoteDataSource(
                ShopBuilderFactory.create(Briralix.instance.config.serverConfig.baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(ApiClientHolder.jsonSerializer))
                    .build()
                    .create(DeviceTokenApiService::class.java),
            ),
        )
    }

    /**
     * The lazy block reads Briralix.instance on first access, so Briralix must be initialised
     * before this property is touched.
     */
    val homeRepository: HomeRepositoryImpl by lazy {
        HomeRepositoryImpl(
            HomeRemoteDataSource(
                ShopBuilderFactory.create(Briralix.instance.config.serverConfig.baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(ApiClientHolder.jsonSerializer))
                    .build()
                    .create(HomeApiService::class.java),
            ),
        )
    }
    /**
     * Same remote-only pattern; a failure inside the block, such as a missing config, is thrown
     * from this first read, and lazy retries the block on the next read because no value was
     * stored.
     */
    val checkinRepository: CheckinRepositoryImpl by lazy {
        CheckinRepositoryImpl(
            CheckinRemoteDataSource(
                ShopBuilderFactory.create(Briralix.instance.config.serverConfig.baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(ApiClientHolder.jsonSerializer))
                    .build()
                    .create(CheckinApiService::class.java),
            ),
        )
    }
    /**
     * Remote only, built on its own MessageApiService instance; unreadMessagesRepository below
     * talks to the user API instead, not through this repository.
     */
    val messageRepository: MessageRepositoryImpl by lazy {
        MessageRepositoryImpl(
            MessageRemoteDataSource(
                ShopBuilderFactory.create(Briralix.instance.config.serverConfig.baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(ApiClientHolder.jsonSerializer))
                    .build()
                    .create(MessageApiService::class.java),
            ),
        )
    }
    val cardRepository: CardRepositoryImpl by lazy {
        CardRepositoryImpl(
            CardRemoteDataSource(
                ShopBuilderFactory.create(Briralix.instance.config.serverConfig.baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(ApiClientHolder.jsonSerializer))
                    .build()
                    .create(CardApiService::class.java),
            ),
        )
    }
    /**
     * Remote only. The shared httpClient means the interceptors registered in settingsStore also
     * run on these shop requests.
     */
    val shopRepository: ShopRepositoryImpl by lazy {
        ShopRepositoryImpl(
            ShopRemoteDataSource(
                ShopBuilderFactory.create(Briralix.instance.config.serverConfig.baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(ApiClientHolder.jsonSerializer))
                    .build()
                    .create(ShopApiService::class.java),
            ),
        )
    }
    /**
     * Remote only, over AppApiService. Not to be confused with appVersionRepository, which is
     * purely local.
     */
    val appRepository: AppRepositoryImpl by lazy {
        AppRepositoryImpl(
            AppRemoteDataSource(
                ShopBuilderFactory.create(Briralix.instance.config.serverConfig.baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(ApiClientHolder.jsonSerializer))
                    .build()
                    .create(AppApiService::class.java),
            ),
        )
    }
    // ユーザースクリプトリポジトリ（UserScriptLocalDataSource + ShopifyJSRemoteDataSource）
    val userScriptRepository: UserScriptRepository by lazy {
        // Unlike the others, this uses a plain Retrofit.Builder against
        // serverConfig.shopifyBaseUrl, turned to text with toString, and ScalarsConverterFactory,
        // so ShopifyJSApiService results arrive as raw strings or primitives rather than
        // Gson-parsed objects. Retrofit rejects a base URL whose path does not end in a slash, so
        // such a value would throw here on first access. Requests still go through httpClient and
        // all its interceptors.
        UserScriptRepositoryImpl(
            UserScriptLocalDataSource(context),
            ShopifyJSRemoteDataSource(
                Retrofit.Builder()
                    .baseUrl(Briralix.instance.config.serverConfig.shopifyBaseUrl.toString())
                    .client(httpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .build()
                    .create(ShopifyJSApiService::class.java),
            ),
        )
    }

    // ショピファイユーザーリポジトリ（ShopifyUserRemoteDataSource + AuthLocalDataSource）
    val shopifyUserRepository: ShopifyUserRepositoryImpl by lazy {
        // The constructor takes the remote source first and the fresh AuthLocalDataSource second,
        // the same order as userRepository and veldeNorUserRepository.
        ShopifyUserRepositoryImpl(
            ShopifyUserRemoteDataSource(
                ShopBuilderFactory.create(Briralix.instance.config.serverConfig.baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(ApiClientHolder.jsonSerializer))
                    .build()
                    .create(ShopifyUserApiService::class.java),
            ),
            AuthLocalDataSource(AuthPrefsFacade(context)),
        )
    }

    // SocialPlus リポジトリ（AuthLocalDataSource + SocialPlusRemoteDataSource）
    val socialPlusRepository: SocialPlusRepositoryImpl by lazy {
        // Here the order is reversed: the auth local source comes first and the remote source
        // second. When changing any of these constructors, match parameters per class rather than
        // copying a neighbour.
        SocialPlusRepositoryImpl(
            AuthLocalDataSource(AuthPrefsFacade(context)),
            SocialPlusRemoteDataSource(
                ShopBuilderFactory.create(Briralix.instance.config.serverConfig.baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(ApiClientHolder.jsonSerializer))
                    .build()
                    .create(SocialPlusApiService::class.java),
            ),
        )
    }

    // Config 取得のためのリポジトリ
    val configRepository: ConfigRepositoryImpl by lazy {
        // Accessing this reads serverConfig.baseUrl from Briralix.instance.config, so that config
        // must already be loaded.
        ConfigRepositoryImpl(
            ConfigRemoteDataSource(
                ShopBuilderFactory.create(Briralix.instance.config.serverConfig.baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(ApiClientHolder.jsonSerializer))
                    .build()
                    .create(ConfigApiService::class.java),
            ),
        )
    }

    // AppVersion 取得のためのリポジトリ
    val appVersionRepository: AppVersionRepositoryImpl by lazy {
        // Local only: the version source is built from the context, and the block reads neither
        // httpClient nor Briralix.instance.
        AppVersionRepositoryImpl(
            AppVersionLocalDataSource(context),
        )
    }

    // Order API 接続リポジトリ
    val orderRepository: OrderRepositoryImpl by lazy {
        // Remote only, built over OrderApiService with the standard Gson chain.
        OrderRepositoryImpl(
            OrderRemoteDataSource(
                ShopBuilderFactory.create(Briralix.instance.config.serverConfig.baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(ApiClientHolder.jsonSerializer))
                    .build()
                    .create(OrderApiService::class.java),
            ),
        )
    }

    // TemplateAppMeta ローカルリポジトリ
    val templateAppMetaRepository: TemplateAppMetaRepository by lazy {
        // Local only, backed by the context. It is exposed as the TemplateAppMetaRepository
        // interface rather than the Impl type, so callers see only the interface members.
        TemplateAppMetaRepositoryImpl(
            TemplateAppMetaLocalDataSource(context),
        )
    }

    // VeldeNorUser リポジトリ（VeldeNorUserRemoteDataSource + AuthLocalDataSource）
    val veldeNorUserRepository: VeldeNorUserRepositoryImpl by lazy {
        // Remote source first, then its own new AuthLocalDataSource, matching userRepository's
        // argument order.
        VeldeNorUserRepositoryImpl(
            VeldeNorUserRemoteDataSource(
                ShopBuilderFactory.create(Briralix.instance.config.serverConfig.baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(ApiClientHolder.jsonSerializer))
                    .build()
                    .create(VeldeNorUserApiService::class.java),
            ),
            AuthLocalDataSource(AuthPrefsFacade(context)),
        )
    }

    // PointTransaction API 接続リポジトリ
    val pointTransactionRepository: PointTransactionRepositoryImpl by lazy {
        // Remote only; reading it forces the server base URL to be resolved from
        // Briralix.instance.config at that moment.
        PointTransactionRepositoryImpl(
            PointTransactionRemoteDataSource(
                ShopBuilderFactory.create(Briralix.instance.config.serverConfig.baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(ApiClientHolder.jsonSerializer))
                    .build()
                    .create(PointTransactionApiService::class.java),
            ),
        )
    }

    // ユーザークーポンリポジトリ
    val userCouponRepository: UserCouponRepositoryImpl by lazy {
        // Remote only, over UserCouponApiService.
        UserCouponRepositoryImpl(
            UserCouponRemoteDataSource(
                ShopBuilderFactory.create(Briralix.instance.config.serverConfig.baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(ApiClientHolder.jsonSerializer))
                    .build()
                    .create(UserCouponApiService::class.java),
            ),
        )
    }

    // ユーザープロモーションリポジトリ
    val userPromotionRepository: UserPromotionRepositoryImpl by lazy {
        // Remote only, over UserPromotionApiService.
        UserPromotionRepositoryImpl(
            UserPromotionRemoteDataSource(
                ShopBuilderFactory.create(Briralix.instance.config.serverConfig.baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(ApiClientHolder.jsonSerializer))
                    .build()
                    .create(UserPromotionApiService::class.java),
            ),
        )
    }

    // Novera リポジトリ
    val noveraRepository: NoveraRepositoryImpl by lazy {
        // Remote only, over NoveraApiService.
        NoveraRepositoryImpl(
            NoveraRemoteDataSource(
                ShopBuilderFactory.create(Briralix.instance.config.serverConfig.baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(ApiClientHolder.jsonSerializer))
                    .build()
                    .create(NoveraApiService::class.java),
            ),
        )
    }

    // カートバッジリポジトリ
    val cartBadgeRepository: CartBadgeRepository by lazy {
        // The local source takes no constructor arguments, unlike the context-backed ones. Because
        // the value is cached per provider, two RepositoryProvider objects would hold two separate
        // cart badge repositories.
        CartBadgeRepositoryImpl(CartBadgeLocalDataSource())
    }

    // PointCard ローカルリポジトリ
    val pointCardRepository: PointCardRepository by lazy {
        // Local only, built from the context and exposed through the PointCardRepository
        // interface.
        PointCardRepositoryImpl(
            PointCardLocalDataSource(context),
        )
    }

    /**
     * Remote only, over ScreenApiService.
     */
    val screenRepository: ScreenRepositoryImpl by lazy {
        ScreenRepositoryImpl(
            ScreenRemoteDataSource(
                ShopBuilderFactory.create(Briralix.instance.config.serverConfig.baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(ApiClientHolder.jsonSerializer))
                    .build()
                    .create(ScreenApiService::class.java),
            ),
        )
    }

    // メッセージ通知イベントリポジトリ
    val messageNotifiedEventRepository: MessageNotifiedEventRepositoryImpl by lazy {
        // Built with a no-argument local source; as with the cart badge, a single instance exists
        // per provider once read.
        MessageNotifiedEventRepositoryImpl(MessageNotifiedEventLocalDataSource())
    }

    // 未読メッセージリポジトリ（UnreadMessagesBadgeLocalDataSource + UserRemoteDataSource）
    val unreadMessagesRepository: UnreadMessagesRepositoryImpl by lazy {
        // Builds a second UserRemoteDataSource with its own UserApiService, separate from the one
        // inside userRepository. The two share only httpClient.
        UnreadMessagesRepositoryImpl(
            UnreadMessagesBadgeLocalDataSource(),
            UserRemoteDataSource(
                ShopBuilderFactory.create(Briralix.instance.config.serverConfig.baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(ApiClientHolder.jsonSerializer))
                    .build()
                    .create(UserApiService::class.java),
            ),
        )
    }

    // スタンプカード API 接続リポジトリ
    val stampCardRepository: StampCardRepositoryImpl by lazy {
        // Remote only, over StampCardApiService; like the rest, it is not built until first read.
        StampCardRepositoryImpl(
            StampCardRemoteDataSource(
                ShopBuilderFactory.create(Briralix.instance.config.serverConfig.baseUrl)
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(ApiClientHolder.jsonSerializer))
                    .build()
                    .create(StampCardApiService::class.java),
            ),
        )
    }

    // ── HTTP クライアント ─────────────────────────────────────────────
    private val httpClient: OkHttpClient by lazy {
        // Built once, on first access of any network-backed repository, and shared by every
        // Retrofit instance below. Timeout and interceptor settings are read from
        // Briralix.instance at that moment, so later changes to settingsStore or config do not
        // affect this client.
        val builder = OkHttpClient.Builder().apply {
            // Connect and read timeouts share the single httpTimeoutSeconds value. For example, 20
            // allows up to 20 seconds to open a connection and up to 20 seconds between reads. No
            // write or whole-call timeout is set here, so OkHttp's defaults apply to those.
            connectTimeout(Briralix.instance.settingsStore.httpTimeoutSeconds, TimeUnit.SECONDS)
            readTimeout(Briralix.instance.settingsStore.httpTimeoutSeconds, TimeUnit.SECONDS)
            // Application interceptors run in the order added, so whatever this interceptor
            // changes on the request is already in place when the logging interceptor below sees
            // it.
            addInterceptor(StampsHeadersInterceptor())
            // The loggingEnabled flag is checked only once, when the client is built; toggling it
            // afterwards has no effect on this provider's client.
            if (Briralix.instance.config.loggingEnabled) {
                // BODY is OkHttp's most verbose level: request and response lines, headers and
                // full bodies are all logged.
                addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
            }
            // 設定で登録されたインターセプタはネットワークインターセプタとして追加する
            for (interceptor in Briralix.instance.settingsStore.interceptors) {
                // These are network interceptors, so OkHttp runs them after every application
                // interceptor, only for calls that reach the network, and once per network
                // request, including each redirect or retry. They are added in the list's order at
                // build time; entries added to settingsStore later are not picked up.
                addNetworkInterceptor(interceptor)
            }
        }
        // The built client is cached by the lazy delegate; every Retrofit service in this provider
        // receives this same instance.
        builder.build()
    }
}
