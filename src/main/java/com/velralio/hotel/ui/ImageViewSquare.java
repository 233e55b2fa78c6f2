package com.velralio.hotel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImageViewSquare extends ImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageViewSquare(Context paramContext) {
        super(paramContext);
    }

    public ImageViewSquare(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public ImageViewSquare(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    @Override
    public void onMeasure(int paramInt1, int paramInt2) {
        if (PatchProxy.proxy(new Object[]{new Integer(paramInt1), new Integer(paramInt2)}, this, changeQuickRedirect, false, 22608, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The width spec is passed as the height spec too, so the view is measured as a square
        // sized by its width. The given height spec is ignored.
        super.onMeasure(paramInt1, paramInt1);
    }
}
