package app.fileloader;

import A2.v_2;

import java.io.File;

import y2.h_2;
import y2.j_2;

public final class FileLoaderFactory implements j_2 {
  /**
   * The model is cast to File without a check, so any other model type fails here with
   * ClassCastException.
   */
  @Override public final v_2 a(Object model, int width, int height, h_2 options) {
    File file = (File) model;
    return new FileDataFetcher(file);
  }

  @Override public final boolean b(Object model, h_2 options) {
    File file = (File) model;
    // Every File model is accepted; options are not consulted.
    return true;
  }
}
