package com.walletconnect;

/**
 * Penalty rules used to score a masked QR code matrix.
 */
public final class QrMaskPenalty {

    private static final int N1 = 3;
    private static final int N2 = 3;
    private static final int N3 = 40;
    private static final int N4 = 10;

    // Run, block, finder-pattern and balance penalties summed for the matrix.
    public static int totalPenalty(ByteMatrix matrix) {
        // Run penalties over both dimensions plus block, finder-pattern and balance penalties.
        return penaltyRuns(matrix, true) + penaltyRuns(matrix, false)
                + penaltyBlocks(matrix) + penaltyFinderPatterns(matrix) + penaltyBalance(matrix);
    }


    /**
     * Gives a penalty for each run of five or more equal cells in a line.
     *
     * @param matrix The matrix for which the penalty is computed.
     * @return the penalty for all runs found.
     */
    public static int penaltyRuns(ByteMatrix matrix, boolean vertical) {
        final int MIN_RUN_LENGTH = 5;

        int penalty = 0;

        int numDim1 = vertical ? matrix.getHeight() : matrix.getWidth();
        int numDim2 = vertical ? matrix.getWidth() : matrix.getHeight();
        byte[][] tempArr = matrix.getArray();


        for (int currY = 0; currY < numDim1; currY++) {
            // Starting at -1 makes the first cell open a new run when cells hold 0 or 1.
            byte lastVal = -1;
            int currRun = 0;
            for (int currX = 0; currX < numDim2; currX++) {
                // With vertical set, each outer index is a row and runs are counted along that
                // row. Otherwise runs are counted down each column.
                byte currVal = vertical ? tempArr[currY][currX] : tempArr[currX][currY];
                if (currVal == lastVal) {
                    currRun++;
                } else {
                    if (currRun >= MIN_RUN_LENGTH) {
                        // A run of exactly five cells scores N1 = 3, and each further cell adds 1.
                        // A run of 7 scores 5.
                        penalty += N1 + (currRun - MIN_RUN_LENGTH);
                    }
                    currRun = 1; // start counting a new run
                    lastVal = currVal;
                }
            }
            // A run that reaches the end of the line is never closed inside the loop, so it is
            // scored here.
            if (currRun >= MIN_RUN_LENGTH) {
                penalty += N1 + (currRun - MIN_RUN_LENGTH);
            }
        }
        return penalty;
    }

    /**
     * This method will look for 2x2 blocks of the same bit color, giving a penalty for each one made, being this
     * penalty added to the total penalty.
     *
     * @param matrix Matrix in which penalty is found.
     * @return The total penalty for adjacent blocks of the same color found.
     */
    public static int penaltyBlocks(ByteMatrix matrix) {
        int penalty = 0;
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Stopping one short of the height and width keeps the +1 neighbours in bounds.
        // Overlapping blocks each count, so a solid 3x3 area scores 4 * N2 = 12.
        for (int currY = 0; currY < height - 1; currY++) {
            byte[] arrayCurrY = array[currY];
            for (int currX = 0; currX < width - 1; currX++) {
                byte value = arrayCurrY[currX];
                if (value == arrayCurrY[currX + 1] &&
                        value == array[currY + 1][currX] &&
                        value == array[currY + 1][currX + 1]) {
                    penalty += N2;
                }
            }
        }
        return penalty;
    }

