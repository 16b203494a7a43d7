/*
 * Wraps a GIF drawable as a Glide resource. It reports the drawable's memory cost and tears down
 * its frame loader when Glide recycles it.
 */
package app.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

import app.drawable.DrawableResource;

public final class GifDrawableResource extends DrawableResource<GifDrawable> {
    public GifDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public final void initialize() {
        // recycle nulls firstFrame, so this must run before recycle or it throws
        // NullPointerException.
        this.drawable.state.frameLoader.firstFrame.prepareToDraw();
    }

    @Override
    public final int getSize() {
        GifFrameLoader frameLoader = this.drawable.state.frameLoader;
        // The cost is the decoder's bytes plus the first frame's bytes; for example, 40000 and
        // 16000 report 56000.
        return frameLoader.gifDecoder.getByteSize() + frameLoader.firstFrameSize;
    }

    @Override
    public final Class<GifDrawable> getResourceClass() {
        return GifDrawable.class;
    }

    @Override
    public final void recycle() {
        GifDrawable gifDrawable = this.drawable;
        gifDrawable.stop();
        gifDrawable.isRecycled = true;
        GifFrameLoader frameLoader = gifDrawable.state.frameLoader;
        frameLoader.callbacks.clear();
        Bitmap bitmap = frameLoader.firstFrame;
        if (bitmap != null) {
            frameLoader.bitmapPool.put(bitmap);
            // Each released reference is nulled, so a second recycle does not return the same
            // bitmap to the pool or clear the same target twice.
            frameLoader.firstFrame = null;
        }
        frameLoader.isRunning = false;
        // The current, next and pending delay targets are each cleared through the request
        // manager, which releases their loads.
        GifFrameLoader.DelayTarget current = frameLoader.current;
        RequestManager requestManager = frameLoader.requestManager;
        if (current != null) {
            requestManager.clear(current);
            frameLoader.current = null;
        }
        GifFrameLoader.DelayTarget next = frameLoader.next;
        if (next != null) {
            requestManager.clear(next);
            frameLoader.next = null;
        }
        GifFrameLoader.DelayTarget pendingTarget = frameLoader.pendingTarget;
        if (pendingTarget != null) {
            requestManager.clear(pendingTarget);
            frameLoader.pendingTarget = null;
        }
        frameLoader.gifDecoder.clear();
        frameLoader.isCleared = true;
    }
}
