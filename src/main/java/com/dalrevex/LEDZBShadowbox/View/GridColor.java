/*
 * A touch color picker drawn around a shifted origin. It has a filled preview disc in the middle,
 * a hue ring swept from red through magenta, blue, cyan, green and yellow back to red, and below
 * the ring a half-black, half-white box and a black-to-color-to-white gradient bar. The
 * constructor derives all geometry from two size attributes scaled by density. onDraw and
 * onTouchEvent both shift coordinates to half the wheel size, raised by 50 pixels, so hit tests
 * match what is drawn. The color of indicatorPaint is the shared selection state: DOWN chooses a
 * region, and moves change the color only while they stay inside it.
 */
package com.dalrevex.LEDZBShadowbox.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.dalrevex.LEDZBShadowbox.StyleableIds;

public class GridColor extends View {
	
	/**
	 * The field is static, so each new instance overwrites it with its own display density.
	 */
	private static float density;
	private boolean showGradientBar = true;
	private ColorChangeListener colorListener;
	private ColorChangeListener releaseListener;
	private int currentColor;
	private Paint ringPaint;
	private Paint indicatorPaint;
	private float indicatorRadius;
	private float ringRadius;
	private int wheelWidth;
	private int wheelHeight;

	/**
	 * Set while a gesture that began on the center disc is still over it; onDraw then outlines the
	 * disc opaquely. ringPressed marks that such a gesture has left the disc, and the outline
	 * becomes translucent.
	 */
	private boolean ringActive;
	private boolean ringPressed;
	private boolean touchEnabled = true;
	private final int[] ringColors = { 0xFFFF0000, 0xFFFF00FF, 0xFF0000FF,
			0xFF00FFFF, 0xFF00FF00, 0xFFFFFF00, 0xFFFF0000 };

	private final int[] gradientColors = { Color.BLACK, Color.WHITE, Color.WHITE };
	private final int[] boxColors = { 0xFF000000, 0xFF000000, 0xFF666666,
			0xFF999999, 0xFFFFFFFF, 0xFFFFFFFF, };
	private Paint gridPaint;
	/**
	 * Starts true, so the first onDraw copies the preview color into the bar's middle stop before
	 * any touch. After that it records whether the current gesture began on the ring, and UP
	 * clears it.
	 */
	private boolean touchInHueRing = true;
	private boolean touchInSquare;
	private int initialColor;

	private Paint gradientPaint;
	private Shader gradientShader;
	private float gradientTop;
	private float gradientBottom;
	private float gradientLeft;
	private float gradientRight;
	private Paint boxPaint;
	private float blackBoxTop;
	private float blackBoxBottom;
	private float blackBoxLeft;
	private float blackBoxRight;
	private Boolean touchInBlackWhite;

