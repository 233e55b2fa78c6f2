package com.velralio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.dp.android.elong.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.math.BigDecimal;

/**
 * Widget that lets users select a minimum and maximum value on a given numerical range.
 * The range value types can be one of Long, Double, Integer, Float, Short, Byte or BigDecimal.
 *
 * @param <T> The Number type of the range values. One of Long, Double, Integer, Float, Short, Byte or BigDecimal.
 */
public class RangeSeekBar<T extends Number> extends ImageView {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Color of the selected range.
     */
    public static final int highlightColor = Color.argb(0xFF, 0xE5, 0x57, 0x49);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Decoded in field initializers, which run after the View constructor, so getResources() is
     * available. The thumb sizes below all derive from this bitmap.
     */
    private final Bitmap thumbBitmap = BitmapFactory.decodeResource(getResources(),
            R.drawable.need_pricefilter_flip);
    private final Bitmap thumbPressedBitmap = BitmapFactory.decodeResource(getResources(),
            R.drawable.pricefilter_flip_pressed);
    private final float thumbWidth = thumbBitmap.getWidth();
    private final float halfThumbWidth = 0.5f * thumbWidth;
    private final float halfThumbHeight = 0.5f * thumbBitmap.getHeight();
    /**
     * The track is 30% as tall as half the thumb: a 40 px tall thumb gives a 6 px track.
     */
    private final float trackHalfHeight = halfThumbHeight * 0.3f;
    /**
     * Half a thumb width of padding keeps a thumb at 0 or 1 fully inside the view. With a 40 px
     * thumb in a 200 px view, 0 maps to x = 20 and 1 to x = 180.
     */
    private final float trackPadding = halfThumbWidth;
    /**
     * The selection is kept only as positions in 0..1, and selected values are derived on each
     * read. The setters keep 0 <= normalizedMin <= normalizedMax <= 1.
     */
    private double normalizedMin = 0d;
    private double normalizedMax = 1d;
    private final T absoluteMin;
    private final T absoluteMax;
    private final double minDouble;
    private final double maxDouble;
    /**
     * These hold the values at the start of the current gesture. The listener receives them as the
     * previous range.
     */
    private T selectedMin;
    private T selectedMax;
    private boolean dragging;
    private int touchSlop;
    private float touchX;
    private RangeSeekBar.Thumb pressedThumb = null;
    private boolean notifyWhileDragging = false;
    private int activePointerId = 255; // Denotes an invalid pointer id

    private final NumberType numberType;


    /**
     * Creates a new RangeSeekBar.
     *
     * @param absoluteMinValue The minimum value of the selectable range.
     * @param absoluteMaxValue The maximum value of the selectable range.
     * @param context
     * @throws IllegalArgumentException Will be thrown if the number type of the min value is not supported.
     */
    public RangeSeekBar(T absoluteMinValue, T absoluteMaxValue, Context context)
            throws IllegalArgumentException {
        super(context);


        this.absoluteMin = absoluteMinValue;
        this.absoluteMax = absoluteMaxValue;
        minDouble = absoluteMinValue.doubleValue();
        maxDouble = absoluteMaxValue.doubleValue();

        // The type is taken from the minimum only, and the maximum is treated as the same type. A
        // null minimum has already failed above with NullPointerException on doubleValue.
        numberType = NumberType.fromNumber(absoluteMinValue);

        // make RangeSeekBar focusable
        setFocusable(true);
        setFocusableInTouchMode(true);
        initTouchSlop();
    }

    private final void initTouchSlop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35027, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Should the widget notify the listener callback while the user is still dragging a thumb? Default is false.
     *
     * @param flag
     */
    public void setNotifyWhileDragging(boolean flag) {
        this.notifyWhileDragging = flag;
    }

    /**
     * Returns the absolute minimum value of the range that has been set at construction time.
     *
     * @return The absolute minimum value of the range.
     */
    public T getAbsoluteMinValue() {
        return absoluteMin;
    }

    /**
     * Returns the absolute maximum value of the range that has been set at construction time.
     *
     * @return The absolute maximum value of the range.
     */
    public T getAbsoluteMaxValue() {
        return absoluteMax;
    }

