package com.walletconnect;

import com.google.zxing.NotFoundException;

/**
 * Implementations of this class sample the right points in an image, given a transform,
 * to rebuild the grid of a code found in it.
 *
 * One shared instance is held and returned by {@link #getInstance()}.
 */
public abstract class GridSampler {

  /**
   * Public and not final: getInstance returns whatever this field holds at call time, so
   * reassigning it changes the sampler for every later caller.
   */
  public static GridSampler instance = new DefaultGridSampler();

  /**
   * @return the current implementation of GridSampler
   */
  public static GridSampler getInstance() {
    return instance;
  }

  /**
   * @param image image to sample
   * @param dimensionX width of {@link BitMatrix} to sample from image
   * @param dimensionY height of {@link BitMatrix} to sample from image
   * @param transform transformation to apply to points
   * @return the sampled bits
   * @throws NotFoundException if image can't be sampled, for example, if the transformation defined
   *   by the given points is invalid or results in sampling outside the image boundaries
   */
  public abstract BitMatrix sampleGrid(
          BitMatrix image,
          int dimensionX,
          int dimensionY,
          PerspectiveTransform transform) throws NotFoundException;

  /**
   * Checks a set of points that have been transformed to sample points on an image against
   * the image's dimensions to see if the point are even within the image.
   *
   * This method will actually "nudge" the endpoints back onto the image if they are found to be
   * barely (less than 1 pixel) off the image.
   *
   * For efficiency, the method will check points from either end of the line until one is found
   * to be within the image. Because the set of points are assumed to be linear, this is valid.
   *
   * @param image image into which the points should map
   * @param points actual points in x1,y1,...,xn,yn form
   * @throws NotFoundException if an endpoint lies outside the image boundaries
   */
  public static void checkAndNudgePoints(BitMatrix image,
                                         float[] points) throws NotFoundException {
    int width = image.getWidth();
    int height = image.getHeight();

    // Check and nudge points from start until we see some that are OK:
    boolean nudged = true;
    // Stops at the first point that needed no nudge; points beyond it are taken as in range
    // because the points lie on a line. An empty array skips the loop, and an odd length reads
    // past the end.
    for (int offset = 0; offset < points.length && nudged; offset += 2) {
      // The cast truncates toward zero. With width 100, x = -0.5 becomes 0 and is kept, x = -1.7
      // becomes -1 and is set to 0, and x = 100.9 becomes 100 and is set to 99.
      int x = (int) points[offset];
      int y = (int) points[offset + 1];
      // Exactly -1 or exactly the width or height counts as barely off and is nudged below;
      // anything further out rejects the whole set.
      if (x < -1 || x > width || y < -1 || y > height) {
        throw NotFoundException.getNotFoundInstance();
      }
      nudged = false;
      if (x == -1) {
        points[offset] = 0.0f;
        nudged = true;
      } else if (x == width) {
        points[offset] = width - 1;
        nudged = true;
      }
      if (y == -1) {
        points[offset + 1] = 0.0f;
        nudged = true;
      } else if (y == height) {
        points[offset + 1] = height - 1;
        nudged = true;
      }
    }
    // Check and nudge points from end:
    nudged = true;
    // Same check from the far end, because both ends of the line can leave the image. On short
    // arrays it may revisit points the first pass already fixed.
    for (int offset = points.length - 2; offset >= 0 && nudged; offset -= 2) {
      int x = (int) points[offset];
      int y = (int) points[offset + 1];
      if (x < -1 || x > width || y < -1 || y > height) {
        throw NotFoundException.getNotFoundInstance();
      }
      nudged = false;
      if (x == -1) {
        points[offset] = 0.0f;
        nudged = true;
      } else if (x == width) {
        points[offset] = width - 1;
        nudged = true;
      }
      if (y == -1) {
        points[offset + 1] = 0.0f;
        nudged = true;
      } else if (y == height) {
        points[offset + 1] = height - 1;
        nudged = true;
      }
    }
  }

}
