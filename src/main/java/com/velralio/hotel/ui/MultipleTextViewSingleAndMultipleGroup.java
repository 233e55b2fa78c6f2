package com.velralio.hotel.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velralio.android.hotel.R;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.velralio.hotel.entity.FastFilterIns;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Class MultipleTextViewSingleAndMultipleGroup.
 */
public class MultipleTextViewSingleAndMultipleGroup extends RelativeLayout {

	/**
	 * Robust hot-patch hook. When a patch is installed, PatchProxy.proxy reports isSupported and
	 * each guarded method returns the patched result instead of running its body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	/** The text color. 选项的字体颜色 */
	private int textColor;

	/** The text size. 选项的字体大小 */
	private float textSize;

	/** The word margin. 两个标签的间距 */
	private int wordMargin;

	/** The line margin. 标签行距 */
	private int lineMargin;

	/** The background resource id. 标签的背景图，不设置情况下的背景均为透明 */
	private int backgroundResId;

	/** The padding left. 标签的内边距 */
	private int paddingLeft, paddingRight, paddingTop, paddingBottom;

	/** The available width.判断是否超过整行 */
	private int availableWidth;

	/** The is overspread. 是否需要铺满一行（可能需要平均内边距，忽略内边距设置） */
	private boolean isOverspread;

	/** The column num. 列数 */
	private int columnNum;

	/** The item click listener. 选中监听 */
	private OnMultipleTVItemClickListener itemClickListener;

	/** 当前选中的下标. */
	private int currentSelectedPosition = -1;

	private Context context;
	/** The checked view. */
	TextView checkedView;
	FastFilterIns checkedItem;
	/**
	 * Instantiates a new multiple text view group.
	 *
	 * @param context
	 *            Context
	 * @param attrs
	 *            AttributeSet
	 */
	public MultipleTextViewSingleAndMultipleGroup(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		this.context=context;

		// 获取配置文件的参数
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.ih_MultipleTextViewGroup);
		textColor = typedArray.getColor(
				R.styleable.ih_MultipleTextViewGroup_ih_textColorMultiple,
				0xFF00FF00);
		textSize = typedArray.getDimension(
				R.styleable.ih_MultipleTextViewGroup_ih_textSizeMultiple, 24);
		// The size is read in pixels, but TextView.setTextSize(float) takes sp, so it is converted
		// here. The default of 24 applies when the attribute is unset and is in pixels.
		textSize = pxToSp(context, textSize);
		wordMargin = typedArray
				.getDimensionPixelSize(
						R.styleable.ih_MultipleTextViewGroup_ih_textWordMargin,
						0);
		lineMargin = typedArray
				.getDimensionPixelSize(
						R.styleable.ih_MultipleTextViewGroup_ih_textLineMargin,
						0);
		backgroundResId = typedArray
				.getResourceId(
						R.styleable.ih_MultipleTextViewGroup_ih_textBackground,
						-1);
		paddingLeft = typedArray
				.getDimensionPixelSize(
						R.styleable.ih_MultipleTextViewGroup_ih_textPaddingLeft,
						0);
		paddingRight = typedArray
				.getDimensionPixelSize(
						R.styleable.ih_MultipleTextViewGroup_ih_textPaddingRight,
						0);
		paddingTop = typedArray
				.getDimensionPixelSize(
						R.styleable.ih_MultipleTextViewGroup_ih_textPaddingTop,
						0);
		paddingBottom = typedArray
				.getDimensionPixelSize(
						R.styleable.ih_MultipleTextViewGroup_ih_textPaddingBottom,
						0);
		isOverspread = typedArray.getBoolean(
				R.styleable.ih_MultipleTextViewGroup_ih_overspread, false);
		// The default of 1000 acts as no column limit, so rows then wrap only on width.
		columnNum = typedArray.getInteger(
				R.styleable.ih_MultipleTextViewGroup_ih_columnNum, 1000);
		typedArray.recycle();
		// 获取布局文件的宽度参数
		TypedArray taLayout = context.obtainStyledAttributes(attrs, new int[] {
				android.R.attr.id, android.R.attr.background,
				android.R.attr.layout_width, android.R.attr.layout_height,
				android.R.attr.layout_marginLeft,
				android.R.attr.layout_marginRight });
		try {
			// Indices 2, 4 and 5 are layout_width, layout_marginLeft and layout_marginRight in the
			// array above, so that array's order must stay in step with them. A match_parent or
			// wrap_content width is not a dimension and can throw here, which falls back to the
			// screen width.
			availableWidth = taLayout.getDimensionPixelSize(2, -1);
		} catch (Exception e) {
			availableWidth = getResources().getDisplayMetrics().widthPixels;
		}
		// Example: a 1080 px width with 30 px side margins leaves 1020 px for the items.
		availableWidth = availableWidth
				- taLayout.getDimensionPixelSize(4, 0)
				- taLayout.getDimensionPixelSize(5, 0);
		taLayout.recycle();

