/*
 * Wraps three unrelated payloads in one class, told apart by type. Type 0 pairs a state holder
 * with a snapshot of its value and an optional linked request, type 1 carries a URI, action and
 * MIME type, and type 2 carries an ImageLoader, RequestOptions and fresh DecodeFlags. Methods cast
 * the fields for one kind: isComplete needs type 0, toString formats only type 1, and
 * createOptions needs type 2.
 */
package app.ui2

import app.runtime.LifecycleStateHolder
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import coil.request.NullRequestDataException
import app.loader.ImageLoader
import app.request.ImageOptions
import app.request.ImageRequest
import app.request.ImageResult
import app.size.Dimension
import app.size.Scale
import app.size.Size
import app.target.BitmapTarget
import app.imageutil.AllowedConfigs
import app.imageutil.DecodeFlags
import app.imageutil.ImageUtils
import app.imageutil.RequestOptions

/**
 * Holds the data of one of three kinds of objects, selected by [type].
 */
class NavDeepLinkRequest{
    val source: Any?
    val extra: Any?
    val data: Any?
    var type: Int

    constructor(loader: ImageLoader, options: RequestOptions) {
        type=2
        source = loader
        extra = options
        data = DecodeFlags()
    }


    constructor(uri: Uri?, action: String?, mimeType: String?) {
        type=1
        source = uri
        extra = action
        data = mimeType
    }


    /**
     * Copies the intent's data URI, action and MIME type into the type-1 fields.
     */
    constructor(intent: Intent) : this(intent.data, intent.action, intent.type)

    /**
     * Snapshots resolveResult.value now so isComplete can later detect a change.
     */
    constructor(resolveResult: LifecycleStateHolder<*>, extra: NavDeepLinkRequest?) {
        type=0
        source = resolveResult
        this.extra = extra
        data=resolveResult.value
    }

    /**
     * Returns true if the held value changed since creation, or if the linked request reports so.
     */
    fun isComplete(): Boolean {
            // Compares by reference identity, so an equal but distinct new value counts as a
            // change. An unchanged value defers to the linked chain: A unchanged linking to B
            // changed gives true.
            if ((source as LifecycleStateHolder<*>).value === data) {
                return extra != null && (extra as NavDeepLinkRequest).isComplete()
            }
            else{
                return true
            }
    }

    override fun toString(): String {
        when (type) {
            1 -> {
                val builder = StringBuilder("NavDeepLinkRequest{")
                if (source != null) {
                    builder.append(" uri=").append(source.toString())
                }
                if (extra != null) {
                    builder.append(" action=").append(extra)
                }
                if (data != null) {
                    builder.append(" mimetype=").append(data)
                }
                return builder.append(" }").toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Builds ImageOptions for request at size, taking hardware and decode settings from this
     * type-2 instance's RequestOptions and DecodeFlags.
     */
    fun createOptions(request: ImageRequest,size: Size): ImageOptions {
        // Only fall back to a valid config if necessary.
        val config = if (!request.transformations.isEmpty() &&
                    request.config !in AllowedConfigs.SHARED_CONFIGS ||
            !isConfigAllowed(request, request.config) || !(data as DecodeFlags).enabled
        ) {
            // Reached when transformations need a config outside SHARED_CONFIGS, when
            // isConfigAllowed rejects the config, or when DecodeFlags is disabled. Because &&
            // binds tighter than ||, a HARDWARE request with a BitmapTarget lands here.
            Bitmap.Config.ARGB_8888
        } else {
            request.config
        }

        // Without hardware allowed in RequestOptions, the fixed value 4 replaces request.maxSize.
        val maxSize =
            if ((extra as RequestOptions).allowHardware) request.maxSize else 4

        // Use FIT when either dimension is undefined.
        val scale = if (size.width == Dimension.Undefined || size.height == Dimension.Undefined) {
            Scale.FIT
        } else {
            request.scale
        }

        // Conversion is allowed only when the request permits it, there are no transformations and
        // the chosen config is not ALPHA_8.
        return ImageOptions(
            request.context,
            config,
            request.colorSpace,
            size,
            scale,
            ImageUtils.optionsFor(request),
            request.allowConversion &&
                    request.transformations.isEmpty() &&
                    config != Bitmap.Config.ALPHA_8,
            request.premultipliedAlpha,
            request.cacheKey,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryPolicy,
            request.diskPolicy,
            maxSize,
        )
    }

    companion object {
        /**
         * A NullRequestDataException tries the null-data drawable first and falls back to the
         * placeholder chain if that resolves to null; other errors go straight to the placeholder
         * chain.
         */
        fun createErrorResult(request: ImageRequest, throwable: Throwable): ImageResult {
            return ImageResult(
                drawable = if (throwable is NullRequestDataException) {
                    ImageUtils.resolveDrawable(
                        request,
                        request.nullRequestData,
                        request.nullRequestDataKey,
                        request.defaults.nullRequestDrawable,
                    ) ?: ImageUtils.resolveDrawable(
                        request,
                        request.placeholder,
                        request.placeholderKey,
                        request.defaults.fallbackDrawable,
                    )
                } else {
                    ImageUtils.resolveDrawable(
                        request,
                        request.placeholder,
                        request.placeholderKey,
                        request.defaults.fallbackDrawable,
                    )
                },
                request = request,
                throwable = throwable,
            )
        }

        /**
         * Non-HARDWARE configs always pass; HARDWARE passes only when the request allows hardware
         * and its target is not a BitmapTarget.
         */
        fun isConfigAllowed(request: ImageRequest, config: Bitmap.Config): Boolean {
            if (config != Bitmap.Config.HARDWARE) {
                return true
            }
            if (!request.allowHardware) {
                return false
            }
            // Hardware configs are not handled for this target kind.
            if (request.target is BitmapTarget) {
                return false
            }
            return true
        }
    }
}
