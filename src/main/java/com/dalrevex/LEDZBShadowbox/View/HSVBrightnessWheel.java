/*
 * Shows a wheel image from a drawable resource with a cross-shaped marker. The marker's angle is
 * hsv[0] in degrees and its distance from the center is hsv[1] (initially 0.9) times the selection
 * radius. onSizeChanged fits the wheel inside a margin of half the marker size and loads the
 * image. onDraw places the marker from the stored angle, and touches turn the finger's angle
 * around the center into degrees, store it and report it to the listener; setHue moves the marker
 * without a touch.
 */
package com.dalrevex.LEDZBShadowbox.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dalrevex.LEDZBShadowbox.R;
import com.dalrevex.LEDZBShadowbox.StyleableIds;

import smb.android.bitmap.BitmapLoader;

/**
 * HSV颜色的亮度调色盘
 */
@SuppressLint("Instantiatable") public class HSVBrightnessWheel extends View {
    private AngleChangeListener listener;
    private int markerSize;
    private int markerHalf;
    private Paint markerPaint;
    float[] hsv = {0f,  0.9f, 1f };
    private Point markerPosition;
    private float outerRadius;
    private Rect wheelRect;
    private Bitmap wheelBitmap;
    private final Context context;
    private int gridCols;
    private int gridRows;
    private int[] pixels;
    private float radius;
    private int strokeWidth;
    private int[] pixelBuffer;
    private float selectorRadius;
    private float innerRadius;
    private float ringWidth;
    int   drawableId;
    
    public HSVBrightnessWheel( Context context, AttributeSet a )
    {
        this( context, a, 0 );
       
    }

    public HSVBrightnessWheel( Context context, AttributeSet attrs,
            int defStyle )
    {
        super( context, attrs, defStyle );

        markerPaint = new Paint(  );
        markerPosition = new Point(  );
        TypedArray  a = context.obtainStyledAttributes(attrs, StyleableIds.hsvBrightnessWheelAttrs);
        // The first styled attribute names the wheel image, falling back to a default drawable.
        drawableId = a.getResourceId(0, R.drawable.hsv_coolcolor_wheel);
        a.recycle();

        this.context = context;
        init(  );
    }

    private void init(  )
    {
        float density =
                context.getResources(  ).getDisplayMetrics(  ).density;
        // The marker stroke is 2dp and each arm is 10dp, in pixels. Half the arm length becomes
        // the margin around the wheel.
        strokeWidth = (int) ( 2 * density );
        markerSize = (int) ( 10 * density );
        markerPaint.setStrokeWidth( strokeWidth );
        markerHalf = markerSize / 2;
    }
    
    public final void setHue( int hue )
    {
        // The angle is stored as given, and cos and sin in onDraw place values outside 0–360
        // correctly anyway.
        hsv[ 0 ] = hue;
        invalidate(  );
    }

    public final void setListener( AngleChangeListener listener )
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
            // The negated cos and sin put 0° left of center and 90° above it, matching the +180
            // offset in onTouchEvent. For example, an outer radius of 100 gives selectorRadius 97,
            // and angle 0 puts the marker about 87 pixels left of center.
            float rad = hsv[ 0 ] / 180f * (float) Math.PI;
            markerPosition.x = wheelRect.left
                    + (int) ( -Math.cos( rad ) * hsv[ 1 ] * selectorRadius + outerRadius );
            markerPosition.y = wheelRect.top
                    + (int) ( -Math.sin( rad ) * hsv[ 1 ] * selectorRadius + outerRadius );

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
        int min = Math.min(
                MeasureSpec.getSize( widthMeasureSpec ),
                MeasureSpec.getSize( heightMeasureSpec ) );
        this.setMeasuredDimension( min, min );
    }

    @Override
    protected void onSizeChanged( int w, int h, int oldw, int oldh )
    {

        super.onSizeChanged( w, h, oldw, oldh );

        // The margin of markerHalf on every side gives the marker room at the wheel edge. The
        // wheel's half-size is the radius used for both marker placement and touch angles.
        wheelRect =
                new Rect( markerHalf, markerHalf, w - markerHalf, h
                        - markerHalf );
        // A blank bitmap is created first, so onDraw has something to draw. Outside the layout
        // editor it is replaced by the decoded image, which drawBitmap scales into wheelRect.
        wheelBitmap = Bitmap.createBitmap( w - markerHalf * 2, h
                - markerHalf * 2, Bitmap.Config.ARGB_8888 );
        // 除去marker大小，真正的圆的半径
        outerRadius = Math.min( wheelRect.width(), wheelRect.height()) / 2 ;

        selectorRadius = outerRadius * 0.97f;

        // The counts measure the wheel in stroke-width cells. For example, a 300-pixel wheel at
        // 4-pixel strokes gives 75, a radius of 37 after integer division and a ring width of
        // about 1.1.
        gridCols = wheelRect.width()/strokeWidth;
        gridRows = wheelRect.height()/strokeWidth;
        radius = Math.min( gridCols, gridRows ) / 2;
        innerRadius = radius * 0.97f;
        ringWidth = radius - innerRadius;
        pixels = new int[gridCols*gridRows];
        pixelBuffer = new int[wheelRect.width() * wheelRect.height()];
        if ( !this.isInEditMode(  ) )
            wheelBitmap = BitmapLoader.decodeResource( getContext(), drawableId);

        invalidate(  );
    }

    @Override
    public boolean onTouchEvent( MotionEvent event )
    {
        int action = event.getActionMasked(  );
        switch ( action )
        {
          // DOWN falls through to MOVE, so a single tap sets the angle just as a drag does.
          case MotionEvent.ACTION_DOWN:

        case MotionEvent.ACTION_MOVE:
            if ( listener != null )
            {
                int x = (int) ( event.getX(  ) ), y = (int) ( event.getY(  ) );
                // Offsets from the wheel center, which lies markerHalf + outerRadius from the
                // top-left corner.
                int dx = (int) ( x - markerHalf - outerRadius ), 
                   dy = (int) ( y - markerHalf - outerRadius );
                {
                    // atan2 gives −180° to 180°; adding 180 maps it into 0–360 with the same
                    // convention onDraw uses.
                    hsv[ 0 ] =
                            (float) ( Math.atan2( dy, dx )/Math. PI  * 180 ) + 180;

                    // The listener receives whole degrees. Without a listener the angle stays
                    // unchanged, though the view still redraws and consumes the event.
                    listener.onAngleChanged(
                            (int) hsv[ 0 ] );
                }
            }

            invalidate(  );
            return true;
        }
        // UP and all other actions fall back to View's default handling.
        return super.onTouchEvent( event );
    }

}
