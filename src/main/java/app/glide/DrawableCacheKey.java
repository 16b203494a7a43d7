/*
 * Supplies GIF decoding with bitmaps and scratch arrays drawn from Glide pools, and takes them
 * back when the decoder releases them.
 */
package app.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

public final class DrawableCacheKey implements GifDecoder.BitmapProvider {
    /**
     * Required: obtain and release(Bitmap) dereference it with no null check.
     */
    public final BitmapPool drawableRef;
    public final ArrayPool keyRef;

    public DrawableCacheKey(BitmapPool bitmapPool, LruArrayPool arrayPool) {
        this.drawableRef = bitmapPool;
        this.keyRef = arrayPool;
    }

    @Override
    public Bitmap obtain(int width, int height, Bitmap.Config config) {
        // getDirty may hand back a reused bitmap with stale pixels, so callers cannot assume it is
        // blank.
        return this.drawableRef.getDirty(width, height, config);
    }

    @Override
    public void release(Bitmap bitmap) {
        this.drawableRef.put(bitmap);
    }

    @Override
    public byte[] obtainByteArray(int size) {
        // Without an array pool each call allocates a fresh array, and the matching release below
        // simply drops it.
        return this.keyRef == null ? new byte[size] : this.keyRef.get(size, byte[].class);
    }

    @Override
    public void release(byte[] bytes) {
        if (this.keyRef != null) {
            this.keyRef.put(bytes);
        }
    }

    @Override
    public int[] obtainIntArray(int size) {
        return this.keyRef == null ? new int[size] : this.keyRef.get(size, int[].class);
    }

    @Override
    public void release(int[] array) {
        if (this.keyRef != null) {
            this.keyRef.put(array);
        }
    }
}
