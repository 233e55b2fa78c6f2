/*
 * Builds one animated picture for a search background. Each gets a random size that keeps the
 * source bitmap's aspect ratio, a start position in one of PaintedEggsView.eggCount slots above
 * the top edge, and speed and rotation from a PicAnimationAttribute. createSearchEgg records the
 * parent width, which resetX later uses to pick a new x. Scaled bitmaps sit in a static map, keyed
 * by width, that all eggs share.
 */
package com.velralio.hotel.entity;

import android.content.Context;
import android.graphics.Bitmap;

import com.velralio.hotel.ui.PaintedEggsView;
import com.velralio.hotel.utils.HotelUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 彩蛋的数据类
 */

public class PaintedEggsEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
	public Bitmap bitmap;
	public float x, y, speed, rotation, rotationSpeed;
	public int height;
	public int width;

	private float parentViewWidth = 0;
	public static HashMap<Integer, Bitmap> bitmapMap = new HashMap<Integer, Bitmap>();

	/**
	 * 创建搜索背景动画
	 * @param parentViewWidth
	 * 背景view的宽度
	 * @param index
	 * 第几个彩蛋
	 */
	public static PaintedEggsEntity createSearchEgg(float parentViewWidth,
			int index, Bitmap bitmap, Context context, PicAnimationAttribute picAnimationAttribute) {
	    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Float(parentViewWidth),new Integer(index),bitmap,context,picAnimationAttribute}, null, changeQuickRedirect, true, 21913,
	    		new Class[]{float.class,int.class,Bitmap.class,Context.class,PicAnimationAttribute.class},PaintedEggsEntity.class);
	    if (patchProxyResult.isSupported) {
	        return (PaintedEggsEntity) patchProxyResult.result;
	    }
		PaintedEggsEntity eggsEntity = new PaintedEggsEntity();
		eggsEntity.parentViewWidth = parentViewWidth;
		// Width falls between 15 and 45 dp, converted to pixels.
		eggsEntity.width = (int) (HotelUtils.dpToPx(context, 15) + (float) Math
				.random()
				* HotelUtils.dpToPx(context, 30));
		float proportion = (float)bitmap.getHeight() / (float)bitmap.getWidth();
		eggsEntity.height = (int) (eggsEntity.width * proportion);
		// The index picks a slot, and a random share of one slot is added. For example, with a
		// 1000 px parent, a width of 40, eggCount 10 and index 3, x is 288 plus up to 100.
		eggsEntity.x = (parentViewWidth - eggsEntity.width)
				/ PaintedEggsView.eggCount
				* index
				+ (float) parentViewWidth / PaintedEggsView.eggCount
				* (float) Math.random();
		// Starts between 1.5 and 2.5 heights above the top edge, so y is always negative.
		eggsEntity.y = -(eggsEntity.height * 1.5f + (float) Math.random()
				* eggsEntity.height);
		// A zero picMoveSpeedMax gives a fixed speed. Otherwise speed is random between the two
		// values and scaled by 50, so 2 and 4 give 100 to 200.
		if(picAnimationAttribute.picMoveSpeedMax!=0){
			eggsEntity.speed = (picAnimationAttribute.picMoveSpeed + (float) Math.random()
					* (picAnimationAttribute.picMoveSpeedMax - picAnimationAttribute.picMoveSpeed))*50;
		}else{
			eggsEntity.speed = picAnimationAttribute.picMoveSpeed*50;
		}
		// With a zero offsetAngle, rotation keeps its default of 0.
		if(picAnimationAttribute.offsetAngle!=0){
			eggsEntity.rotation = (float) Math.random()
					* (picAnimationAttribute.offsetAngle * 2)
					- picAnimationAttribute.offsetAngle;
		}
		eggsEntity.rotationSpeed = 90f * (float) Math.random() - 45f;

		// 按宽度缓存缩放后的图片
		eggsEntity.bitmap = bitmapMap.get(eggsEntity.width);
		// The cache is keyed by width only, so a later call with the same width reuses the cached
		// bitmap even if the source differs.
		if (eggsEntity.bitmap == null) {
			eggsEntity.bitmap = Bitmap.createScaledBitmap(bitmap, eggsEntity.width,
					eggsEntity.height, true);
			bitmapMap.put(eggsEntity.width, eggsEntity.bitmap);
		}
		return eggsEntity;
	}

	public void resetX() {
	    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21914, new Class[0],Void.TYPE).isSupported) {
	        return;
	    }
		// x falls in [0, parentViewWidth - width), using the width stored by createSearchEgg. For
		// an egg not made there, parentViewWidth stays 0.
		this.x = (float) Math.random() * (parentViewWidth - this.width);
	}

}
