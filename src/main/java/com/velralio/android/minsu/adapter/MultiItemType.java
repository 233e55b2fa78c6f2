package com.velralio.android.minsu.adapter;

/**
 * Lets an adapter support multiple item layout types.
 *
 */
public interface MultiItemType<T> {
	/**
	 * Gets the number of item types
	 */
	int getTypeCount();

	/**
	 * Get by position in the list layoutId
	 */
	int getItemLayout(int position, T item);

	/**
	 * Get by position in the list layoutId type
	 */
	int getItemType(int position, T item);
}
