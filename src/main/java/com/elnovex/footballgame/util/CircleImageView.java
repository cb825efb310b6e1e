/*
 * Draws the image clipped to the largest circle that fits inside the padding, then strokes an
 * optional border ring over its edge. Border width and colour come from the CircleImageView
 * styleable attributes, defaulting to 0 (no ring) and white.
 */
package com.elnovex.footballgame.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elnovex.footballgame.R;

/**
 * 圆形图片，带边框（border_width，border_color）
 */
public class CircleImageView extends ImageView {
	private int borderWidth;
	private int borderColor = Color.WHITE;
	/**
	 * Paint and path are reused on every draw, so onDraw allocates nothing.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();

	/**
	 * Built from code, borderWidth stays 0 and no ring is drawn.
	 */
	public CircleImageView(Context context) {
		super(context);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
		borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
		borderColor = a.getColor(R.styleable.CircleImageView_border_color, Color.WHITE);
		a.recycle();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth() - getPaddingLeft() - getPaddingRight();
		int h = getHeight() - getPaddingTop() - getPaddingBottom();
		float cx = getPaddingLeft() + w / 2f;
		float cy = getPaddingTop() + h / 2f;
		// The smaller side sets the circle: 100 by 60 px of content gives radius 30, centred
		// inside the padding.
		float radius = Math.min(w, h) / 2f;
		path.reset();
		path.addCircle(cx, cy, radius, Path.Direction.CW);
		// Save and restore limit the clip to the image, so the border drawn afterwards is not
		// clipped.
		canvas.save();
		canvas.clipPath(path);
		super.onDraw(canvas);
		canvas.restore();
		if (borderWidth > 0) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(borderWidth);
			paint.setColor(borderColor);
			// A stroke is centred on its path, so pulling the radius in by half the width keeps
			// the ring inside the circle: width 4 at radius 30 draws at 28 and covers 26 to 30.
			canvas.drawCircle(cx, cy, radius - borderWidth / 2f, paint);
		}
	}
}
