/*
 * Locates a QR code in a binary image and samples it into a square module grid. detect finds the
 * three finder patterns, and processFinderPatternInfo estimates the module size from
 * black-white-black runs between their centers. From that it derives the grid dimension and looks
 * for an alignment pattern near the estimated bottom-right corner. It then builds a perspective
 * transform from these points and samples the grid. resultPointCallback is set by detect and
 * passed to both pattern finders, so it reflects the hints of the latest detect call.
 */
package com.walletconnect;

import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.qrcode.detector.FinderPatternFinder;

import java.util.Map;

public class QrDetector {
    public PointVisitor resultPointCallback;
    public final BitMatrix image;

    public QrDetector(BitMatrix image) {
        this.image = image;
    }

    public static int computeDimension(Point2D p1, Point2D p2, Point2D p3, float moduleSize) throws NotFoundException {
        // Center-to-center distances divided by the module size give module counts, and adding 7
        // covers the 3.5 modules beyond each center. Example: distances 100 and 104 px with module
        // size 4 give 25 and 26, then (51 / 2) + 7 = 32. 32 & 3 is 0, so the result is 33.
        int tlToTrDimension = MathUtils.round(Point2D.distance(p1, p2) / moduleSize);
        int tlToBlDimension = MathUtils.round(Point2D.distance(p1, p3) / moduleSize);
        int dimension = ((tlToTrDimension + tlToBlDimension) / 2) + 7;
        // the dimension has to be 1 modulo 4
        int i = dimension & 3;
        if (i == 0) {
            dimension++;
        } else if (i == 2) {
            dimension--;
        } else if (i == 3) {
            throw NotFoundException.getNotFoundInstance();
        }
        return dimension;
    }

    public static PerspectiveTransform createTransform(Point2D topLeft, Point2D topRight, Point2D bottomLeft, Point2D alignmentPattern, int dimension) {
        float alignmentX;
        float alignmentY;
        // Grid corners are finder centers 3.5 modules in from each edge; for dimension 25 that is
        // 3.5 and 21.5. With an alignment pattern the fourth corner moves 3 more modules in, to
        // 18.5. Without one, the fourth image point is the parallelogram completion topRight -
        // topLeft + bottomLeft.
        float dimMinusThree = dimension - 3.5f;
        if (alignmentPattern != null) {
            alignmentX = alignmentPattern.getX();
            alignmentY = alignmentPattern.getY();
            dimMinusThree -= 3.0f;
        } else {
            alignmentX = (topRight.getX() - topLeft.getX()) + bottomLeft.getX();
            alignmentY = (topRight.getY() - topLeft.getY()) + bottomLeft.getY();
        }
        return PerspectiveTransform.quadrilateralToQuadrilateral(3.5f, 3.5f, dimension - 3.5f, 3.5f, dimMinusThree, dimMinusThree, 3.5f, dimension - 3.5f, topLeft.getX(), topLeft.getY(), topRight.getX(), topRight.getY(), alignmentX, alignmentY, bottomLeft.getX(), bottomLeft.getY());
    }

    public static BitMatrix sampleGrid(BitMatrix image, PerspectiveTransform transform, int dimension) throws NotFoundException {
        return GridSampler.getInstance().sampleGrid(image, dimension, dimension, transform);
    }

    /**
     * Averages the horizontal and vertical estimates. A NaN from both one-way estimates propagates
     * to the result.
     */
    public final float calculateModuleSize(Point2D topLeft, Point2D topRight, Point2D bottomLeft) {
        return (calculateModuleSizeOneWay(topLeft, topRight) + calculateModuleSizeOneWay(topLeft, bottomLeft)) / 2.0f;
    }

    public final float calculateModuleSizeOneWay(Point2D pattern, Point2D otherPattern) {
        float moduleSizeEst1 = sizeOfBlackWhiteBlackRunBothWays((int) pattern.getX(), (int) pattern.getY(), (int) otherPattern.getX(), (int) otherPattern.getY());
        float moduleSizeEst2 = sizeOfBlackWhiteBlackRunBothWays((int) otherPattern.getX(), (int) otherPattern.getY(), (int) pattern.getX(), (int) pattern.getY());
        // Each run measures from a finder center out past its outer black ring, 3.5 modules, in
        // both directions, so a full estimate spans 7 modules. If one direction fails, only the
        // other is used. Two estimates are averaged by dividing their sum by 14.
        if (Float.isNaN(moduleSizeEst1)) {
            return moduleSizeEst2 / 7.0f;
        }
        return Float.isNaN(moduleSizeEst2) ? moduleSizeEst1 / 7.0f : (moduleSizeEst1 + moduleSizeEst2) / 14.0f;
    }

