/*
 * Draws an anti-aliased stroked circle centered in a square TextView, with a radius that callers
 * set as a fraction. onMeasure forces the view to be square. setFractionAndColor stores the
 * fraction and paint color and requests a redraw, and onDraw scales the fraction by a full radius
 * derived from the inset bounds.
 */
package com.dalrevex.LEDZBShadowbox.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dalrevex.LEDZBShadowbox.Common.App;

@SuppressLint("Instantiatable")
public class CircleView extends TextView
{

    Paint paint;

    float radiusFraction;
    int color;
    /**
     * The constructor replaces this with 4dp converted to pixels; it is subtracted from both sides
     * before the radius is computed.
     */
    float inset = 4.0f;


    public CircleView( Context context, AttributeSet a )
    {
        super( context,a );
        paint = new Paint();
        radiusFraction = 0.0f;
        color = Color.WHITE;
        inset = App.scaleByDensity( 4.0f );
        paint.setColor( color );
        paint.setAntiAlias( true );
        paint.setFlags( Paint.ANTI_ALIAS_FLAG );
        paint.setStyle( Paint.Style.STROKE );
        paint.setStrokeWidth( App.scaleByDensity( 3.0f ) );
    }

    /**
     * A fraction of 1 draws the full radius computed in onDraw and 0 draws nothing visible. Only
     * the paint color changes; the color field keeps its initial white.
     */
    public final void setFractionAndColor( float radiusFraction, int color )
    {
        this.paint.setColor(color);
        this.radiusFraction = radiusFraction;
        this.invalidate();
    }

    @Override
    protected void onDraw( Canvas canvas )
    {
        super.onDraw( canvas );
        int w = (int) ( this.getWidth() - this.inset );
        int h = (int) ( this.getHeight() - this.inset );

        // R is half the diagonal of the inset box and r is R/√2, which equals half the side of a
        // square box. For example, w = h = 100 gives R ≈ 70.7 and r = 50, so fraction 1 touches
        // the inset edges.
        double R = Math.sqrt( w * w + h * h ) / 2;
        double r = Math.sqrt( R * R / 2 );
        float cx = this.getWidth() / 2f, cy = this.getHeight() / 2f;
        canvas.drawCircle( cx, cy, (float) ( this.radiusFraction * r ), this.paint );
    }


    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
    {
        // Both sides take the smaller offered size, whatever the spec modes are, so the view is
        // always square.
        int min = Math.min(
                MeasureSpec.getSize( widthMeasureSpec ),
                MeasureSpec.getSize( heightMeasureSpec ) );
        this.setMeasuredDimension( min, min );
    }
}
