/*
 * Number keyboard view that lets the base KeyboardView draw all keys, then repaints the delete key
 * with its own background and icon. setKeyboard locates that key once per layout, and onDraw
 * reuses the cached reference on every frame.
 */
package com.velralio.myelong.numberkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.velralio.android.myelong.R;

public class NumberKeyboardView extends KeyboardView {

    /**
     * The delete key is recognised solely by its first key code equalling this value in the
     * keyboard XML.
     */
    private final int deleteKeyCode = 60001;
    private Keyboard.Key deleteKey;
    private Context context;

    public NumberKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public NumberKeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setKeyboard(Keyboard keyboard) {
        super.setKeyboard(keyboard);
        for (Keyboard.Key key : getKeyboard().getKeys()) {
            if (key.codes[0] == deleteKeyCode) {
                deleteKey = key;
                break;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Runs after super.onDraw so the custom background and icon cover whatever the base view
        // painted for that key; deleteKey must already have been found by setKeyboard.
        drawDeleteKeyBackground(deleteKey, canvas);
        drawDeleteKeyIcon(deleteKey, canvas, deleteKey.pressed);

    }

    private void drawDeleteKeyBackground(Keyboard.Key deleteKey, Canvas canvas) {

        Drawable drawable = context.getResources().getDrawable(R.drawable.uc_bg_keyboard_del_key);
        // Giving the drawable the key's current state lets a state-list background show its
        // pressed look.
        drawable.setState(deleteKey.getCurrentDrawableState());
        drawable.setBounds(deleteKey.x, deleteKey.y, deleteKey.x + deleteKey.width,
                deleteKey.y + deleteKey.height);
        drawable.draw(canvas);

    }

    private void drawDeleteKeyIcon(Keyboard.Key deleteKey, Canvas canvas, boolean triggered) {

        Drawable foreground;
        // The icon follows the key's pressed flag, and the bounds below centre it: a key at x=0
        // with width 120 and a 40-pixel icon gives left (120-40)/2=40 and right (120+40)/2=80.
        if (triggered) {
            foreground = context.getResources().getDrawable(R.drawable.uc_ic_keyboard_del_pressed);
        } else {
            foreground = context.getResources().getDrawable(R.drawable.uc_ic_keyboard_del_normal);
        }
        // centre the icon inside the key
        foreground.setBounds(deleteKey.x + (deleteKey.width - foreground.getIntrinsicWidth()) / 2,
                deleteKey.y + (deleteKey.height - foreground.getIntrinsicHeight()) / 2,
                deleteKey.x + (deleteKey.width + foreground.getIntrinsicWidth()) / 2,
                deleteKey.y + (deleteKey.height + foreground.getIntrinsicHeight()) / 2);
        foreground.draw(canvas);

    }

}
