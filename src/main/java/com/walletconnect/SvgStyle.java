/*
 * Holds optional SVG style and layout attributes, each null in a new instance, with a has-check
 * for each.
 */
package com.walletconnect;

import com.caverock.androidsvg.CSSParser;
import com.caverock.androidsvg.PreserveAspectRatio;
import com.caverock.androidsvg.SVG;

public class SvgStyle {
    public CSSParser.n stylesheet;		// get style information from a stylesheet
    public PreserveAspectRatio aspectRatio;
    public String id;
    public SVG.b clipBounds;
    public String title;
    public SVG.b viewBox;

    public SvgStyle() {
        stylesheet = null;
        aspectRatio = null;
        id = null;
        clipBounds = null;
        title = null;
        viewBox = null;
    }
    public SvgStyle(SvgStyle style) {
        // A null source leaves every field null, the same as the no-argument constructor.
        if ( style == null )
            return;
        stylesheet = style.stylesheet;
        aspectRatio = style.aspectRatio;
        clipBounds = style.clipBounds;
        title = style.title;
        viewBox = style.viewBox;
    }

    /**
     * True only when a stylesheet is set and its f() result is above zero. A null stylesheet gives
     * false without calling f().
     */
    public boolean hasRules() {
        return (stylesheet != null && stylesheet.f() > 0);
    }

    public boolean hasAspectRatio() {
        return (aspectRatio != null);
    }

    public boolean hasId() {
        return (id != null);
    }

    public boolean hasTitle() {
        return (title != null);
    }

    public boolean hasClipBounds() {
        return (clipBounds != null);
    }

    public boolean hasViewBox() {
        return (viewBox != null);
    }

    /**
     * Replaces any viewBox with a new SVG.b and returns this, so setters can be chained.
     */
    public SvgStyle setViewBox( float x, float y, float w, float h) {
        viewBox = new SVG.b(x, y, w, h);
        return this;
    }
}
