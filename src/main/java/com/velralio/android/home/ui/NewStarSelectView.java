/*
 * A five-option filter in which position 0 means "all" and positions 1 to 4 are single choices,
 * each shown in its own TextView. set supplies the labels and the initial selection and redraws.
 * Taps go through onStarClicked, which updates the shared selection array, notifies the listener
 * and recolors the views. set must run before any tap, with arrays of at least five entries,
 * because the tap and update paths index selection and labels directly.
 */
package com.velralio.android.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velralio.android.home.R;
import tc_home.tchome_view.StarSelectView;
import com.velralio.android.tracelessdot.newagent.OnClickListenerAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NewStarSelectView extends LinearLayout{
	public static ChangeQuickRedirect changeQuickRedirect;

	private TextView allTv;
	private TextView twoTv;
	private TextView threeTv;
	private TextView fourTv;
	private TextView fiveTv;
	private int normalColor;
	private int selectedColor;
	/**
	 * Held as given by set and only read in updateLabels.
	 */
	private String[] labels;
	/**
	 * Index 0 is the "all" flag. After any tap it is either the only true entry or false.
	 */
	private boolean[] selection;
	private StarSelectView.OnChangedListener changedListener;

	public NewStarSelectView(Context context) {
		this(context, null);
	}

	public NewStarSelectView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NewStarSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	private void initViews() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6071, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Inflates into this view, so the five TextViews found below are its direct content.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.hp_new_hotel_starfilter_layout_1, this);
		allTv = (TextView) view.findViewById(R.id.home_starselect_all);
		twoTv = (TextView) view.findViewById(R.id.home_starselect_two);
		threeTv = (TextView) view.findViewById(R.id.home_starselect_three);
		fourTv = (TextView) view.findViewById(R.id.home_starselect_four);
		fiveTv = (TextView) view.findViewById(R.id.home_starselect_five);
		normalColor = getContext().getResources().getColor(R.color.hp_color_333333);
		selectedColor = getContext().getResources().getColor(R.color.hp_pricstart_pop_blue);

		// Each of the five listeners maps its TextView to a fixed position, 0 to 4, and is
		// attached wrapped in OnClickListenerAgent.
		View.OnClickListener allListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6078, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				onStarClicked(0);
			}
		};
		if (allListener instanceof View.OnClickListener) {
			allTv.setOnClickListener(new OnClickListenerAgent(allListener));
		} else {
			allTv.setOnClickListener(allListener);
		}
		View.OnClickListener twoListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6079, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				onStarClicked(1);
			}
		};
		if (twoListener instanceof View.OnClickListener) {
			twoTv.setOnClickListener(new OnClickListenerAgent(twoListener));
		} else {
			twoTv.setOnClickListener(twoListener);
		}
		View.OnClickListener threeListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6080, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				onStarClicked(2);
			}
		};
		if (threeListener instanceof View.OnClickListener) {
			threeTv.setOnClickListener(new OnClickListenerAgent(threeListener));
		} else {
			threeTv.setOnClickListener(threeListener);
		}
		View.OnClickListener fourListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6081, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				onStarClicked(3);
			}
		};
		if (fourListener instanceof View.OnClickListener) {
			fourTv.setOnClickListener(new OnClickListenerAgent(fourListener));
		} else {
			fourTv.setOnClickListener(fourListener);
		}
		View.OnClickListener fiveListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6082, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				onStarClicked(4);
			}
		};
		if (fiveListener instanceof View.OnClickListener) {
			fiveTv.setOnClickListener(new OnClickListenerAgent(fiveListener));
		} else {
			fiveTv.setOnClickListener(fiveListener);
		}
	}

	private void onStarClicked(int pos) {
		if (PatchProxy.proxy(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 6072, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// A single option flips, then "all" is recomputed from positions 1 and up.
		if (pos != 0) {
			boolean oldValue = selection[pos];
			selection[pos] = !oldValue; // 反选

			// flag is true when no single option is left selected.
			boolean flag = true;
			for (int i = 1; i < selection.length; i++) {
				if (selection[i]) {
					flag = false;
					break;
				}
			}
			// flag2 is true when every single option is selected.
			boolean flag2 = true;
			for (int i = 1; i < selection.length; i++) {
				if (!selection[i]) {
					flag2 = false;
					break;
				}
			}

			// Both the empty case and the full case collapse to "all". Example: [f,t,f,t,t] plus a
			// tap on 2 gives four selected, which becomes [t,f,f,f,f]. Tapping 3 while only "all"
			// is set gives [f,f,f,t,f].
			selection[0] = flag || flag2;
			if (selection[0]) {
				for (int i = 1; i < selection.length; i++) {
					selection[i] = false;
				}
			}
		} else {
			// Tapping "all" always selects it, even when already selected, and clears the rest. It
			// never turns "all" off.
			for (int i = 1; i < selection.length; i++) {
				selection[i] = false;
			}
			selection[0] = true;
		}

		if (changedListener != null) {
			// The listener gets the live array, not a copy, and runs before the views are
			// recolored.
			changedListener.onChanged(selection);
		}

		updateTextColors();
		updateSelectedState();
	}

	/**
	 * 设置
	 *
	 * @param labels     显示的内容
	 * @param selections 内容是否选中
	 */
	public void set(String labels[], boolean selections[]) {
		if (PatchProxy.proxy(new Object[]{labels, selections}, this, changeQuickRedirect, false, 6073, new Class[]{String[].class, boolean[].class}, Void.TYPE).isSupported) {
			return;
		}
		// Lengths must match, but nothing here checks for five entries, so shorter arrays fail
		// later in updateLabels.
		if (labels == null || selections == null || labels.length != selections.length) {
			throw new IllegalArgumentException("参数错误");
		}

		// The selection is copied element by element, so the caller's array is not changed by
		// later taps.
		this.selection = new boolean[selections.length];
		for (int i = 0; i < selections.length; i++) {
			selection[i] = selections[i];
		}
		// Labels are stored by reference and shown only on this refresh, so later edits to the
		// caller's array appear only after another call to set.
		this.labels = labels;

		refresh();
	}

	private void updateLabels() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6074, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Reads entries 0 to 4 only. Extra entries are not shown, although onStarClicked still
		// loops over them in selection.
		allTv.setText(labels[0]);
		twoTv.setText(labels[1]);
		threeTv.setText(labels[2]);
		fourTv.setText(labels[3]);
		fiveTv.setText(labels[4]);
	}

	private void updateTextColors() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6075, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		allTv.setTextColor(selection[0] ? selectedColor : normalColor);
		twoTv.setTextColor(selection[1] ? selectedColor : normalColor);
		threeTv.setTextColor(selection[2] ? selectedColor : normalColor);
		fourTv.setTextColor(selection[3] ? selectedColor : normalColor);
		fiveTv.setTextColor(selection[4] ? selectedColor : normalColor);
	}

	private void updateSelectedState() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6076, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		allTv.setSelected(selection[0]);
		twoTv.setSelected(selection[1]);
		threeTv.setSelected(selection[2]);
		fourTv.setSelected(selection[3]);
		fiveTv.setSelected(selection[4]);
	}

	private void refresh() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6077, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		updateLabels();
		updateTextColors();
		updateSelectedState();
	}

	/**
	 * 获取结果
	 *
	 * @return 每个选项的选中状态
	 */
	public boolean[] getResult() {
		// Returns the internal array, which later taps keep changing and which callers can write
		// into.
		return this.selection;
	}

	public void setOnChangedListener(StarSelectView.OnChangedListener changedListener) {
		this.changedListener = changedListener;
	}
}
