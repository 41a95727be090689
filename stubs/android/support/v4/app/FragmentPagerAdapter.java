// Stands in for the support library's FragmentPagerAdapter: one fragment per page, added to the
// pager's container id and detached when its page leaves the pager.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;

public abstract class FragmentPagerAdapter extends PagerAdapter {

	private final android.app.FragmentManager manager;
	private android.app.FragmentTransaction transaction;

	public FragmentPagerAdapter(FragmentManager fm) {
		manager = fm.manager;
	}

	public abstract Fragment getItem(int position);

	@Override
	public Object instantiateItem(View container, int position) {
		if (transaction == null)
			transaction = manager.beginTransaction();
		// The tag is built from the position. The support adapter builds it from
		// getItemId(position), which returns the position unless overridden.
		String tag = "android:switcher:" + container.getId() + ":" + position;
		android.app.Fragment fragment = manager.findFragmentByTag(tag);
		if (fragment != null) {
			transaction.attach(fragment);
		} else {
			fragment = getItem(position);
			transaction.add(container.getId(), fragment, tag);
		}
		return fragment;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		if (transaction == null)
			transaction = manager.beginTransaction();
		transaction.detach((android.app.Fragment) object);
	}

	@Override
	public void finishUpdate(View container) {
		if (transaction != null) {
			transaction.commitAllowingStateLoss();
			transaction = null;
			manager.executePendingTransactions();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((android.app.Fragment) object).getView() == view;
	}
}
