/*
 * Keeps at most 50000 entries in a LinkedHashMap ordered by access, so the least recently used
 * entry is dropped once an insert exceeds the cap.
 */
package app.cache;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T> 
	extends LinkedHashMap<Object, T>
	implements Cache<T> 
{

	public final int maxSize;

	public LruCache() {
		super(16, 0.75f, true);
		maxSize = 50000;
	}

	@Override
	public void store(Object key, T item) {
		put(key, item);
	}

	@Override
	public T fetch(Object key) {
		return get(key);
	}

	@Override
	public boolean contains(Object key) {
		return containsKey(key);
	}

	@Override
	public boolean removeEldestEntry(Map.Entry<Object, T> eldest) {
		// Example: the put that makes the size 50001 returns true here, and the map then removes
		// the eldest entry.
		return size() > maxSize;
	}

}
