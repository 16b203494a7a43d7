/*
 * Maps the same three negative integer codes to a guidance message in one static map and to a
 * constant-style name in the other, both filled once when the class loads.
 */
package app.review;

import java.util.HashMap;

public final class ReviewErrorMessages {

  /**
   * Looking up any code other than these three returns null.
   */
  public static final HashMap<Integer, String> errorMessages = new HashMap<>();
  public static final HashMap<Integer, String> errorNames = new HashMap<>();

  static {
    Integer playStoreNotFound = -1;
    errorMessages.put(playStoreNotFound, "The Play Store app is either not installed or not the official version.");
    Integer invalidRequest = -2;
    errorMessages.put(invalidRequest, "Call first requestReviewFlow to get the ReviewInfo.");
    Integer internalError = -100;
    errorMessages.put(internalError, "Retry with an exponential backoff. Consider filing a bug if fails consistently.");

    errorNames.put(playStoreNotFound, "PLAY_STORE_NOT_FOUND");
    errorNames.put(invalidRequest, "INVALID_REQUEST");
    errorNames.put(internalError, "INTERNAL_ERROR");
  }
}