    /**
     * Returns the currently selected min value.
     *
     * @return The currently selected min value.
     */
    public T getSelectedMinValue() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35028, new Class[0], Number.class);
        // This is derived from the position, so a value set earlier can come back truncated. In an
        // Integer range 0..1000, position 0.2555 reads as 255.
        return proxy.isSupported ? (T) proxy.result : normalizedToValue(normalizedMin);
    }

    /**
     * Sets the currently selected minimum value. The widget will be invalidated and redrawn.
     *
     * @param minvalue The Number value to set the minimum value to. Will be clamped to given absolute minimum/maximum range.
     */
    public void setSelectedMinValue(T minvalue) {
        if (PatchProxy.proxy(new Object[]{minvalue}, this, changeQuickRedirect, false, 35029, new Class[]{Number.class}, Void.TYPE).isSupported) {
            return;
        }

        // in case absoluteMinValue == absoluteMaxValue, avoid division by zero when normalizing.
        if (0 == (maxDouble - minDouble)) {
            setNormalizedMinValue(0d);
        } else {
            // This is clamped against the current max position, so a min above the selected max is
            // pinned to it. When moving the whole range upward, set the max first.
            setNormalizedMinValue(valueToNormalized(minvalue));
        }

    }

    /**
     * Returns the currently selected max value.
     *
     * @return The currently selected max value.
     */
    public T getSelectedMaxValue() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35030, new Class[0], Number.class);
        return proxy.isSupported ? (T) proxy.result : normalizedToValue(normalizedMax);
    }

    /**
     * Sets the currently selected maximum value. The widget will be invalidated and redrawn.
     *
     * @param value The Number value to set the maximum value to. Will be clamped to given absolute minimum/maximum range.
     */
    public void setSelectedMaxValue(T value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 35031, new Class[]{Number.class}, Void.TYPE).isSupported) {
            return;
        }

        // in case absoluteMinValue == absoluteMaxValue, avoid division by zero when normalizing.
        if (0 == (maxDouble - minDouble)) {
            setNormalizedMaxValue(1d);
        } else {
            // This is clamped against the current min position, so a max below the selected min is
            // raised to it. When moving the whole range downward, set the min first.
            setNormalizedMaxValue(valueToNormalized(value));
        }
    }

    /**
     * Registers given listener callback to notify about changed selected values.
     *
     * @param listener The listener to notify about changed selected values.
     */
    public void setOnRangeSeekBarChangeListener(RangeSeekBar.OnRangeSeekBarChangeListener<T> listener) {
        this.rangeChangeListener = listener;
    }

    private OnRangeSeekBarChangeListener<T> rangeChangeListener;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 35032, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }

        // A disabled bar does not consume the event.
        if (!isEnabled())
            return false;

        int pointerIndex;

        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                // Remember where the motion event started
                activePointerId = event.getPointerId(event.getPointerCount() - 1);
                pointerIndex = event.findPointerIndex(activePointerId);
                touchX = event.getX(pointerIndex);

                pressedThumb = getThumbAtX(touchX);
                // A touch away from both thumbs goes to ImageView and starts no drag.
                if (pressedThumb == null)
                    return super.onTouchEvent(event);

                setPressed(true);
                invalidate();
                startDragging();
                updateThumbPosition(event);
                disallowParentIntercept();
                // This snapshot is taken after the thumb has jumped to the touch point. Those
                // values are what the listener gets as the previous range.
                selectedMin = getSelectedMinValue();
                selectedMax = getSelectedMaxValue();
                break;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {

                    if (dragging) {
                        updateThumbPosition(event);
                    } else {
                        pointerIndex = event.findPointerIndex(activePointerId);
                        // Start dragging once the horizontal move exceeds the touch slop
                        if (Math.abs(event.getX(pointerIndex) - touchX) > touchSlop) {
                            setPressed(true);
                            invalidate();
                            startDragging();
                            updateThumbPosition(event);
                            disallowParentIntercept();
                        }
                    }

                    // With notifyWhileDragging set, the listener runs on every move of a pressed
                    // thumb, including moves still within the touch slop.
                    if (notifyWhileDragging && rangeChangeListener != null)
                        rangeChangeListener.onRangeSeekBarValuesChanged(this, pressedThumb, selectedMin, selectedMax, getSelectedMinValue(), getSelectedMaxValue());
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                // Cancel leaves the thumb where the last move put it and does not call the
                // listener.
                if (dragging) {
                    stopDragging();
                    setPressed(false);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    updateThumbPosition(event);
                    stopDragging();
                    setPressed(false);
                } else {
                    // A tap without dragging still moves the pressed thumb to the tap point.
                    // Dragging is switched on only for that update.
                    startDragging();
                    updateThumbPosition(event);
                    stopDragging();
                }

                // This is kept before clearing so the listener learns which thumb moved. If the
                // gesture began away from the thumbs, it is null, and the previous values are
                // those of an earlier gesture, or null if none.
                Thumb otherPressedThumb = pressedThumb;
                pressedThumb = null;

                invalidate();

                if (rangeChangeListener != null)
                    rangeChangeListener.onRangeSeekBarValuesChanged(this, otherPressedThumb, selectedMin, selectedMax, getSelectedMinValue(), getSelectedMaxValue());
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                // The newest pointer takes over. touchX is reset so the slop is measured from
                // where that pointer landed.
                final int index = event.getPointerCount() - 1;
                touchX = event.getX(index);
                activePointerId = event.getPointerId(index);
                invalidate();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                invalidate();
                break;
        }
        return true;
    }

    private final void onSecondaryPointerUp(MotionEvent ev) {
        if (PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 35033, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose
            // a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            touchX = ev.getX(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    private final void updateThumbPosition(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 35034, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        // When no thumb is pressed, nothing changes. An out-of-range x is clamped to 0..1.
        final int pointerIndex = event.findPointerIndex(activePointerId);
        final float x = event.getX(pointerIndex);

        if (Thumb.MIN.equals(pressedThumb)) {
            setNormalizedMinValue(pixelToNormalized(x));
        } else if (Thumb.MAX.equals(pressedThumb)) {
            setNormalizedMaxValue(pixelToNormalized(x));
        }
    }

    private void disallowParentIntercept() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35035, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Keeps a scrolling parent from intercepting the rest of the gesture.
        if (getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(true);
    }

    void startDragging() {
        dragging = true;
    }

    void stopDragging() {
        dragging = false;
    }

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 35036, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Width defaults to 200 px when unconstrained. Height never exceeds the thumb bitmap
        // height.
        int width = 200;
        int height = thumbBitmap.getHeight();
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(widthMeasureSpec)) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(heightMeasureSpec)) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 35037, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onDraw(canvas);

        // The track is centred vertically and trackHalfHeight tall. For a 40 px view and a 6 px
        // value it spans y 17 to 23.
        final RectF rect = new RectF(trackPadding, 0.5f * (getHeight() - trackHalfHeight), getWidth() - trackPadding, 0.5f * (getHeight() + trackHalfHeight));

        // draw the full track
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.LTGRAY);
        paint.setAntiAlias(true);
        canvas.drawRoundRect(rect, 10,10, paint);
        // draw seek bar active range line
        rect.left = normalizedToPixel(normalizedMin);
        rect.right = normalizedToPixel(normalizedMax);
        paint.setColor(highlightColor);

        canvas.drawRect(rect, paint);

        // Thumbs are drawn after the track, and MAX after MIN, so MAX covers MIN when they
        // coincide.
        drawThumb(normalizedToPixel(normalizedMin), Thumb.MIN.equals(pressedThumb), canvas);
        drawThumb(normalizedToPixel(normalizedMax), Thumb.MAX.equals(pressedThumb), canvas);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35038, new Class[0], Parcelable.class);
        if (proxy.isSupported) {
            return (Parcelable) proxy.result;
        }

        final Bundle bundle = new Bundle();
        // Only positions are saved, not values. Restoring into a bar with another absolute range
        // gives other values. The keys must match onRestoreInstanceState.
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putDouble("MIN", normalizedMin);
        bundle.putDouble("MAX", normalizedMax);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable parcel) {
        if (PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 35039, new Class[]{Parcelable.class}, Void.TYPE).isSupported) {
            return;
        }

        // This expects the Bundle from onSaveInstanceState; any other Parcelable throws
        // ClassCastException.
        final Bundle bundle = (Bundle) parcel;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        normalizedMin = bundle.getDouble("MIN");
        normalizedMax = bundle.getDouble("MAX");
    }

    /**
     * Draws a thumb centered at the given x-coordinate, using the pressed bitmap if pressed.
     */
    private void drawThumb(float screenCoord, boolean pressed, Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{new Float(screenCoord), new Byte(pressed ? (byte) 1 : (byte) 0), canvas}, this, changeQuickRedirect, false, 35040, new Class[]{Float.TYPE, Boolean.TYPE, Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        // The thumb is centred on screenCoord horizontally and on the view's vertical middle.
        canvas.drawBitmap(pressed ? thumbPressedBitmap : thumbBitmap, screenCoord - halfThumbWidth, 0.5f * getHeight() - halfThumbHeight, paint);
    }

    /**
     * Decides which (if any) thumb is touched by the given x-coordinate.
     *
     * @param touchX The x-coordinate of a touch event in screen space.
     * @return The pressed thumb or null if none has been touched.
     */
    private Thumb getThumbAtX(float touchX) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(touchX)}, this, changeQuickRedirect, false, 35041, new Class[]{Float.TYPE}, Thumb.class);
        if (proxy.isSupported) {
            return (Thumb) proxy.result;
        }

        Thumb result = null;
        final boolean minThumbPressed = isInThumbRange(touchX, normalizedMin);
        final boolean maxThumbPressed = isInThumbRange(touchX, normalizedMax);
        if (minThumbPressed && maxThumbPressed) {
            // if both thumbs are pressed (they lie on top of each other), choose the one with more room to drag. this avoids "stalling" the thumbs in a corner, not being able to drag them apart anymore.
            result = (touchX / getWidth() > 0.5f) ? Thumb.MIN : Thumb.MAX;
        } else if (minThumbPressed) {
            result = Thumb.MIN;
        } else if (maxThumbPressed) {
            result = Thumb.MAX;
        }
        return result;
    }

    /**
     * Decides if given x-coordinate in screen space needs to be interpreted as "within" the normalized thumb x-coordinate.
     *
     * @param touchX           The x-coordinate in screen space to check.
     * @param normalizedThumbValue The normalized x-coordinate of the thumb to check.
     * @return true if x-coordinate is in thumb range, false otherwise.
     */
    private boolean isInThumbRange(float touchX, double normalizedThumbValue) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(touchX), new Double(normalizedThumbValue)}, this, changeQuickRedirect, false, 35042, new Class[]{Float.TYPE, Double.TYPE}, Boolean.TYPE);
        // The hit area is one thumb width centred on the thumb. The y coordinate is not checked.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : Math.abs(touchX - normalizedToPixel(normalizedThumbValue)) <= halfThumbWidth;
    }

    /**
     * Sets normalized min value to value so that 0 <= value <= normalized max value <= 1. The View will get invalidated when calling this method.
     *
     * @param value The new normalized min value to set.
     */
    public void setNormalizedMinValue(double value) {
        if (PatchProxy.proxy(new Object[]{new Double(value)}, this, changeQuickRedirect, false, 35043, new Class[]{Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Example: with max at 0.6, asking for 0.8 gives 0.6, and asking for -0.2 gives 0.
        normalizedMin = Math.max(0d, Math.min(1d, Math.min(value, normalizedMax)));
        invalidate();
    }

    /**
     * Sets normalized max value to value so that 0 <= normalized min value <= value <= 1. The View will get invalidated when calling this method.
     *
     * @param value The new normalized max value to set.
     */
    public void setNormalizedMaxValue(double value) {
        if (PatchProxy.proxy(new Object[]{new Double(value)}, this, changeQuickRedirect, false, 35044, new Class[]{Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Example: with min at 0.4, asking for 0.3 gives 0.4, and asking for 1.5 gives 1.
        normalizedMax = Math.max(0d, Math.min(1d, Math.max(value, normalizedMin)));
        invalidate();
    }

    /**
     * Converts a normalized value to a Number object in the value space between absolute minimum and maximum.
     *
     * @param normalized
     * @return
     */
    private T normalizedToValue(double normalized) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(normalized)}, this, changeQuickRedirect, false, 35045, new Class[]{Double.TYPE}, Number.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }

        // This is a linear map: range 100..1100 at position 0.25 gives 350. Integer types truncate
        // toward zero in toNumber.
        return (T) numberType.toNumber(minDouble + normalized * (maxDouble - minDouble));
    }

    /**
     * Converts the given Number value to a normalized double.
     *
     * @param value The Number value to normalize.
     * @return The normalized double.
     */
    private double valueToNormalized(T value) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 35046, new Class[]{Number.class}, Double.TYPE);

        if (proxy.isSupported) {
            return (Double) proxy.result;
        }

        if (0 == maxDouble - minDouble) {
            // prevent division by zero, simply return 0.
            return 0d;
        }
        // Values outside the absolute range give positions outside 0..1. For example, 50 in
        // 100..1100 gives -0.05, which the setters clamp to 0.
        return (value.doubleValue() - minDouble) / (maxDouble - minDouble);
    }

    /**
     * Converts a normalized value into screen space.
     *
     * @param normalizedCoord The normalized value to convert.
     * @return The converted value in screen space.
     */
    private float normalizedToPixel(double normalizedCoord) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(normalizedCoord)}, this, changeQuickRedirect, false, 35047, new Class[]{Double.TYPE}, Float.TYPE);
        if (proxy.isSupported) {
            return (Float) proxy.result;
        }

        // Width 200 with padding 20 puts 0.5 at x = 100, the inverse of pixelToNormalized.
        double cord = trackPadding + normalizedCoord * (getWidth() - 2 * trackPadding);
        return (float) cord;
    }

    /**
     * Converts screen space x-coordinates into normalized values.
     *
     * @param screenCoord The x-coordinate in screen space to convert.
     * @return The normalized value.
     */
    private double pixelToNormalized(float screenCoord) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(screenCoord)}, this, changeQuickRedirect, false, 35048, new Class[]{Float.TYPE}, Double.TYPE);
        if (proxy.isSupported) {
            return (Double) proxy.result;
        }

        int width = getWidth();
        // This also covers a width of 0 before the first layout, when every touch maps to 0.
        if (width <= 2 * trackPadding) {
            // prevent division by zero, simply return 0.
            return 0d;
        } else {
            // Example: width 200, padding 20 and x = 110 give 90 / 160 = 0.5625. Touches in the
            // padding clamp to 0 or 1.
            double result = (screenCoord - trackPadding) / (width - 2 * trackPadding);
            return Math.min(1d, Math.max(0d, result));
        }
    }

    /**
     * Thumb constants (min and max).
     */
    public static enum Thumb {
        MIN, MAX;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Utility enumeration used to convert between Numbers and doubles.
     */
    static public enum NumberType {
        LONG, DOUBLE, INTEGER, FLOAT, SHORT, BYTE, BIG_DECIMAL;

        /**
         * Checks run in a fixed order on the runtime class, so BigDecimal subclasses match too. A
         * null value throws NullPointerException while building the message.
         */
        public static <E extends Number> NumberType fromNumber(E value) throws IllegalArgumentException {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, 35051, new Class[]{Number.class}, NumberType.class);
            if (proxy.isSupported) {
                return (NumberType) proxy.result;
            }

            if (value instanceof Long) {
                return LONG;
            } else if (value instanceof Double) {
                return DOUBLE;
            } else if (value instanceof Integer) {
                return INTEGER;
            } else if (value instanceof Float) {
                return FLOAT;
            } else if (value instanceof Short) {
                return SHORT;
            } else if (value instanceof Byte) {
                return BYTE;
            } else if (value instanceof BigDecimal) {
                return BIG_DECIMAL;
            } else {
                throw new IllegalArgumentException("Number class '" + value.getClass().getName() + "' is not supported");
            }
        }

        /**
         * INTEGER and LONG saturate at their limits, while SHORT and BYTE wrap, so 300.0 as BYTE
         * gives 44. BIG_DECIMAL keeps the exact binary value, so 0.1 becomes a long decimal
         * expansion.
         */
        public Number toNumber(double value) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(value)}, this, changeQuickRedirect, false, 35052, new Class[]{Double.TYPE}, Number.class);
            if (proxy.isSupported) {
                return (Number) proxy.result;
            }

            switch (this) {
                case LONG:
                    return new Long((long) value);
                case DOUBLE:
                    return value;
                case INTEGER:
                    return new Integer((int) value);
                case FLOAT:
                    return new Float(value);
                case SHORT:
                    return new Short((short) value);
                case BYTE:
                    return new Byte((byte) value);
                case BIG_DECIMAL:
                    return new BigDecimal(value);
            }
            // Reached only if a constant is added without a case above.
            throw new InstantiationError("can't convert " + this + " to a Number object");
        }

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Callback listener interface to notify about changed range values.
     *
     * @param <T> The Number type the RangeSeekBar has been declared with.
     */
    public interface OnRangeSeekBarChangeListener<T> {

        /**
         * minValue and maxValue are the values at the start of the gesture, while minV and maxV
         * are the current ones. thumb may be null.
         */
        public void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, Thumb thumb, T minValue, T maxValue,
                                                T minV, T maxV);
    }
}
