/*
 * Wraps a FrameLayout so that each RevealWidget call is passed to a RevealHelper held in the
 * public helper field. Drawing and opacity fall back to plain FrameLayout behaviour when helper is
 * null. The other delegating methods call helper directly, so helper must be assigned before any
 * of them is used.
 */
package com.walletconnect;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

public class CircularRevealFrameLayout extends FrameLayout implements RevealWidget{
    /**
     * Delegate for all reveal work; nothing here creates it, so it is assigned from outside.
     */
    public RevealHelper helper;
    protected CircularRevealFrameLayout(){
        super(null);
    }

    @Override
    public void buildCircularRevealCache(){
        this.helper.buildCircularRevealCache();
    }

    @Override
    public void destroyCircularRevealCache(){
        this.helper.destroyCircularRevealCache();
    }

    @Override
    public void draw(Canvas canvas){
        // A null helper means no reveal is set up, so the view draws like an ordinary FrameLayout.
        if(this.helper!=null){
            this.helper.draw(canvas);
        }else{
            super.draw(canvas);
        }
    }

    public Drawable getCircularRevealOverlayDrawable(){
        return this.helper.getCircularRevealOverlayDrawable();
    }

    @Override
    public int getCircularRevealScrimColor(){
        return this.helper.getCircularRevealScrimColor();
    }

    @Override
    public RevealWidget.RevealInfo getRevealInfo(){
        return this.helper.getRevealInfo();
    }

    @Override
    public boolean isOpaque(){
        if(this.helper!=null){
            return this.helper.isOpaque();
        }
        return super.isOpaque();
    }

    @Override
    public void setCircularRevealOverlayDrawable(Drawable drawable){
        this.helper.setCircularRevealOverlayDrawable(drawable);
    }

    @Override
    public void setCircularRevealScrimColor(int i){
        this.helper.setCircularRevealScrimColor(i);
    }

    @Override
    public void setRevealInfo(RevealWidget.RevealInfo eVar){
        this.helper.setRevealInfo(eVar);
    }
}
