// Stands in for the support library's FragmentTransaction (obfuscated as ab), handing on to
// android.app.FragmentTransaction.
package android.support.v4.app;

public class ab {

	private final android.app.FragmentTransaction transaction;

	ab(android.app.FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	/** replace(containerViewId, fragment): DoitActivity puts the same fragment twice, which add refuses */
	public ab a(int containerViewId, Fragment fragment) {
		transaction.replace(containerViewId, fragment);
		return this;
	}

	/** replace(containerViewId, fragment, tag) */
	public ab a(int containerViewId, Fragment fragment, String tag) {
		transaction.replace(containerViewId, fragment, tag);
		return this;
	}

	/** show(fragment) */
	public ab a(Fragment fragment) {
		transaction.show(fragment);
		return this;
	}

	/** setTransition(transit) */
	public ab a(int transit) {
		transaction.setTransition(transit);
		return this;
	}

	/** commit; runs on the main looper. Commits come from worker threads and network callbacks, so a saved state drops them rather than throwing. */
	public int a() {
		return transaction.commitAllowingStateLoss();
	}
}