	public GridColor(Context context, AttributeSet attrs) {
		super(context, attrs);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		Log.i(String.valueOf(dm.density), "led:dm");
		density = dm.density;
		ringPaint = new Paint();
		TypedArray  a = context.obtainStyledAttributes(attrs, StyleableIds.gridColorAttrs);
		// The first integer attribute sets the height and the second the width, defaulting to 320
		// and 250; multiplying by density converts them to pixels.
		float h = a.getInteger(0, 320) * density;
		float w = a.getInteger(1, 250) * density;
		this.initialColor = a.getColor(2, Color.WHITE);
		a.recycle();
		// For example, the defaults at density 2 give 640 × 500, which these factors reduce to a
		// 512 × 383 wheel area.
		wheelHeight = (int) (h * 0.80);
		wheelWidth = (int) (w * 0.767);

		setMinimumHeight(wheelHeight);
		setMinimumWidth(wheelWidth);

		// The gradient is centered on the origin because onDraw translates the canvas to the ring
		// center first. Repeating red at both ends makes the sweep seamless.
		Shader s = new SweepGradient(0, 0, this.ringColors, null);
		ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		ringPaint.setShader(s);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(w / 4f);
		// The radius is measured to the middle of the stroke, so the outer edge sits at 35% of w.
		// With w = 500 the stroke is 125, the radius is 175 − 62.5 = 112.5 and the outer edge is
		// 175.
		ringRadius = (w / 2f) * 0.7f - ringPaint.getStrokeWidth() * 0.5f;
		indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.indicatorPaint.setColor(this.initialColor);
		currentColor = initialColor;
		indicatorPaint.setStrokeWidth(5f);
		// The disc fills 70% of the hole inside the ring; with the numbers above, (112.5 − 62.5) ×
		// 0.7 = 35.
		indicatorRadius = (ringRadius - ringPaint.getStrokeWidth() / 2f) * 0.7f;

		gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		gridPaint.setColor(Color.parseColor("#72A1D1"));
		gridPaint.setStrokeWidth(2f);
		// The bar runs from black through the current color to white.
		gradientColors[1] = indicatorPaint.getColor();

		gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		if (showGradientBar)
		{
			gradientPaint.setStrokeWidth(5f);
			// The bar spans the ring's full outer width and starts 60dp below the ring's outer
			// edge, plus half the miter of gridPaint.
			gradientLeft = -ringRadius - ringPaint.getStrokeWidth() * 0.5f;
			gradientTop = ringRadius + ringPaint.getStrokeWidth() * 0.5f
					+ (gridPaint.getStrokeMiter() * 0.5f) + 60f * density;
			gradientRight = ringRadius + ringPaint.getStrokeWidth() * 0.5f;
			gradientBottom = gradientTop + 30f * density;
		}
		boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		boxPaint.setStrokeWidth(5f);
		// The box is as wide as the bar but starts 22dp below the ring and is 30dp tall, so it
		// sits above the bar with 8dp between them.
		blackBoxLeft = -ringRadius - ringPaint.getStrokeWidth() * 0.5f;
		blackBoxTop = ringRadius + ringPaint.getStrokeWidth() * 0.5f
				+ (gridPaint.getStrokeMiter() * 0.5f) + 22f * density;
		blackBoxRight = ringRadius + ringPaint.getStrokeWidth() * 0.5f;
		blackBoxBottom = blackBoxTop + 30f * density;

	}

	/**
	 * Linear mix of one 0–255 channel, rounded. For example, a = 0, b = 255 and t = 0.5 give 0 +
	 * round(127.5) = 128.
	 */
	private static int lerpChannel(int a, int b, float t) {
		return a + Math.round(t * (b - a));
	}

