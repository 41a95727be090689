// Stands in for the support library's FragmentManager (obfuscated names), handing on to
// android.app.FragmentManager.
package android.support.v4.app;

public class FragmentManager {

	final android.app.FragmentManager manager;

	FragmentManager(android.app.FragmentManager manager) {
		this.manager = manager;
	}

	/** beginTransaction */
	public ab a() {
		return new ab(manager.beginTransaction());
	}

	/** getBackStackEntryCount */
	public int c() {
		return manager.getBackStackEntryCount();
	}

	/** popBackStack(name, flags) */
	public void a(String name, int flags) {
		manager.popBackStack(name, flags);
	}
}
