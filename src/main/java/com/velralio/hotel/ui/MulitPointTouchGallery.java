/*
 * Extends a Gallery so the selected page's zoomable image can be pinched, double-tapped and
 * panned, and hands a drag to the gallery's paging only when the zoomed image has reached an edge
 * or fits inside the area set by setImageWidthHeight. Each touch event goes first to a
 * GestureDetector for double and single taps, then to the two-finger pinch code in onTouchEvent,
 * and finally to the gallery's own handling. selectedImageView is looked up again on each event,
 * and startDistance and startScale are reset on ACTION_DOWN. imageWidth and imageHeight stay 0
 * until setImageWidthHeight is called, and with 0 every image counts as larger than the area.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import com.velralio.android.hotel.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MulitPointTouchGallery extends Gallery{

    /**
     * Passed to PatchProxy.proxy at the start of each method; when the returned result is marked
     * supported, that result is returned and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
	private MulitPointTouchImageView selectedImageView;
	private GestureDetector gestureDetector;
	private ImageViewSingleTapBackListener singleTapListener;
	/**
	 * Bounds of the viewing area, compared with the scaled bitmap size and with the image view's
	 * visible edges.
	 */
	private int imageWidth; 
	private int imageHeight;
	/**
	 * Finger spacing at the start of a pinch; 0 means no spacing has been recorded yet for this
	 * gesture.
	 */
	private float startDistance;
	/**
	 * Pinch results outside the range from minScale to maxScale are ignored, and a double tap on a
	 * small image zooms to maxScale.
	 */
	private float maxScale = 5.0f;
	private float minScale = 2.0f;
	float startScale;

	public MulitPointTouchGallery(Context context) {
		super(context);
		// The detector reports taps to MySimpleGesture and is fed every event from onTouchEvent.
		gestureDetector = new GestureDetector(new MySimpleGesture());
		
	}
	
	public MulitPointTouchGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(new MySimpleGesture());
	}

	public MulitPointTouchGallery(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		gestureDetector = new GestureDetector(new MySimpleGesture());
	}
	
	
	public void setOnImageViewSingleTapBackListener(ImageViewSingleTapBackListener l){
		singleTapListener = l;
	}
	
	public void setImageWidthHeight(int width,int height){
		this.imageWidth = width;
		this.imageHeight = height;
	}
	
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e1, e2, new Float(distanceX), new Float(distanceY)}, this, changeQuickRedirect, false, 22626, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }

		View view = getGallerySelectedView();
		if (view instanceof MulitPointTouchImageView) {
			selectedImageView = ((MulitPointTouchImageView) view);
			
			float[]	martix = new float[9];
			selectedImageView.getImageMatrix().getValues(martix);

			// Example: a 400 px wide bitmap at scale 2 is 800 px wide, and with imageWidth 720 the
			// zoomed panning path below is taken.
			float selectViewWidth = selectedImageView.getBitmapOriginalWidth() * selectedImageView.getScale();
			float selectViewHeight = selectedImageView.getBitmapOriginalHeight()*selectedImageView.getScale();
			//图片缩放后的宽度大于屏幕宽度或图片缩放后的高度大于屏幕高度,滑动放大后的图片,根据放大后的图片的left坐标来完成当前放大后的图片是往右滑动或往左划
			//图片缩放后的宽度不大于屏幕宽度或图片缩放后的高度不大于屏幕高度,有gallery当下完成onScroll动作
			if ((int)selectViewWidth > imageWidth || (int)selectViewHeight > imageHeight)
			{
				// The matrix's X translation is the drawn bitmap's left edge, so right = left +
				// scaled width; with left -100 and width 800, right is 700, which is below 720, so
				// the gallery takes the drag.
				float left = martix[Matrix.MTRANS_X];
				
				float right = selectViewWidth +left;  
				
				Rect rect=new Rect();
				selectedImageView.getGlobalVisibleRect(rect);
				
				// A distanceX of exactly 0 matches neither branch, so nothing scrolls or pans.
				if(distanceX > 0){
					//图片已显示到最左边，再往左滑应跳到下一页
					if(rect.left>0){
						super.onScroll(e1, e2, distanceX, distanceY);
					}
					else{
						//往左滑时，右边还有空间
						if(right<imageWidth){
							super.onScroll(e1, e2, distanceX, distanceY);
						}
						else{
							// onScroll distances are the old position minus the new one, so they
							// are negated to move the image with the finger.
							selectedImageView.panBy(-distanceX, -distanceY);
						}
					} 
				} 
				else if(distanceX < 0){
					//图片已显示到最右边，再往右滑应跳到上一页
					if(rect.right<imageWidth){
						super.onScroll(e1, e2, distanceX, distanceY);
					}
					else{
						//往右滑时，左边还有空间
						if(left>0){
							super.onScroll(e1, e2, distanceX, distanceY);
						}else{ 
							selectedImageView.panBy(-distanceX, -distanceY);
						} 
					}
				}
			} else
			{
				super.onScroll(e1, e2, distanceX, distanceY);
			}
		} else
		{
			super.onScroll(e1, e2, distanceX, distanceY);
		}
		// Always returns false, whichever path handled the drag.
		return false;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 22627, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }

		gestureDetector.onTouchEvent(event);
		
		View imageView = getGallerySelectedView();
		if (imageView instanceof MulitPointTouchImageView)
		{
			selectedImageView = (MulitPointTouchImageView) imageView;
			// The action is not masked, so only plain ACTION_DOWN and ACTION_MOVE reach the pinch
			// code; every other action, including second-finger actions, goes straight to the
			// gallery.
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
				// Clearing the baseline makes the first two-finger move of a new gesture record a
				// fresh spacing.
				startDistance = 0;
				startScale = selectedImageView.getScale();
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			default:
				return super.onTouchEvent(event);
			}

			if (event.getPointerCount() == 2)
			{
				float x = event.getX(0) - event.getX(1);
				float y = event.getY(0) - event.getY(1);
				float value = (float) Math.sqrt(x * x + y * y);// 计算两点的距离
				// Example: a baseline of 200 px, a current spacing of 300 px and startScale 2 give
				// newScale 1.5 and currentScale 3, which is within range, so the image zooms to 3.
				if (startDistance == 0)
				{
					startDistance = value;
				} else
				{
					float newScale = value / startDistance;
					float currentScale = startScale * newScale;
					Log.d("MulitPointTouchGallery", "currentScale:" + currentScale);
					//缩放的范围设定
					if(currentScale >= minScale && currentScale <= maxScale){
						// x + getX(1) equals getX(0), so the zoom is centred on the first finger's
						// position.
						selectedImageView.zoomTo(currentScale, x + event.getX(1), y + event.getY(1), 200);
					}
				}
			}
		}

		// Pinch events also reach the gallery after the zoom is applied.
		return super.onTouchEvent(event);
	}

	/**
	 * Returns the hotel_photoview_item view inside the selected gallery child, or null when
	 * nothing is selected.
	 */
	private View getGallerySelectedView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22628, new Class[0], View.class);
        if(result.isSupported){
            return (View) result.result;
        }
        View view = getSelectedView();
		ImageView imageView = null;
		if (view != null)
		{
			imageView = (ImageView) view.findViewById(R.id.hotel_photoview_item);
		}
		return imageView;
	}
	
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{e1, e2, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 22629, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }

		// Turns any fling into a single-page step: a rightward fling sends DPAD_LEFT, which the
		// Gallery key handling treats as a move to the previous item, and every other fling sends
		// DPAD_RIGHT.
		int keyCode;
		if (isMovingRight(e1, e2))
		{
			keyCode = KeyEvent.KEYCODE_DPAD_LEFT;
		} else
		{
			keyCode = KeyEvent.KEYCODE_DPAD_RIGHT;
		}
		onKeyDown(keyCode, null);
		return true;
	}

	/**
	 * 我们所关注的手势只有向左或者向右侧滑的动作
	 * 
	 * @param e1
	 *            按下的事件
	 * @param e2
	 *            放开的事件
	 * @return 向右移动返回真，否则，返回假
	 */
	private boolean isMovingRight(MotionEvent e1, MotionEvent e2) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{e1, e2}, this, changeQuickRedirect, false, 22630, new Class[]{MotionEvent.class, MotionEvent.class}, Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }

		// Equal X positions count as not moving right.
		return e2.getX() > e1.getX();
	}
	
	/**
	 * The constructor is private, so only the outer gallery creates this listener.
	 */
	public class MySimpleGesture extends GestureDetector.SimpleOnGestureListener {
        public static ChangeQuickRedirect changeQuickRedirect;

		private MySimpleGesture() {
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 22632, new Class[]{MotionEvent.class}, Boolean.TYPE);
            if(result.isSupported){
                return (Boolean) result.result;
            }

			Log.d("MulitPointTouchGallery", "onDoubleTap()");
			View view = getGallerySelectedView();
			if(view instanceof MulitPointTouchImageView){
				selectedImageView = ((MulitPointTouchImageView)view);
				Log.d("MulitPointTouchGallery", "imageView.getScale:" + selectedImageView.getScale() + " imageView.getFitScreenScale:" + selectedImageView.getFitScreenScale());
				// A bitmap wider or taller than the area at native size toggles between the
				// fit-screen scale and 1.0; a smaller one toggles between maxScale and the
				// fit-screen scale. Each zoom is centred on the area's middle.
				if (selectedImageView.getBitmapOriginalWidth() > imageWidth || selectedImageView.getBitmapOriginalHeight() > imageHeight)
				{
					if(selectedImageView.getScale() > selectedImageView.getFitScreenScale()){
						selectedImageView.zoomTo(selectedImageView.getFitScreenScale(), imageWidth / 2, imageHeight / 2, 200);
					}
					else{
						selectedImageView.zoomTo(1.0f, imageWidth / 2,imageHeight / 2, 200);
					}
				}
				else{
					if(selectedImageView.getScale() < maxScale){
						selectedImageView.zoomTo(maxScale, imageWidth / 2, imageHeight / 2, 200);
					}else{
						selectedImageView.zoomTo(selectedImageView.getFitScreenScale(), imageWidth / 2, imageHeight / 2, 200);
					}
				}
			}
			
			return super.onDoubleTap(e);
		}
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 22633, new Class[]{MotionEvent.class}, Boolean.TYPE);
            if(result.isSupported){
                return (Boolean) result.result;
            }

			// A confirmed single tap is never part of a double tap, so the listener is not called
			// during the double-tap zoom.
			if(singleTapListener != null){
				singleTapListener.onSingleTapBack();
			}
			return super.onSingleTapConfirmed(e);
		}
		
	}
	
	public interface ImageViewSingleTapBackListener{
		void onSingleTapBack();
	}
}
