/*
 * Abstract base for the items shown by a pager. Subclasses give the count, create and destroy the
 * object for each position, match views to objects and report positions.
 */
package app.pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class ItemPagerAdapter {
    public final DataSetObservable observable = new DataSetObservable();

    public DataSetObserver observer;

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract int getItemPosition(Object object);

    /**
     * Notifies the single observer field first, while holding a lock on the adapter, and then
     * every observer registered with the observable. A null observer is skipped.
     */
    public void notifyDataSetChanged() {
        synchronized (this) {
            if (observer != null) {
                observer.onChanged();
            }
        }
        observable.notifyChanged();
    }
}
