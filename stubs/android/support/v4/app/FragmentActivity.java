// Stands in for the support library's FragmentActivity: the support fragment manager over the
// framework's own (android.app.Activity.getFragmentManager()).
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

	private FragmentManager supportManager;

	/**
	 * Returns one wrapper over getFragmentManager(), made on the first call. The support
	 * FragmentActivity runs its own fragment manager, separate from the framework's.
	 */
	public FragmentManager getSupportFragmentManager() {
		if (supportManager == null)
			supportManager = new FragmentManager(getFragmentManager());
		return supportManager;
	}
}
