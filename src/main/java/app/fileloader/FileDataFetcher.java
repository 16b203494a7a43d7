package app.fileloader;

import A2.v_2;

import B0.q_2;

import java.io.File;

/**
 * Wraps a File that is already in hand, so no resource is opened and none needs releasing.
 */
public final class FileDataFetcher implements v_2 {

  public final Object file;

  public FileDataFetcher(File file) {
    // Rejects a null file at construction, so get and c never see null.
    q_2.i(file, "Argument must not be null");
    this.file = file;
  }

  @Override public final void d() {
    // Nothing to cleanup.
  }

  @Override public final int b() {
    return 1;
  }

  @Override public final Class<File> c() {
    // Uses the runtime class of the stored file, which may be a File subclass.
    return (Class<File>) file.getClass();
  }

  @Override public final Object get() {
    return file;
  }
}
