/*
 * Wraps a non-null File as a Glide resource that hands back the same file object and holds nothing
 * to release.
 */
package app.fileloader;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

import java.io.File;

public final class FileDataFetcher implements Resource {

  public final Object file;

  public FileDataFetcher(File file) {
    Preconditions.checkNotNull(file, "Argument must not be null");
    this.file = file;
  }

  @Override public final void recycle() {
    // Nothing to cleanup.
  }

  @Override public final int getSize() {
    // Reports 1 whatever the file's length on disk.
    return 1;
  }

  @Override public final Class<File> getResourceClass() {
    return (Class<File>) file.getClass();
  }

  @Override public final Object get() {
    return file;
  }
}
