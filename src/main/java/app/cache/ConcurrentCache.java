/*
 * Backs the Cache interface with an inherited ConcurrentHashMap: store, fetch and contains call
 * put, get and containsKey, so a null key or item throws NullPointerException.
 */
package app.cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Implementation of cache that uses {@link ConcurrentHashMap}.
 */
public class ConcurrentCache<T>
	extends ConcurrentHashMap<Object, T>
	implements Cache<T> 
{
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

}
