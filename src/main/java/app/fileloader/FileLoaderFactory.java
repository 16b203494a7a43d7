/*
 * Decodes a File model into a FileDataFetcher resource, ignoring the requested width, height and
 * options.
 */
package app.fileloader;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

public final class FileLoaderFactory implements ResourceDecoder {
  @Override public final Resource decode(Object model, int width, int height, Options options) {
    File file = (File) model;
    return new FileDataFetcher(file);
  }

  @Override public final boolean handles(Object model, Options options) {
    // The cast throws ClassCastException for a non-File model, so only File or null models reach
    // true.
    File file = (File) model;
    return true;
  }
}
