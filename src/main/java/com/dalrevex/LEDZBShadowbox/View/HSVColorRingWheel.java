/*
 * Shows a color ring image with a cross marker at 70% of the selection radius, at the angle stored
 * as the hue in hsv[0]. onSizeChanged fits the ring inside a margin of half the marker size and
 * loads the image. Each touch turns the angle around the center into a hue from 0 to 360 degrees.
 * That hue is converted with full saturation and value into an ARGB color and passed to the
 * listener before the marker is redrawn.
 */
package com.dalrevex.LEDZBShadowbox.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalrevex.LEDZBShadowbox.R;

import smb.android.bitmap.BitmapLoader;

/**
 * HSV色环，触摸时按角度取色相
 */
public class HSVColorRingWheel extends View {
    private ColorChangeListener listener;
    private int markerSize;
    private int markerHalf;
    private Paint markerPaint;
    /**
     * Hue in degrees, followed by saturation and value (both 1), in the order Color.HSVToColor
     * expects.
     */
    float[] hsv = {0f,  1f, 1f };
    private Point markerPosition;
    private float radius;
    private Rect wheelRect;
    private Bitmap wheelBitmap;
    private final Context context;
    private int gridCols;
    private int gridRows;
    private int[] pixels;
    private float outerRadius;
    private int strokeWidth;
    private int[] pixelBuffer;
    private float selectorRadius;
    private float innerRadius;
    private float ringWidth;
    
    public HSVColorRingWheel( Context context, AttributeSet a )
    {
        this( context, a, 0 );
       
    }

    public HSVColorRingWheel( Context context, AttributeSet attrs,
            int defStyle )
    {
        super( context, attrs, defStyle );
        markerPaint = new Paint(  );
        markerPosition = new Point(  );
        this.context = context;
        init(  );
    }

    private void init(  )
    {
        float density =
                context.getResources(  ).getDisplayMetrics(  ).density;
        // The marker stroke is 2dp and each arm is 10dp, in pixels. Half the arm length becomes
        // the margin around the ring.
        strokeWidth = (int) ( 2 * density );
        markerSize = (int) ( 10 * density );
        markerPaint.setStrokeWidth( strokeWidth );
        markerHalf = markerSize / 2;
    }

    public final void setOnColorChangeListener( ColorChangeListener listener )
    {
        this.listener = listener;
    }
    

    @Override
    protected void onDraw( Canvas canvas )
    {
        if ( wheelBitmap != null )
        {
        	Paint drawPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        	drawPaint.setAntiAlias(true);
            canvas.setDrawFilter( new PaintFlagsDrawFilter( 0,
                    Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG ) );
            
            canvas.drawBitmap( wheelBitmap, null, wheelRect,  drawPaint );
            // The negated cos and sin put hue 0 left of center and 90 above it, the same
            // convention the +180 in onTouchEvent produces. For example, a 100-pixel radius gives
            // selectorRadius 97, and the 0.7 factor puts the marker about 68 pixels out.
            float rad = hsv[ 0 ] / 180f * (float) Math.PI;
            markerPosition.x = wheelRect.left
                    + (int) ( -Math.cos( rad ) * 0.7f
                               * selectorRadius + radius );
            markerPosition.y = wheelRect.top
                    + (int) ( -Math.sin( rad ) *0.7f
                               * selectorRadius + radius );

            // Two lines, each 2 × markerSize long, cross at the marker position.
            canvas.drawLine( markerPosition.x - markerSize,
                    markerPosition.y, markerPosition.x + markerSize,
                    markerPosition.y, markerPaint );
            canvas.drawLine( markerPosition.x, markerPosition.y
                    - markerSize, markerPosition.x, markerPosition.y
                    + markerSize, markerPaint );
        }
    }
    
    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
    {
        // The smaller offered size becomes both sides, so the ring is always drawn into a square.
        int min = Math.min(
                MeasureSpec.getSize( widthMeasureSpec ),
                MeasureSpec.getSize( heightMeasureSpec ) );
        this.setMeasuredDimension( min, min );
    }

    @Override
    protected void onSizeChanged( int w, int h, int oldw, int oldh )
    {

        super.onSizeChanged( w, h, oldw, oldh );

        // The margin of markerHalf on every side lets the marker cross the ring edge. The ring's
        // half-size is the radius used for marker placement and touch angles.
        wheelRect =
                new Rect( markerHalf, markerHalf, w - markerHalf, h
                        - markerHalf );
        // A blank bitmap is created first so onDraw has something to draw. Outside the layout
        // editor it is replaced by the decoded ring image, scaled into wheelRect when drawn.
        wheelBitmap = Bitmap.createBitmap( w - markerHalf * 2, h
                - markerHalf * 2, Bitmap.Config.ARGB_8888 );
        // 除去marker大小，真正的圆的半径
        radius = Math.min( wheelRect.width(), wheelRect.height()) / 2 ;

        selectorRadius = radius * 0.97f;

        // The counts measure the ring in stroke-width cells, and the radius uses integer division.
        // For example, 75 columns give 37.
        gridCols = wheelRect.width()/strokeWidth;
        gridRows = wheelRect.height()/strokeWidth;
        outerRadius = Math.min( gridCols, gridRows ) / 2;
        innerRadius = outerRadius * 0.97f;
        ringWidth = outerRadius - innerRadius;
        pixels = new int[gridCols*gridRows];
        pixelBuffer = new int[wheelRect.width() * wheelRect.height()];
        if ( !this.isInEditMode(  ) )
            wheelBitmap = BitmapLoader.decodeResource( getContext(), R.drawable.hsv_color_ring_wheel);

        invalidate(  );
    }

    @Override
    public boolean onTouchEvent( MotionEvent event )
    {
        int action = event.getActionMasked(  );
      
        switch ( action )
        {
          // DOWN falls through to MOVE, so a single tap picks a color just as a drag does.
          case MotionEvent.ACTION_DOWN:

        case MotionEvent.ACTION_MOVE:
            if ( listener != null )
            {
                int x = (int) ( event.getX(  ) ), y = (int) ( event.getY(  ) );
                // Offsets from the ring center, which lies markerHalf + radius from the top-left
                // corner.
                int dx = (int) ( x - markerHalf - radius ), 
                   dy = (int) ( y - markerHalf - radius );
                
                {
                   
                    // atan2 gives −180 to 180, shifted into 0–360. For example, a touch straight
                    // below the center gives 90 + 180 = 270, which onDraw also places below the
                    // center.
                    hsv[ 0 ] =
                            (float) ( Math.atan2( dy, dx )/Math. PI  * 180 ) + 180;

                    // With saturation and value at 1 the result is an opaque, fully saturated
                    // color; hue 120, for example, gives 0xFF00FF00.
                    int result = Color.HSVToColor( hsv );
                    listener.onColorChanged( result );
                }
            }

            // The view redraws and consumes the event even without a listener, but the hue and
            // marker then stay where they were.
            invalidate(  );
            return true;
        }
        // UP and all other actions fall back to View's default handling.
        return super.onTouchEvent( event );
    }

}
