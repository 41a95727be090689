// Stands in for the support library's Fragment (android.support.v4.app.Fragment, obfuscated names),
// on top of the framework's android.app.Fragment.
package android.support.v4.app;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends android.app.Fragment {

	// Each real lifecycle method calls its obfuscated twin, which the app's fragments override.

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		c(savedInstanceState);
	}

	/** onCreate */
	public void c(Bundle savedInstanceState) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return a(inflater, container, savedInstanceState);
	}

	/** onCreateView */
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		d(savedInstanceState);
	}

	/** onActivityCreated */
	public void d(Bundle savedInstanceState) {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		f(outState);
	}

	/** onSaveInstanceState */
	public void f(Bundle outState) {
	}

	@Override
	public void onResume() {
		super.onResume();
		i();
	}

	/** onResume */
	public void i() {
	}

	@Override
	public void onPause() {
		super.onPause();
		j();
	}

	/** onPause */
	public void j() {
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		m();
	}

	/** onDestroy */
	public void m() {
	}

	/** getActivity */
	public FragmentActivity b() {
		return (FragmentActivity) getActivity();
	}

	/** getResources */
	public Resources c() {
		return getResources();
	}

	/** isAdded */
	public boolean d() {
		return isAdded();
	}

	/** getString */
	public String a(int resId) {
		return getString(resId);
	}

	/** startActivity */
	public void a(Intent intent) {
		startActivity(intent);
	}
}