    /**
     * Gives a penalty for each 1:1:3:1:1 finder-like pattern with a light area on one side,
     * searched in rows and columns.
     *
     * @param matrix Matrix in which penalty is found.
     * @return the penalty for the patterns found.
     */
    public static int penaltyFinderPatterns(ByteMatrix matrix) {
        int penalty = 0;
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        for (int currY = 0; currY < height; currY++) {
            for (int currX = 0; currX < width; currX++) {
                byte[] arrayCurrY = array[currY];
                // The currX + 6 bound keeps the seven-cell pattern inside the row. The light-side
                // ranges are clipped at the edges, so a pattern starting at column 0 always passes
                // the left-side check.
                if (currX + 6 < width &&
                        arrayCurrY[currX] == 1 &&
                        arrayCurrY[currX + 1] == 0 &&
                        arrayCurrY[currX + 2] == 1 &&
                        arrayCurrY[currX + 3] == 1 &&
                        arrayCurrY[currX + 4] == 1 &&
                        arrayCurrY[currX + 5] == 0 &&
                        arrayCurrY[currX + 6] == 1 &&
                        (isWhiteRange(arrayCurrY, currX - 4, currX) ||
                                isWhiteRange(arrayCurrY, currX + 7, currX + 11))) {
                    penalty += N3;
                }
                if (currY + 6 < height &&
                        array[currY][currX] == 1 &&
                        array[currY + 1][currX] == 0 &&
                        array[currY + 2][currX] == 1 &&
                        array[currY + 3][currX] == 1 &&
                        array[currY + 4][currX] == 1 &&
                        array[currY + 5][currX] == 0 &&
                        array[currY + 6][currX] == 1 &&
                        (isWhiteColumnRange(array, currX, currY - 4, currY) ||
                                isWhiteColumnRange(array, currX, currY + 7, currY + 11))) {
                    penalty += N3;
                }
            }
        }
        return penalty;
    }

    /**
     * Penalty for how far the share of dark cells is from one half, in steps of ten percent.
     *
     * @param matrix Matrix in which penalty is found.
     * @return the penalty for the matrix distribution balance
     */
    public static int penaltyBalance(ByteMatrix matrix) {
        int darkCount = 0;
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        for (int currY = 0; currY < height; currY++) {
            byte[] arrayCurrY = array[currY];
            for (int currX = 0; currX < width; currX++) {
                if (arrayCurrY[currX] == 1) {
                    darkCount++;
                }
            }
        }
        int totalCellCount = matrix.getHeight() * matrix.getWidth();
        int doubleDarkCount = darkCount << 1; // times 2
        // Multiplying before the integer division keeps precision, and the division truncates. For
        // 21x21 = 441 cells with 300 dark: |600 - 441| * 10 / 441 = 3, so the penalty is 30. With
        // 200 dark: 410 / 441 = 0. An empty matrix divides by zero and throws ArithmeticException.
        return Math.abs(doubleDarkCount - totalCellCount) * 10 / totalCellCount * N4;
    }

    /**
     * @return true if the cell at the given position should be masked for a given mask pattern
     */
    public static boolean isMaskBitSet(int maskPattern, int x, int y) {
        int temp;
        switch (maskPattern) {
            case 0:
                temp = (y + x) & 1;
                break;
            case 1:
                temp = y & 1;
                break;
            case 2:
                temp = x % 3;
                break;
            case 3:
                temp = (y + x) % 3;
                break;
            case 4:
                temp = ((y / 2) + (x / 3)) & 1;
                break;
            case 5:
                temp = (y * x);
                temp = (temp & 1) + (temp % 3);
                break;
            case 6:
                temp = (y * x);
                temp = (((temp & 1) + (temp % 3)) & 1);
                break;
            case 7:
                temp = ((((y + x) & 1) + ((y * x) % 3)) & 1);
                break;
            default:
                throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
        }
        // A cell is masked when the formula gives 0. Any pattern outside 0..7 throws.
        return temp == 0;
    }

    /**
     * @return true if no cell of the row in [fromX, toX) is dark
     */
    public static boolean isWhiteRange(byte[] arrayCurrY, int fromX, int toX) {
        // Clamping shortens ranges that run past the edge. A range clipped to nothing counts as
        // all light.
        fromX = Math.max(fromX, 0);
        toX = Math.min(toX, arrayCurrY.length);
        for (int currX = fromX; currX < toX; currX++) {
            if (arrayCurrY[currX] == 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Equivalent method to {@link QrMaskPenalty#isWhiteRange(byte[], int, int) }, but applied
     * to columns instead of rows.
     */
    public static boolean isWhiteColumnRange(byte[][] array, int currX, int fromY, int toY) {
        // Only the rows are clamped. currX must already be a valid column.
        fromY = Math.max(fromY, 0);
        toY = Math.min(toY, array.length);
        for (int currY = fromY; currY < toY; currY++) {
            if (array[currY][currX] == 1) {
                return false;
            }
        }
        return true;
    }
}