	protected void onDraw(Canvas canvas) {
		// The origin moves to the horizontal center and 50 pixels above the vertical center;
		// onTouchEvent applies the same shift to touch points.
		canvas.translate(wheelWidth / 2, wheelHeight / 2 - 50);
		canvas.drawCircle(0f, 0f, indicatorRadius, indicatorPaint);
		// The outline reuses the preview paint, switched to stroke with a lowered alpha. The saved
		// color is restored afterwards because setAlpha overwrites the alpha byte of the selected
		// color.
		if ((ringActive) || (ringPressed)) {
			int color = indicatorPaint.getColor();
			indicatorPaint.setStyle(Paint.Style.STROKE);
			if (ringActive) {
				indicatorPaint.setAlpha(255);
			} else if (ringPressed) {
				indicatorPaint.setAlpha(144);
			}
			canvas.drawCircle(0f, 0f, indicatorRadius
					+ indicatorPaint.getStrokeWidth(), indicatorPaint);
			indicatorPaint.setStyle(Paint.Style.FILL);
			indicatorPaint.setColor(color);
		}
		canvas.drawOval(new RectF(-ringRadius, -ringRadius, ringRadius,
				ringRadius), ringPaint);

		if (showGradientBar) {
			// During a ring gesture the bar's middle stop follows the preview. After a bar or box
			// pick it keeps the last ring color, so picking from the bar does not shift the bar
			// itself.
			if (touchInHueRing)
	        	gradientColors[1] = indicatorPaint.getColor();

			// The shader is rebuilt each frame because the middle stop can change. It varies along
			// x only, so every row of the bar looks the same.
			gradientShader = new LinearGradient(gradientLeft, 0f, gradientRight, 0f, gradientColors,	null, Shader.TileMode.MIRROR);
			gradientPaint.setShader(gradientShader);
			canvas.drawRect(gradientLeft, gradientTop, gradientRight, gradientBottom, gradientPaint);
		}

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(Color.parseColor("#000000"));
		// The box splits at its horizontal midpoint, which is x = 0 because its edges are
		// symmetric about the center; the touch test uses the same split.
		canvas.drawRect(blackBoxLeft, blackBoxTop, blackBoxLeft	+ (blackBoxRight - blackBoxLeft) / 2, blackBoxBottom, p);
		
		p.setColor(Color.parseColor("#FFFFFF"));
		canvas.drawRect(blackBoxLeft + (blackBoxRight - blackBoxLeft) / 2, blackBoxTop, blackBoxRight, blackBoxBottom, p);

		// Grid lines are offset by half their stroke so they frame the bar and box outside the
		// fill. Each line also overshoots by one stroke so the corners close.
		float adjust = gridPaint.getStrokeWidth() / 2f;
		if(showGradientBar){
			canvas.drawLine(gradientLeft - adjust, gradientTop - adjust * 2,gradientLeft - adjust, gradientBottom + adjust * 2, gridPaint);
			canvas.drawLine(gradientLeft - adjust * 2, gradientTop - adjust,gradientRight + adjust * 2, gradientTop - adjust, gridPaint);
			canvas.drawLine(gradientRight + adjust, gradientTop - adjust * 2,gradientRight + adjust, gradientBottom + adjust * 2, gridPaint);
			canvas.drawLine(gradientLeft - adjust * 2, gradientBottom + adjust,gradientRight + adjust * 2, gradientBottom + adjust, gridPaint);
		}
		canvas.drawLine(blackBoxLeft - adjust, blackBoxTop - adjust * 2,	blackBoxLeft - adjust, blackBoxBottom + adjust * 2,	gridPaint);
		canvas.drawLine(blackBoxLeft - adjust * 2, blackBoxTop - adjust,
				blackBoxRight + adjust * 2, blackBoxTop - adjust,
				gridPaint);
		canvas.drawLine(blackBoxRight + adjust, blackBoxTop - adjust * 2,
				blackBoxRight + adjust, blackBoxBottom + adjust * 2,
				gridPaint);
		canvas.drawLine(blackBoxLeft - adjust * 2, blackBoxBottom + adjust,
				blackBoxRight + adjust * 2, blackBoxBottom + adjust,
				gridPaint);

		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The pixel sizes are passed as specs whose mode bits are zero (UNSPECIFIED). View
		// therefore falls back to the suggested minimum size, which the constructor set to these
		// same values.
		super.onMeasure(this.wheelWidth, this.wheelHeight);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Only the touch flag changes; while it is false, onTouchEvent returns false at once, so
		// the event is not consumed.
		this.touchEnabled = enabled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnabled) {
			return false;
		}
		// Same shift as onDraw, so (0, 0) is the center of the ring and disc.
		float x = event.getX() - wheelWidth / 2;
		float y = event.getY() - wheelHeight / 2 + 50;
		float outerRadius = ringRadius + ringPaint.getStrokeWidth() / 2;
		float innerRadius = ringRadius - ringPaint.getStrokeWidth() / 2;
		// Every comparison carries π on both sides, so the tests reduce to squared distances. With
		// ring edges at 50 and 175, a touch 150 pixels out gives 22500, between 2500 and 30625, so
		// it counts as inside the ring.
		double dTouchRadius = (y * y + x * x) * Math.PI;
		boolean touchInRing = (dTouchRadius < outerRadius * Math.PI * outerRadius)
				&& (dTouchRadius > innerRadius * Math.PI * innerRadius);

		boolean touchInPullRing = (dTouchRadius < indicatorRadius * Math.PI
				* indicatorRadius);
		
