/*
 * TextView that shrinks its text size so a single measured line fits the width left after padding.
 * It refits on measure, on width change and on text change. A binary search finds the largest
 * fitting size, which is then raised to at least the minimum.
 */
package smb.android.controls;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

public class AutofitTextView extends TextView {

	/**
	 * Lower bound in pixels; a fitted size below this is raised to it, even if the text then
	 * overflows.
	 */
	private float minTextSize = 15;
	/**
	 * Read after the superclass constructor has run, so it holds the initial size in pixels; every
	 * fit starts from it, so shorter text can grow back to it.
	 */
	private float currentTextSize = getTextSize();
	private float sizeStep = 0.5f;
	private Paint measurePaint;

	public AutofitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		measurePaint = new Paint();
	}

	/**
	 * Returns early for a zero width, such as getWidth() before layout; onSizeChanged refits once
	 * a real width is known.
	 */
	private void autofitText(String text, int viewWidth) {

		if (viewWidth <= 0)
			return;

		Context context = getContext();
		Resources r = Resources.getSystem();
		int availableWidth = viewWidth - this.getPaddingLeft()
				- this.getPaddingRight();

		float trySize = currentTextSize;
		if (context != null)
			r = context.getResources();

		measurePaint.set(this.getPaint());
		measurePaint.setTextSize(trySize);
		float width = measurePaint.measureText(text);
		// Text that already fits keeps the starting size, so the view only ever shrinks below it.
		if (width > availableWidth) {
			// Binary search for the largest size whose text fits the width
			float minSize = 0;
			float maxSize = trySize;
			while (true) {
				trySize = (minSize + maxSize) / 2;
				// Converting with unit PX leaves the size unchanged, so the search works directly
				// in pixels.
				measurePaint.setTextSize(TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_PX, trySize, r
								.getDisplayMetrics()));
				width = measurePaint.measureText(text);
				// For example, starting at 40 with the text too wide, tries go 20, then 30 or 10,
				// halving the range until it is under 0.5; minSize is then the largest size known
				// to fit.
				if ((maxSize - minSize) < sizeStep) {
					trySize = minSize;
					break;
				} else if (width > availableWidth) {
					maxSize = trySize;
				} else if (width < availableWidth) {
					minSize = trySize;
				} else {
					break;
				}
			}
			if (trySize < minTextSize) {
				trySize = minTextSize;
			}
		}
		this.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = View.MeasureSpec.getSize(widthMeasureSpec);
		String text = this.getText().toString();
		autofitText(text, width);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (w != oldw) {
			String text = this.getText().toString();
			autofitText(text, w);
		}
	}

	@Override
	protected void onTextChanged(final CharSequence text, final int start,
			final int before, final int after) {
		super.onTextChanged(text, start, before, after);
		autofitText(text.toString(), this.getWidth());

	}

}
