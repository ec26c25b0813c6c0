package com.walletconnect;

import com.joanzapata.iconify.Icon;
import com.joanzapata.iconify.IconFontDescriptor;
import com.melrofen.bitcoin.alt.Coin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The Iconify font of the coin glyphs: one icon per coin symbol, keyed by Coin.getIconfont()
 * (e.g. "BTC"), as IconDrawable and IconTextView look them up. The coin font itself is not in
 * the tree: assets/iconify/coin-iconfont.ttf is a copy of a system font (DejaVu Sans) and every
 * coin shows the generic currency sign as a placeholder glyph.
 */
public class CoinIconFontModule implements IconFontDescriptor {

    private static final char PLACEHOLDER_GLYPH = '\u00a4';

    @Override
    public String ttfFileName() {
        return "iconify/coin-iconfont.ttf";
    }

    @Override
    public Icon[] characters() {
        // Several coins share a symbol (tokens on different chains); each key is listed once.
        Map<String, Icon> icons = new LinkedHashMap<>();
        for (Coin coin : Coin.values()) {
            final String key = coin.getIconfont();
            if (key == null || icons.containsKey(key)) {
                continue;
            }
            icons.put(key, new Icon() {
                @Override
                public String key() {
                    return key;
                }

                @Override
                public char character() {
                    return PLACEHOLDER_GLYPH;
                }
            });
        }
        return icons.values().toArray(new Icon[0]);
    }
}
