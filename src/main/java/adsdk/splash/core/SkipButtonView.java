package adsdk.splash.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import adsdk.splash.core.util.DensityUtil;

/**
 * 跳过按钮类.显示跳过文本和倒计时.
 */
public final class SkipButtonView extends View {

	private Paint textPaint,numberPaint;
	private String skipText = "Skip";
	private String countdownText = "3";
	private Rect skipBounds;
	private Rect countdownBounds;
	private int layoutStyle;

	/**
	 * 构造一个跳过按钮。
	 * 
	 * @param context
	 *            上下文
	 * @param layoutStyle
	 *            布局样式
	 */
	public SkipButtonView(Context context,int layoutStyle) {
		super(context);
		this.layoutStyle=layoutStyle;
		textPaint = new Paint();
		numberPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setStrokeWidth(3);
		if(this.layoutStyle==14){
			textPaint.setTextSize(DensityUtil.dip2px(getContext(), 13));
			numberPaint.setTextSize(DensityUtil.dip2px(getContext(), 16));
		}
		else{
			textPaint.setTextSize(DensityUtil.dip2px(getContext(), 15));
			numberPaint.setTextSize(DensityUtil.dip2px(getContext(), 18));
		}
		textPaint.setTextAlign(Paint.Align.LEFT);
		skipBounds = new Rect();
		textPaint.getTextBounds(skipText, 0, skipText.length(), skipBounds);
		numberPaint.setAntiAlias(true);
		numberPaint.setStrokeWidth(3);
		numberPaint.setTextAlign(Paint.Align.LEFT);
		countdownBounds = new Rect();
		numberPaint.getTextBounds(countdownText, 0, countdownText.length(), countdownBounds);
	}

	

	/**
	 * 更新倒计时文本并重绘。
	 * 
	 * @param countdownText 倒计时文本
	 */
	public final void setCountdownText(String countdownText) {
		this.countdownText = countdownText;
		numberPaint.getTextBounds(countdownText, 0, countdownText.length(), countdownBounds);
		postInvalidate();
	}

	/**
	 * 根据按钮的不同显示样式，绘制不同的内容。
	 * 
	 * @param canvas
	 *            画布
	 */
	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		textPaint.setARGB(128, 128, 128, 128);
		canvas.drawCircle(DensityUtil.dip2px(getContext(),20), DensityUtil.dip2px(getContext(),20), DensityUtil.dip2px(getContext(),20), textPaint);		
		textPaint.setColor(Color.WHITE);
		numberPaint.setColor(Color.WHITE);
		Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
		int distance = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
		Paint.FontMetricsInt numberFontMetrics = numberPaint.getFontMetricsInt();
		int numberDistance = (getMeasuredHeight() - numberFontMetrics.bottom + numberFontMetrics.top) / 2 - numberFontMetrics.top;
		switch (layoutStyle) {
		case 12:
			canvas.drawText(skipText, getMeasuredWidth() / 2 - skipBounds.width() / 2, distance, textPaint);
			break;
		case 11:
			canvas.drawText(countdownText, getMeasuredWidth() / 2 - countdownBounds.width() /2,numberDistance,numberPaint);
			break;
		case 14:
			canvas.drawText(skipText, getMeasuredWidth() / 2 - skipBounds.width() / 2, (float) (distance*0.72), textPaint);
			canvas.drawText(countdownText, getMeasuredWidth() / 2 - countdownBounds.width() /2, (float) (numberDistance*1.32),numberPaint);
			break;
		default:
			break;
		}
	}

}
