/*
 * An abstract rectangular grid of byte values that is read one row at a time, plus a text
 * rendering of it for inspection. Subclasses supply rows through nextRow. toString always uses the
 * array that nextRow returns, so an implementation may fill the given array or hand back another
 * one. transposed wraps this grid in InverseByteGrid.
 */
package com.walletconnect;

public abstract class ByteGrid {
    public final int columns;
    public final int rows;

    public ByteGrid(int columns, int rows) {
        this.columns = columns;
        this.rows = rows;
    }

    public final int getRows() {
        return this.rows;
    }

    public abstract byte[] getRowBytes();

    public abstract byte[] nextRow(int y, byte[] row);

    public final int getColumns() {
        return this.columns;
    }

    public ByteGrid transposed() {
        return new InverseByteGrid(this);
    }

    @Override
    public final String toString() {
        byte[] row = new byte[this.columns];
        StringBuilder output = new StringBuilder(this.rows * (this.columns + 1));
        for (int i = 0; i < this.rows; i++) {
            row = nextRow(i, row);
            for (int j = 0; j < this.columns; j++) {
                // The value is masked to 0–255 and sorted into four buckets of 64, where lower
                // values draw darker. For example, byte 0 prints '#' and byte -1 (255) prints a
                // space.
                int msb = row[j] & 255;
                if (msb < 64) {
                    output.append('#');
                } else if (msb < 128) {
                    output.append('+');
                } else if (msb < 192) {
                    output.append('.');
                } else {
                    output.append(' ');
                }
            }
            output.append('\n');
        }
        return output.toString();
    }
}