		// These are the default selected and normal styles. setBackGroundSelectedNew swaps only
		// the two backgrounds.
		selectedBgResId = R.drawable.ih_shape_multiple_textview_selected;
		normalBgResId = R.drawable.ih_shape_multiple_textview_normal;
		selectedTextColor = context.getResources().getColor(
				R.color.ih_main_color);
		normalTextColor = context.getResources().getColor(
				R.color.ih_hotel_commen_color_gray);
		lightGrayColor = context.getResources().getColor(R.color.ih_color_CCCCCC);

	}

	private int selectedBgResId;
	private int normalBgResId;

	private int selectedTextColor;
	private int normalTextColor;

	private int lightGrayColor;

	/**
	 * Only views built by a later setTextViews call pick these up, since backgrounds are applied
	 * when each TextView is created.
	 */
	public void setBackGroundSelectedNew(){
		selectedBgResId = R.drawable.ih_bg_ffffff_stroke_4499ff_32px;
		normalBgResId = R.drawable.ih_bg_f4f4f4_32px;

	}

	/**
	 * 获取选项单击监听.
	 *
	 * @return the on multiple tv item click listener
	 */
	public OnMultipleTVItemClickListener getOnMultipleTVItemClickListener() {
		return itemClickListener;
	}

	/**
	 * 设置选项单击监听.
	 *
	 * @param itemClickListener
	 *            OnMultipleTVItemClickListener
	 */
	public void setOnMultipleTVItemClickListener(
			OnMultipleTVItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * The listener interface for receiving onMultipleTVItemClick events. The
	 * class that is interested in processing a onMultipleTVItemClick event
	 * implements this interface, and the object created with that class is
	 * registered with a component using the component's
	 * setOnMultipleTVItemClickListener method. When the onMultipleTVItemClick
	 * event occurs, that object's appropriate method is invoked.
	 */
	public interface OnMultipleTVItemClickListener {

		/**
		 * Item click.点击时提供被点击的View、数据源以及当前选中的View和数据。
		 * 
		 * @param v
		 *            The v
		 * @param position
		 *            The position
		 * @param checked
		 *            The checked
		 * @param ts
		 *            已知单选的情况下，点击，需要上个监听返回的具体数据
		 * @param checkedView
		 *            已知在单选的情况下，其实只有一个选中的view
		 * @param checkedItem
		 *            最后已知在单选的情况下，其实只有一个选中的值
		 */
		public void onItemClick(View v, int position, boolean checked,
				List<FastFilterIns> ts, TextView checkedView, FastFilterIns checkedItem);
	}

	/**
	 * Sets the checked view anditem.
	 *
	 * @param checkedView
	 *            已知在单选的情况下，当前选中的view
	 * @param checkedItem
	 *            已知在单选的情况下，当前选中的数据实体
	 */
	public void setCheckedViewAnditem(TextView checkedView,
			FastFilterIns checkedItem) {
		// Lets the caller record the new single selection after handling a click. The next click
		// passes these values to the listener.
		this.checkedView = checkedView;
		this.checkedItem = checkedItem;
	}

	/**
	 * Sets the text views.
	 *
	 * @param ts
	 *            The data list
	 * @param single
	 *            The view type
	 */
	public void setTextViews(final List<FastFilterIns> ts, final boolean single) {
		if(PatchProxy.proxy(new Object[]{ts,new Byte(single ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22653, new Class[]{List.class,boolean.class}, Void.TYPE).isSupported) {
			return;
		}
		// Builds one TextView per item and places each by left and top margins inside this
		// RelativeLayout. Children are only added here, never removed. A null or empty list leaves
		// the view unchanged.
		if (null == ts || ts.size() == 0) {
			return;
		}

		// Maps a row index to the views in that row. Rows are kept so the second pass can spread
		// each row across the width.
		Map<Integer, List<TextView>> map = new HashMap<Integer, List<TextView>>();
		List<TextView> textList = new ArrayList<TextView>();
		map.put(0, textList);

		int currentWidth = 0;// 已用宽
		int currentRow = 0;// 当前行
		int currentHeight = 0;// 已用高
		for (int i = 0; i < ts.size(); i++) {
			final FastFilterIns item = ts.get(i);
			final TextView tv = new TextView(context);
			tv.setText(item.getKeyWord_cn());
			tv.setTextSize(textSize);
			// Either branch below replaces this background and the text color, so the selected and
			// normal styles always win.
			if (backgroundResId != -1)
				tv.setBackgroundResource(backgroundResId);
			tv.setTextColor(textColor);

			// Items flagged isSelected start in the selected style. If several are flagged,
			// checkedView and checkedItem end as the last of them in list order.
			if (item.isSelected) {// 初始化时的状态
				item.isSelected=true;
				tv.setBackgroundResource(selectedBgResId);
				tv.setTextColor(selectedTextColor);

				checkedItem = item;
				checkedView = tv;
				checkedView.setTag(i);
				
			} else {
				item.isSelected=false;
				tv.setBackgroundResource(normalBgResId);
				tv.setTextColor(normalTextColor);
			}

			// 设置内边距
			tv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
			int position = i;
			tv.setTag(position);

			OnClickListener clickListener;
			clickListener = new OnClickListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public
				void onClick(View v) {
					if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 22657, new Class[]{View.class}, Void.TYPE).isSupported) {
						return;
					}

					if (itemClickListener == null)
						return;
					// The position comes from the tag set above. The checked argument carries the
					// single flag. checkedView and checkedItem are read at click time, not when
					// the view was built.
					int position = (Integer) v.getTag();
					itemClickListener.onItemClick(v, position, single, ts,
							checkedView, checkedItem);

				}

			};
			if(clickListener instanceof OnClickListener) {
				tv.setOnClickListener(new OnClickListenerAgent(clickListener));
			}else{
				tv.setOnClickListener(clickListener);
			}

			// Unspecified specs give the text's natural size, including the padding just set, and
			// that width drives the row wrap.
			tv.measure(MeasureSpec.makeMeasureSpec(0, 0),
					MeasureSpec.makeMeasureSpec(0, 0));
			int viewHeight = tv.getMeasuredHeight();
			int viewWidth = getViewWidth(tv);

			// 设置布局参数
			LayoutParams params = new LayoutParams(
					android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
					android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
			// A non-empty row ends when this view would pass the available width or the row already
			// holds columnNum views. The row offset adds this view's height, so rows stack evenly
			// only when items share one height.
			if (!map.get(currentRow).isEmpty()
					&& (currentWidth + viewWidth > availableWidth
					|| map.get(currentRow).size() >= columnNum)) {
				// 这一行放不下了
				currentRow++;
				currentHeight += viewHeight + lineMargin;
				map.put(currentRow, new ArrayList<TextView>());
				currentWidth = 0;
			}

			params.leftMargin = currentWidth;
			// Example: widths 100 and 120 with a 10 px wordMargin give left margins 0, 110 and
			// 240.
			currentWidth += viewWidth + wordMargin;
			params.topMargin = currentHeight;

			tv.setLayoutParams(params);
			map.get(currentRow).add(tv);
		}

		// 绘制元素
		for (int i = 0; i <= currentRow; i++) {
			int plusWidth = 0;
			if (isOverspread) {
				// 计算内边距
				int viewCount = map.get(i).size();
				TextView lastView = map.get(i).get(viewCount - 1);

				int width = ((LayoutParams) lastView.getLayoutParams()).leftMargin;
				int contentWidth = width + getViewWidth(lastView);

				int remainingWidth = availableWidth - contentWidth;
				// The leftover width is split into a left and a right share for each view.
				// Example: availableWidth 1000 with the last view at 600 and 200 wide leaves 200,
				// so with 4 views each side gets 25 px. Integer division drops any remainder.
				plusWidth = remainingWidth / (viewCount * 2);
			}

			int leftPadding = 0;
			for (int j = 0; j < map.get(i).size(); j++) {
				TextView view = map.get(i).get(j);
				if (isOverspread) {
					// 设置内边距
					LayoutParams params = (LayoutParams) view.getLayoutParams();

					// Each earlier view grew by 2 * plusWidth, so view j shifts right by 2 * j *
					// plusWidth: 0, 50, 100 and 150 in the example above.
					params.leftMargin = params.leftMargin + leftPadding;
					leftPadding = 2 * (j + 1) * plusWidth;
				}
				// With isOverspread off, plusWidth is 0 and the padding stays as set.
				view.setPadding(view.getPaddingLeft() + plusWidth,
						view.getPaddingTop(),
						view.getPaddingRight() + plusWidth,
						view.getPaddingBottom());

				addView(view);
			}
		}
	}

	/**
	 * 绘制子视图.
	 *
	 * @param canvas
	 *            Canvas
	 */
	@Override
	public void dispatchDraw(Canvas canvas) {
		if(PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 22654, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
			return;
		}
		super.dispatchDraw(canvas);
	}

	/**
	 * Gets the view width.
	 *
	 * @param view
	 *            The view
	 * @return The width
	 */
	public int getViewWidth(View view) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22655, new Class[]{View.class}, Integer.TYPE);
		if(result.isSupported) {
			return (Integer) result.result;
		}
		return view.getMeasuredWidth();
	}

	/**
	 * px 转换为 sp.
	 *
	 * @param context
	 *            Context
	 * @param pxValue
	 *            px像素
	 * @return the int
	 */
	public static int pxToSp(Context context, float pxValue) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{context,new Float(pxValue)}, null, changeQuickRedirect, true, 22656, new Class[]{Context.class,Float.TYPE}, Integer.TYPE);
		if(result.isSupported) {
			return (Integer) result.result;
		}
		final float scale = context.getResources().getDisplayMetrics().scaledDensity;// sp对应的密度
		return (int) (pxValue / scale + 0.5f);
	}

}
