/*
 * Wraps a ViewPager with a noScroll flag that switches off touch paging: both touch callbacks
 * return false so swipes are neither intercepted nor handled. Page changes made in code through
 * either setCurrentItem still reach the superclass. Each override first asks PatchProxy for a
 * replacement, and returns that result instead when isSupported is true.
 */
package com.velralio.hotel.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NoScrollViewPager extends ViewPager  {

	public static ChangeQuickRedirect changeQuickRedirect;

	   /**
	    * Defaults to false, so the pager swipes normally until setNoScroll(true) is called. It is
	    * read on every touch event, so it can be changed at any time.
	    */
	   private boolean noScroll = false;

	   public NoScrollViewPager(Context context) {
	       super(context);
	   }

	   public NoScrollViewPager(Context context, AttributeSet attrs) {
	       super(context, attrs);
	   }

	   public void setNoScroll(boolean noScroll) {
	       this.noScroll = noScroll;
	   }

	 

	   @Override
	   public
	   void scrollTo(int x, int y) {
		   if(PatchProxy.proxy(new Object[]{new Integer(x),new Integer(y)}, this, changeQuickRedirect, false, 22659, new Class[]{Integer.TYPE,Integer.TYPE}, Void.TYPE).isSupported) {
			   return;
		   }

	       super.scrollTo(x, y);
	   }

	   @Override
	   public boolean onTouchEvent(MotionEvent ev) {
		   PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 22660, new Class[]{MotionEvent.class}, Boolean.TYPE);
		   if(result.isSupported) {
			   return (Boolean) result.result;
		   }
	       // Returning false leaves the event unconsumed, so it goes back to the parent views and
	       // no page drag starts.
	       if (noScroll)
	           return false;
	       else
	           return super.onTouchEvent(ev);
	   }

	   @Override
	   public boolean onInterceptTouchEvent(MotionEvent ev) {
		   PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 22661, new Class[]{MotionEvent.class}, Boolean.TYPE);
		   if(result.isSupported) {
			   return (Boolean) result.result;
		   }
	       // Returning false stops the pager from taking over the gesture, so child views keep
	       // receiving the touch events.
	       if (noScroll)
	           return false;
	       else
	           return super.onInterceptTouchEvent(ev);
	   }

	   @Override
	   public
	   void setCurrentItem(int item, boolean smoothScroll) {
		   if(PatchProxy.proxy(new Object[]{new Integer(item),new Byte(smoothScroll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22662, new Class[]{Integer.TYPE,Boolean.TYPE}, Void.TYPE).isSupported) {
			   return;
		   }

	       super.setCurrentItem(item, smoothScroll);
	   }

	   @Override
	   public
	   void setCurrentItem(int item) {
		   if(PatchProxy.proxy(new Object[]{new Integer(item)}, this, changeQuickRedirect, false, 22663, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			   return;
		   }

	       super.setCurrentItem(item);
	   }
	
}