    public final DetectorResult detect(Map<DecodeHintType, ?> hints) throws FormatException, NotFoundException {
        // With null hints, or no callback hint, the finders get a null callback. A hint value of
        // another type fails the cast.
        this.resultPointCallback = hints == null ? null : (PointVisitor) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
        FinderPatternFinder finder = new FinderPatternFinder(this.image, this.resultPointCallback);
        FinderPatternInfo info = finder.find(hints);
        return processFinderPatternInfo(info);
    }

    public final Point3D findAlignmentInRegion(float overallEstModuleSize, int estAlignmentX, int estAlignmentY, float allowanceFactor) throws NotFoundException {
        // The search square has a half-width of allowanceFactor times the module size, clamped to
        // the image. Example: module 4 and factor 4 give allowance 16, so an estimate at x=10
        // yields a left edge of 0 and a right edge of 26. A clamped side shorter than three
        // modules cannot hold the pattern and throws.
        int allowance = (int) (allowanceFactor * overallEstModuleSize);
        int alignmentAreaLeftX = Math.max(0, estAlignmentX - allowance);
        int alignmentAreaRightX = Math.min(this.image.getWidth() - 1, estAlignmentX + allowance);
        if (alignmentAreaRightX - alignmentAreaLeftX < overallEstModuleSize * 3.0f) {
            throw NotFoundException.getNotFoundInstance();
        }
        int alignmentAreaTopY = Math.max(0, estAlignmentY - allowance);
        int alignmentAreaBottomY = Math.min(this.image.getHeight() - 1, estAlignmentY + allowance);
        if (alignmentAreaBottomY - alignmentAreaTopY < overallEstModuleSize * 3.0f) {
            throw NotFoundException.getNotFoundInstance();
        }
        AlignmentPatternFinder alignmentFinder = new AlignmentPatternFinder(this.image, alignmentAreaLeftX, alignmentAreaTopY, alignmentAreaRightX - alignmentAreaLeftX, alignmentAreaBottomY - alignmentAreaTopY, overallEstModuleSize, this.resultPointCallback);
        return alignmentFinder.find();
    }

    public final DetectorResult processFinderPatternInfo(FinderPatternInfo info) throws FormatException, NotFoundException {
        // Finder results are read as first = bottom-left, second = top-left, third = top-right.
        Point2D topLeft = info.getSecond();
        Point2D topRight = info.getThird();
        Point2D bottomLeft = info.getFirst();
        float moduleSize = calculateModuleSize(topLeft, topRight, bottomLeft);
        // A module narrower than one pixel cannot be sampled, so detection stops here.
        if (moduleSize < 1.0f) {
            throw NotFoundException.getNotFoundInstance();
        }
        int dimension = computeDimension(topLeft, topRight, bottomLeft, moduleSize);
        Version2 provisionalVersion = Version2.forDimension(dimension);
        // Uses the version's own dimension, so the spacing matches a valid QR size.
        int modulesBetweenFPCenters = provisionalVersion.getDimension() - 7;
        Point3D alignmentPattern = null;
        if (provisionalVersion.getAlignmentPatternCenters().length > 0) {
            float bottomRightX = (topRight.getX() - topLeft.getX()) + bottomLeft.getX();
            float bottomRightY = (topRight.getY() - topLeft.getY()) + bottomLeft.getY();
            // The bottom-right alignment center sits 3 modules in from the bottom-right
            // finder-equivalent point. The estimate therefore moves from topLeft toward the
            // completed fourth corner by 1 - 3 / modulesBetweenFPCenters of the way. Dimension 25
            // gives 18 modules and a factor of about 0.833.
            float correctionToTopLeft = 1.0f - (3.0f / modulesBetweenFPCenters);
            int estAlignmentX = (int) (topLeft.getX() + ((bottomRightX - topLeft.getX()) * correctionToTopLeft));
            int estAlignmentY = (int) (topLeft.getY() + (correctionToTopLeft * (bottomRightY - topLeft.getY())));
            // Tries allowance factors 4, 8 and 16, keeping the first hit. If all three miss,
            // alignmentPattern stays null and the transform falls back to the estimated corner.
            for (int i = 4; i <= 16; i <<= 1) {
                try {
                    alignmentPattern = findAlignmentInRegion(moduleSize, estAlignmentX, estAlignmentY, i);
                    break;
                } catch (NotFoundException e) {
                    // retry with a larger search region
                }
            }
        }
        PerspectiveTransform transform = createTransform(topLeft, topRight, bottomLeft, alignmentPattern, dimension);
        BitMatrix bits = sampleGrid(this.image, transform, dimension);
        // Result points are ordered bottom-left, top-left, top-right, with the alignment pattern
        // last when found.
        Point2D[] points = alignmentPattern == null ? new Point2D[]{bottomLeft, topLeft, topRight} : new Point2D[]{bottomLeft, topLeft, topRight, alignmentPattern};
        return new DetectorResult(bits, points);
    }

