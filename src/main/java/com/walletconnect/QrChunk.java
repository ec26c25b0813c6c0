/*
 * Holds one piece of a payload split across several QR codes. parse strips the numeric index and
 * total header from a scanned string, and merge joins the pieces' data in list order before
 * QRCodeUtil.restore rebuilds the payload.
 */
package com.walletconnect;

import com.melrofen.qr.QRCodeUtil;
import com.melrofen.util.Utils;

import java.util.List;

public class QrChunk {
    public int total;
    public int index;
    public String data;

    public static QrChunk parse(String data) {
        // Strings not recognised as split codes give null.
        if (!QRCodeUtil.isSplitCode(data)) {
            return null;
        }

        QrChunk chunk = new QrChunk();
        String[] chunks = QRCodeUtil.splitHeader(data);
        if (Utils.isNumeric(chunks[0]) && Utils.isNumeric(chunks[1])) {
            // Skips both numbers plus two more characters, e.g. "0" and "3" give 1 + 1 + 2 = 4
            // characters.
            int headerLength = (chunks[0].length() + chunks[1].length() + 2);
            // The stored index is one more than the header's, so header index 0 becomes 1.
            chunk.setIndex(Integer.valueOf(chunks[0]) + 1);
            chunk.setTotal(Integer.valueOf(chunks[1]));
            data = data.substring(headerLength);
        }
        // With a non-numeric header the data is kept whole, and index and total stay 0.
        chunk.setData(data);

        return chunk;
    }

    public static String merge(List<QrChunk> items) {
        String data = "";
        // Pieces are joined in the caller's order, and empty ones are skipped.
        for (QrChunk item : items) {
            if (!Utils.isEmpty(item.getData())) {
                data += item.getData();
            }
        }

        return QRCodeUtil.restore(data);
    }

    public String getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }

    public int getIndex() {
        return index;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
