// Stands in for the support library's ViewPager.OnPageChangeListener under its obfuscated name cd.
package android.support.v4.view;

public interface cd {

	/** onPageScrolled */
	void a(int position, float positionOffset, int positionOffsetPixels);

	/** onPageSelected */
	void a(int position);

	/** onPageScrollStateChanged */
	void b(int state);
}