    public final float sizeOfBlackWhiteBlackRun(int fromX, int fromY, int toX, int toY) {
        // For a steep line x and y are swapped, so the loop always steps one pixel along the
        // longer axis. realX and realY swap them back when reading the image.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);
        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;
            int temp2 = toX;
            toX = toY;
            toY = temp2;
        }
        int dx = Math.abs(toX - fromX);
        int dy = Math.abs(toY - fromY);
        // Bresenham error term; when it turns positive the minor coordinate advances by one step
        // and dx is subtracted.
        int error = (-dx) / 2;
        int xstep = fromX < toX ? 1 : -1;
        int ystep = fromY < toY ? 1 : -1;
        int xLimit = toX + xstep;
        int state = 0;
        int y = fromY;
        for (int x = fromX; x != xLimit; x += xstep) {
            int realX = steep ? y : x;
            int realY = steep ? x : y;
            // count the transitions black -> white -> black along the line
            if ((state == 1) == this.image.get(realX, realY)) {
                if (state == 2) {
                    return MathUtils.distance(x, y, fromX, fromY);
                }
                state++;
            }
            error += dy;
            if (error > 0) {
                // Stops once the minor axis has reached the endpoint's coordinate and would step
                // past it.
                if (y == toY) {
                    break;
                }
                y += ystep;
                error -= dx;
            }
        }
        // If the line ends inside the second black run, the run is taken to extend one step past
        // the endpoint.
        if (state == 2) {
            return MathUtils.distance(xLimit, toY, fromX, fromY);
        }
        // NaN signals that fewer than two transitions were seen; calculateModuleSizeOneWay checks
        // for it.
        return Float.NaN;
    }

    public final float sizeOfBlackWhiteBlackRunBothWays(int fromX, int fromY, int toX, int toY) {
        float result = sizeOfBlackWhiteBlackRun(fromX, fromY, toX, toY);
        // Mirrors the endpoint through the start: from x=100 toward 160 gives 40. A mirror off the
        // left edge is shortened to reach x=0. Example: from 20 toward 60 mirrors to -20, so the
        // scale is 20 / 40 = 0.5.
        int otherToX = fromX - (toX - fromX);
        int otherToY = 0;
        float scale;
        if (otherToX < 0) {
            scale = (float) fromX / (fromX - otherToX);
            otherToX = 0;
        } else if (otherToX >= this.image.getWidth()) {
            scale = (float) ((this.image.getWidth() - 1) - fromX) / (otherToX - fromX);
            otherToX = this.image.getWidth() - 1;
        } else {
            scale = 1.0f;
        }
        float fromYAsFloat = fromY;
        // The y offset is scaled by the x clamp factor so the mirrored line keeps its direction. A
        // further y clamp then rescales x through scaleY; a negative y leaves otherToY at 0.
        int estimatedToY = (int) (fromYAsFloat - (toY - fromY) * scale);
        float scaleY;
        if (estimatedToY < 0) {
            scaleY = fromYAsFloat / (fromY - estimatedToY);
        } else if (estimatedToY >= this.image.getHeight()) {
            scaleY = (float) ((this.image.getHeight() - 1) - fromY) / (estimatedToY - fromY);
            otherToY = this.image.getHeight() - 1;
        } else {
            otherToY = estimatedToY;
            scaleY = 1.0f;
        }
        // The start pixel is counted by both runs, so one is subtracted from their sum.
        return (result + sizeOfBlackWhiteBlackRun(fromX, fromY, (int) (fromX + (otherToX - fromX) * scaleY), otherToY)) - 1.0f;
    }
}
