/*
 * Groups a buffer pool, a ContentResolver, a list of Glide ImageHeaderParser instances and an
 * ImageFormat into one object whose fields are set once.
 */
package imageloading;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

import pool.BufferPool;
import pool.DefaultBufferPool;

public final class ImageSource {
  public final BufferPool bufferPool;
  public final ContentResolver contentResolver;
  public final List<ImageHeaderParser> parsers;
  public final ImageFormat format;

  public ImageSource(ArrayList list_, ImageFormat format_, DefaultBufferPool bufferPool_, ContentResolver contentResolver_) {
    format = format_;
    bufferPool = bufferPool_;
    contentResolver = contentResolver_;
    // The list is stored as passed, not copied, so later changes by the caller show through
    // parsers.
    parsers = list_;
  }
}
