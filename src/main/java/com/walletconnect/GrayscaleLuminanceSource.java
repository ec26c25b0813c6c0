/*
 * Converts an array of packed RGB ints into one grayscale byte per pixel, then serves those bytes
 * as a whole image or row by row through ByteGrid. All conversion happens once, in the
 * constructor. getRowBytes and nextRow only copy out of the stored bytes, using left and top as a
 * crop origin that this constructor fixes at zero.
 */
package com.walletconnect;

public final class GrayscaleLuminanceSource extends ByteGrid {
    public final byte[] pixels;
    public final int left;
    public final int top;
    public final int width;
    public final int height;

    public GrayscaleLuminanceSource(int width, int height, int[] pixels) {
        super(width, height);
        this.width = width;
        this.height = height;
        this.left = 0;
        this.top = 0;
        // The input array must hold at least width*height values, or the loop throws
        // ArrayIndexOutOfBoundsException.
        byte[] pixelsTmp = new byte[width * height];
        for (int i = 0; i < pixelsTmp.length; i++) {
            int pixel = pixels[i];
            int r = (pixel >> 16) & 0xff;
            // Shifting by 7 instead of 8 doubles the green channel, and the mask 0x1fe keeps those
            // doubled bits. For 0xFF102030 this gives r=16, g2=64, b=48, so the byte is
            // (16+64+48)/4 = 32. The largest possible sum is 1020, and 1020/4 = 255 still fits in
            // a byte.
            int g2 = (pixel >> 7) & 0x1fe; // 2 * green
            int b = pixel & 0xff;

            // Calculate green-favoring average cheaply
            pixelsTmp[i] = (byte) ((r + g2 + b) / 4);
        }
        this.pixels = pixelsTmp;
    }


    @Override
    public byte[] getRowBytes() {
        final int width = getColumns();
        final int height = getRows();
        if (width == this.width && height == this.height) {
            // Returns the stored array itself, not a copy, so writes by the caller change this
            // source.
            return pixels;
        }
        byte[] newPixels = new byte[width * height];
        final byte[] pixels = this.pixels;
        int area = top * this.width + left;
        if (width == this.width) {
            System.arraycopy(pixels, area, newPixels, 0, newPixels.length);
        } else {
            for (int row = 0; row < height; row++) {
                System.arraycopy(pixels, area, newPixels, row * width, width);
                area += this.width;
            }
        }

        return newPixels;
    }


    @Override
    public byte[] nextRow(int row, byte[] row1) {
        if (row < 0 || row >= getRows()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + row);
        }
        final int width = getColumns();
        // A null or too-short buffer is replaced by a new array, so callers must use the returned
        // array rather than the one they passed in.
        if (row1 == null || row1.length < width) {
            row1 = new byte[width];
        }
        // Row 2 of a 640-wide image starts at (2+0)*640+0 = 1280.
        int offset = (row + top) * this.width + left;
        System.arraycopy(pixels, offset, row1, 0, width);
        return row1;
    }

}
