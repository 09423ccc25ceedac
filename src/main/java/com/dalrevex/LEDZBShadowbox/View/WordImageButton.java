package com.dalrevex.LEDZBShadowbox.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.dalrevex.LEDZBShadowbox.Common.App;

/**
 * An ImageButton that writes its contentDescription, centred, over its placeholder art, so the
 * word hides and shows with the button. The button is at least as wide as its word, and the art
 * fills it.
 */
public class WordImageButton extends ImageButton
{

    Paint paint;

    public WordImageButton( Context context, AttributeSet a )
    {
        super( context, a );
        paint = new Paint( Paint.ANTI_ALIAS_FLAG );
        paint.setColor( Color.WHITE );
        paint.setTextAlign( Paint.Align.CENTER );
        paint.setTextSize( App.scaleByDensity( 14.0f ) );
        paint.setShadowLayer( App.scaleByDensity( 2.0f ), 0, 0, Color.BLACK );
        // FIT_XY stretches the art over the widened button.
        setScaleType( ScaleType.FIT_XY );
    }

    String word()
    {
        // With no contentDescription the word is empty, for both measuring and drawing.
        return getContentDescription() == null ? "" : getContentDescription().toString();
    }

    @Override
    protected void onMeasure( int widthMeasureSpec, int heightMeasureSpec )
    {
        super.onMeasure( widthMeasureSpec, heightMeasureSpec );
        // Word width, an 8-unit margin and both paddings: a 40-pixel word, a margin scaled to 16
        // and no padding give 56.
        int width = (int) ( paint.measureText( word() ) + App.scaleByDensity( 8.0f ) ) + getPaddingLeft() + getPaddingRight();
        // resolveSize keeps the width within an EXACTLY or AT_MOST spec; the height is left as
        // measured.
        setMeasuredDimension( resolveSize( Math.max( getMeasuredWidth(), width ), widthMeasureSpec ), getMeasuredHeight() );
    }

    @Override
    protected void onDraw( Canvas canvas )
    {
        super.onDraw( canvas );
        // Shifting by half of ascent plus descent puts the text's middle, not its baseline, at the
        // centre.
        float y = getHeight() / 2 - ( paint.descent() + paint.ascent() ) / 2;
        canvas.drawText( word(), getWidth() / 2, y, paint );
    }
}
