// Stands in for the support library's PagerAdapter under its obfuscated name au: the real
// methods that ViewPager calls hand on to the obfuscated ones that the app's adapters override.
package android.support.v4.view;

import android.view.View;

public abstract class au extends PagerAdapter {

	/** getCount */
	public abstract int b();

	/** instantiateItem */
	public abstract Object a(View container, int position);

	/** destroyItem */
	public abstract void a(View container, int position, Object object);

	/** isViewFromObject */
	public abstract boolean a(View view, Object object);

	@Override
	public int getCount() {
		return b();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		return a(container, position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		a(container, position, object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return a(view, object);
	}
}
