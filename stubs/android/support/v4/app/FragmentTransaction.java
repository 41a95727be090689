// Stands in for the support library's FragmentTransaction, handing on to
// android.app.FragmentTransaction.
package android.support.v4.app;

/**
 * Only replace, show, setTransition and commit of the support transaction are here.
 */
public class FragmentTransaction {

	private final android.app.FragmentTransaction transaction;

	FragmentTransaction(android.app.FragmentTransaction transaction) {
		this.transaction = transaction;
	}

	public FragmentTransaction replace(int containerViewId, Fragment fragment) {
		transaction.replace(containerViewId, fragment);
		return this;
	}

	public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
		transaction.replace(containerViewId, fragment, tag);
		return this;
	}

	public FragmentTransaction show(Fragment fragment) {
		transaction.show(fragment);
		return this;
	}

	public FragmentTransaction setTransition(int transit) {
		transaction.setTransition(transit);
		return this;
	}

	/** Runs on the main looper. Commits come from worker threads and network callbacks, so a saved state drops them rather than throwing. */
	public int commit() {
		return transaction.commitAllowingStateLoss();
	}
}
