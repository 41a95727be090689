// Stands in for the support library's FragmentManager, handing on to
// android.app.FragmentManager.
package android.support.v4.app;

/**
 * Only these three calls exist here, and each is passed straight to the framework manager. The
 * support FragmentManager is an abstract class with many more methods.
 */
public class FragmentManager {

	final android.app.FragmentManager manager;

	FragmentManager(android.app.FragmentManager manager) {
		this.manager = manager;
	}

	public FragmentTransaction beginTransaction() {
		return new FragmentTransaction(manager.beginTransaction());
	}

	public int getBackStackEntryCount() {
		return manager.getBackStackEntryCount();
	}

	public void popBackStack(String name, int flags) {
		manager.popBackStack(name, flags);
	}
}
