package app.collection;

import java.util.HashMap;

/**
 * Caches lookups by key, such as the reflected methods and classes a parcel reader shares with its
 * sub-parcels.
 */
public class LookupMap<K, V> extends HashMap<K, V> {
}
