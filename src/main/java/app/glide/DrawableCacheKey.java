package app.glide;

import app.gifdecoder.GifDecoder;
import app.recycle.ArrayPool;
import app.recycle.BitmapPool;
import app.recycle.LruArrayPool;

/**
 * Supplies the bitmap and array pools the GIF decoder draws its buffers from.
 */
public final class DrawableCacheKey implements GifDecoder.BitmapProvider {
    public final BitmapPool drawableRef;
    public final ArrayPool keyRef;

    public DrawableCacheKey(BitmapPool bitmapPool, LruArrayPool arrayPool) {
        this.drawableRef = bitmapPool;
        this.keyRef = arrayPool;
    }
}
