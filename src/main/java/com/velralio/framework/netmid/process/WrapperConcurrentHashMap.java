/*
 * Wraps ConcurrentHashMap, which throws on null keys or values, so that null arguments become
 * quiet no-ops instead. A null key is ignored. Storing a null value removes the key. Null
 * arguments to containsValue and replace yield false or hand the argument back. Every override
 * first defers to an installed Robust patch.
 */
package com.velralio.framework.netmid.process;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ConcurrentHashMap;

public class WrapperConcurrentHashMap<K, V> extends ConcurrentHashMap<K, V> {

	public static ChangeQuickRedirect changeQuickRedirect;

	private static final long serialVersionUID = 3064574368236345316L;

	@Override
	@SuppressWarnings("unchecked")
	public boolean containsValue(Object value) {
		PatchProxyResult result = PatchProxy
				.proxy(new Object[] { value }, this, changeQuickRedirect,
						false, 9073,
						new Class[] { Object.class }, Boolean.TYPE);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		}
		// ConcurrentHashMap rejects a null lookup, so a null value is reported as absent.
		if (value == null) {
			return false;
		}
		// contains is ConcurrentHashMap's legacy equivalent of containsValue, so this checks
		// values, not keys.
		return super.contains((V) value);
	}

	@Override
	public V put(K key, V value) {
		PatchProxyResult result = PatchProxy
				.proxy(new Object[] { key, value }, this, changeQuickRedirect,
						false, 9074, new Class[] { Object.class, Object.class },
						Object.class);
		if (result.isSupported) {
			return (V) result.result;
		}
		// Nothing is stored for a null key. The given value is returned rather than any previous
		// mapping.
		if (key == null) {
			return value;
		}
		// A null value means "clear this key": the existing mapping is removed and null is
		// returned, not the removed value.
		if (value == null) {
			this.remove(key);
			return value;
		}
		return super.put(key, value);
	}

	@Override
	public V putIfAbsent(K key, V value) {
		PatchProxyResult result = PatchProxy
				.proxy(new Object[] { key, value }, this, changeQuickRedirect,
						false, 9075, new Class[] { Object.class, Object.class },
						Object.class);
		if (result.isSupported) {
			return (V) result.result;
		}
		if (key == null) {
			return value;
		}
		// Unlike the usual putIfAbsent, a null value removes an existing mapping even when the key
		// is present.
		if (value == null) {
			this.remove(key);
			return value;
		}
		return super.putIfAbsent(key, value);
	}

	@Override
	public boolean replace(K key, V oldValue, V newValue) {
		PatchProxyResult result = PatchProxy
				.proxy(new Object[] { key, oldValue, newValue }, this,
						changeQuickRedirect, false, 9076,
						new Class[] { Object.class, Object.class, Object.class },
						Boolean.TYPE);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		}
		// Any null argument makes the compare-and-replace fail without touching the map.
		if (key == null || oldValue == null || newValue == null) {
			return false;
		}
		return super.replace(key, oldValue, newValue);
	}

	@Override
	public V replace(K key, V value) {
		PatchProxyResult result = PatchProxy
				.proxy(new Object[] { key, value }, this, changeQuickRedirect,
						false, 9077, new Class[] { Object.class, Object.class },
						Object.class);
		if (result.isSupported) {
			return (V) result.result;
		}
		// With a null key or value, the map is left unchanged and the passed value is returned.
		if (key == null || value == null) {
			return value;
		}
		return super.replace(key, value);
	}
}
