// Stands in for the support library's ViewPager: a ViewGroup that keeps the adapter's pages around
// the current one and shows the current page; a horizontal drag past a third of its width turns the
// page (no fling, no animation), as setCurrentItem does.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends ViewGroup {

	/**
	 * Only onPageSelected is ever called here. The support pager also reports onPageScrolled and
	 * onPageScrollStateChanged while a page is dragged and settles.
	 */
	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}


	static class Page {
		final Object object;
		final int position;

		Page(Object object, int position) {
			this.object = object;
			this.position = position;
		}
	}

	private PagerAdapter adapter;
	private int currentItem;
	private int offscreenPageLimit = 1;
	private OnPageChangeListener listener;
	private final List pages = new ArrayList();
	private float downX, downY;
	/** the drag under way: 0 undecided, 1 the pager's, -1 the parent's (mostly vertical) */
	private int drag;

	public ViewPager(Context context) {
		super(context);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(PagerAdapter newAdapter) {
		if (adapter != null) {
			for (int k = 0; k < pages.size(); k++) {
				Page page = (Page) pages.get(k);
				adapter.destroyItem(this, page.position, page.object);
			}
			adapter.finishUpdate(this);
			adapter.pager = null;
			pages.clear();
		}
		adapter = newAdapter;
		currentItem = 0;
		if (adapter != null) {
			adapter.pager = this;
			populate();
		}
	}

	public PagerAdapter getAdapter() {
		return adapter;
	}

	public void setCurrentItem(int item) {
		setCurrentItem(item, false);
	}

	/** no animation: the page changes at once whatever smoothScroll says */
	public void setCurrentItem(int item, boolean smoothScroll) {
		if (adapter == null || adapter.getCount() <= 0)
			return;
		item = Math.max(0, Math.min(item, adapter.getCount() - 1));
		if (item == currentItem && !pages.isEmpty())
			return;
		currentItem = item;
		populate();
		if (listener != null)
			listener.onPageSelected(item);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setOffscreenPageLimit(int limit) {
		offscreenPageLimit = Math.max(1, limit);
		populate();
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return follow(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		follow(event);
		return true;
	}

	/** follows a drag; on release one that was the pager's and passed a third of its width turns the page */
	private boolean follow(MotionEvent event) {
		float dx = event.getX() - downX, dy = event.getY() - downY;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			drag = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (drag == 0 && Math.max(Math.abs(dx), Math.abs(dy)) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				drag = Math.abs(dx) > Math.abs(dy) ? 1 : -1;
				if (drag == 1 && getParent() != null)
					getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (drag == 1 && Math.abs(dx) > getWidth() / 3)
				setCurrentItem(currentItem + (dx < 0 ? 1 : -1));
			drag = 0;
			break;
		case MotionEvent.ACTION_CANCEL:
			drag = 0;
			break;
		}
		return drag == 1;
	}

	/** keeps the pages within offscreenPageLimit of the current one, made and destroyed by the adapter */
	void populate() {
		if (adapter == null)
			return;
		int count = adapter.getCount();
		currentItem = Math.max(0, Math.min(currentItem, count - 1));
		int first = currentItem - offscreenPageLimit;
		int last = Math.min(count - 1, currentItem + offscreenPageLimit);
		for (int k = pages.size() - 1; k >= 0; k--) {
			Page page = (Page) pages.get(k);
			if (page.position < first || page.position > last) {
				adapter.destroyItem(this, page.position, page.object);
				pages.remove(k);
			}
		}
		for (int position = Math.max(0, first); position <= last; position++) {
			if (pageAt(position) == null)
				pages.add(new Page(adapter.instantiateItem(this, position), position));
		}
		// No setPrimaryItem call follows here. The support pager tells the adapter which page is
		// current after each populate.
		adapter.finishUpdate(this);
		requestLayout();
		invalidate();
	}

	private Page pageAt(int position) {
		for (int k = 0; k < pages.size(); k++) {
			if (((Page) pages.get(k)).position == position)
				return (Page) pages.get(k);
		}
		return null;
	}

	private Page pageOf(View child) {
		for (int k = 0; k < pages.size(); k++) {
			Page page = (Page) pages.get(k);
			if (adapter.isViewFromObject(child, page.object))
				return page;
		}
		return null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
		for (int k = 0; k < getChildCount(); k++) {
			// Every child gets the full inner width. The support pager sizes pages by the
			// adapter's getPageWidth and lays out decor views separately.
			getChildAt(k).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	/** each page one pager width from its neighbour, the current page in view */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l - getPaddingLeft() - getPaddingRight();
		for (int k = 0; k < getChildCount(); k++) {
			View child = getChildAt(k);
			Page page = adapter == null ? null : pageOf(child);
			int left = getPaddingLeft() + (page == null ? 0 : (page.position - currentItem) * width);
			child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
					getPaddingTop() + child.getMeasuredHeight());
		}
	}
}
