package app.cache;

/**
*	A common interface for cache.
*/
public interface Cache<T> {
	/**
	*	Store a item in the cache with the key as the identifier.
	*/
	void store(Object key, T item);
	/**
	 * Get a item out of the cache by it's key.
	 */
	T fetch(Object key);

	/**
	 * Given a key, check if it is contained in the cache.
	 */
	boolean contains(Object key);

	/**
	 * Check if the cache is empty.
	 */
	boolean isEmpty();
}