		// Bar and box are tested as plain rectangles in the same shifted coordinates.
		boolean touchInGradient = (x <= gradientRight && x >= gradientLeft) && (y <= gradientBottom && y >= gradientTop);
		boolean touchInBlackWhite = (x <= blackBoxRight && x >= blackBoxLeft) && (y <= blackBoxBottom && y >= blackBoxTop);
		switch (event.getAction()) {
		// DOWN records where the gesture started and falls through, so the first touch also
		// picks. MOVE picks only while the finger stays in that starting region.
		case MotionEvent.ACTION_DOWN:
			touchInHueRing = touchInRing;
			touchInSquare = touchInGradient;
			this.touchInBlackWhite = touchInBlackWhite;
			ringActive = touchInPullRing;
		case MotionEvent.ACTION_MOVE:
			if ((touchInHueRing) && (touchInRing)) {
				// atan2 gives −π to π; dividing by 2π and wrapping negatives gives 0 to 1 around
				// the ring. For example, straight up on screen gives −0.25, which wraps to 0.75,
				// halfway between green and yellow.
				float angle = (float) Math.atan2(y, x);
				float unit = (float) (angle / (2 * Math.PI));
				if (unit < 0) {
					unit += 1;
				}
				this.indicatorPaint.setColor(interpColor(this.ringColors, unit));
				if (colorListener != null) {
					int color = indicatorPaint.getColor();
					currentColor = color;
				}
			}else if((touchInSquare) && (touchInGradient)) {
				// The left half maps gradientLeft..0 onto black..middle stop and the right half
				// maps 0..gradientRight onto middle stop..white. Since gradientLeft =
				// −gradientRight, x = −gradientRight/2 gives 0.5, halfway between black and the
				// middle color.
				if (x < 0 )
					this.indicatorPaint.setColor(interpColor(new int[]{gradientColors[0],gradientColors[1]}, (x + gradientRight) / gradientRight));
				else
					this.indicatorPaint.setColor(interpColor(new int[]{gradientColors[1],gradientColors[2]}, x / gradientRight ));
					
				if (colorListener != null) {
					int color = indicatorPaint.getColor();
					currentColor = color;
				}
			}else if ((this.touchInBlackWhite) && (touchInBlackWhite)) {
					// x = 0 divides the black half from the white half of the box.
					int a = (x > 0)?Color.rgb(254, 254, 254) : Color.rgb(0, 0, 0);
					this.indicatorPaint.setColor(a);
					
					if (colorListener != null) {
						int color = indicatorPaint.getColor();
						currentColor = color;
					}
			}
			
			// A touch over the disc that began there, or that returns after leaving, marks the
			// disc active. A gesture that began elsewhere leaves both flags false. One that began
			// on the disc and has left it marks it pressed.
			if (((ringActive) && (touchInPullRing)) || ((ringPressed) && (touchInPullRing))) {
				ringActive = true;
				ringPressed = false;
			} else if(!ringActive && !ringPressed){
				ringActive = false;
				ringPressed = false;
			}else {
				ringActive = false;
				ringPressed = true;
			}
			break;
		// Clears the region and disc flags so the next DOWN starts fresh; the picked color stays
		// in indicatorPaint.
		case MotionEvent.ACTION_UP:
			if ((this.ringActive) && (touchInPullRing) && (this.releaseListener != null)) {
				int color = indicatorPaint.getColor();
			}
			if (touchInHueRing)
				this.touchInHueRing = false;
			if (touchInSquare)
				this.touchInSquare = false;
			if (ringActive)
				ringActive = false;
			if (ringPressed)
				ringPressed = false;
			break;
		// Other actions, such as CANCEL, are consumed without changing state or redrawing.
		default:
			return true;
		}
		invalidate();
		return true;
	}

	/**
	 * Interpolates between neighbouring colors of the array.
	 * 
	 * @param colors
	 *            Colors Array
	 * @param unit
	 *            position from 0 to 1
	 * @return the intermediate color
	 */
	private int interpColor(int[] colors, float unit) {
		// Positions at or past either end clamp to the first or last color.
		if (unit <= 0) {
			return colors[0];
		}
		if (unit >= 1) {
			return colors[(colors.length - 1)];
		}
		// p maps unit onto the color segments: its integer part picks the segment and its fraction
		// the mix. With seven colors and unit 0.5, p = 3.0 gives i = 3 and fraction 0, exactly
		// colors[3].
		float p = unit * (colors.length - 1);
		int i = (int) p;
		p -= i;

		int c0 = colors[i];
		int c1 = colors[(i + 1)];
		int a = lerpChannel(Color.alpha(c0), Color.alpha(c1), p);
		int r = lerpChannel(Color.red(c0), Color.red(c1), p);
		int g = lerpChannel(Color.green(c0), Color.green(c1), p);
		int b = lerpChannel(Color.blue(c0), Color.blue(c1), p);

		return Color.argb(a, r, g, b);
	}

	

}
