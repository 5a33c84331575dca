// Stand-in for the Hitex recycler library (wir.hitex.recycler.Hitex_LayoutView): a list of B4A panels over android.widget.ListView.
package wir.hitex.recycler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * Asks the screen Event_GetItemCount, Event_GetItemViewType(position) (0 when absent),
 * Event_onCreateViewHolder(holder As Panel, viewType) and Event_onBindViewHolder(holder, position)
 * with data positions; raises Event_ItemClick(holder, position) with the list position, where a
 * header counts as position 0. A holder is an absolute panel as wide as the list; its row is as
 * high as the holder's Height (set it in onBindViewHolder), or as its lowest child when unset.
 */
public class Hitex_LayoutView extends AbsObjectWrapper<ListView> {
	private BA ba;
	private String event;
	private int headerHeight = -1;
	private PanelWrapper header;
	private Adapter adapter;

	/** Starts the description: Initializer(ba, event).ListView().Header(height).Build(). */
	public Initializer Initializer(BA ba, String eventName) {
		this.ba = ba;
		this.event = eventName.toLowerCase(BA.cul);
		headerHeight = -1;
		return new Initializer();
	}

	public class Initializer {
		public Initializer ListView() {
			return this;
		}

		/** A header panel of this height above the items (list position 0). */
		public Initializer Header(int height) {
			headerHeight = height;
			return this;
		}

		public Hitex_LayoutView Build() {
			ListView lv = new ListView(ba.context);
			lv.setDivider(null);
			lv.setDividerHeight(0);
			setObject(lv);
			adapter = null;
			header = null;
			if (headerHeight >= 0) {
				header = new PanelWrapper();
				header.Initialize(ba, "");
				header.getObject().setLayoutParams(new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
				Row row = new Row(header);
				lv.addHeaderView(row, null, false);
			}
			return Hitex_LayoutView.this;
		}
	}

	/** The header's panel (Header must have been given). */
	public PanelWrapper getHeaderPanel() {
		return header;
	}

	/** Attaches the items; call after the list has been added to its parent. */
	public void Show() {
		adapter = new Adapter();
		getObject().setAdapter(adapter);
	}

	/** Asks the item count again and rebinds the visible rows. */
	public void notifyDataSetChanged() {
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	public void setHeight(int height) {
		size().height = height;
		getObject().requestLayout();
	}

	public int getWidth() {
		ListView lv = getObject();
		ViewGroup.LayoutParams p = lv.getLayoutParams();
		if (p != null && p.width >= 0)
			return p.width;
		return lv.getWidth() > 0 ? lv.getWidth() : lv.getMeasuredWidth();
	}

	private ViewGroup.LayoutParams size() {
		if (getObject().getLayoutParams() == null)
			getObject().setLayoutParams(new BALayout.LayoutParams(0, 0, 0, 0));
		return getObject().getLayoutParams();
	}

	private Object ask(String sub, Object... args) {
		return ba.raiseEvent2(getObject(), true, event + sub, false, args);
	}

	private void click(Row row, int listPosition) {
		if (row != null && row.holder != header)
			ba.raiseEvent(getObject(), event + "_itemclick", row.holder, listPosition);
	}

	/** One list row: holds the holder panel and sizes itself to it. */
	private class Row extends ViewGroup {
		final PanelWrapper holder;
		int viewType, position;

		Row(PanelWrapper holder) {
			super(ba.context);
			this.holder = holder;
			addView(holder.getObject());
		}

		@Override
		protected void onMeasure(int widthSpec, int heightSpec) {
			int w = MeasureSpec.getSize(widthSpec);
			View v = holder.getObject();
			ViewGroup.LayoutParams p = v.getLayoutParams();
			int h = p.height;
			if (h < 0) {
				h = 0;
				for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
					View c = ((ViewGroup) v).getChildAt(i);
					ViewGroup.LayoutParams cp = c.getLayoutParams();
					if (c.getVisibility() != GONE && cp instanceof BALayout.LayoutParams && cp.height >= 0)
						h = Math.max(h, ((BALayout.LayoutParams) cp).top + cp.height);
				}
			}
			int hw = p.width >= 0 ? p.width : w;
			v.measure(MeasureSpec.makeMeasureSpec(hw, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
			setMeasuredDimension(w, h);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			View v = holder.getObject();
			v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		}
	}

	private class Adapter extends BaseAdapter {
		private int count = -1;

		@Override
		public int getCount() {
			if (count < 0) {
				Object n = ask("_getitemcount");
				count = n instanceof Number ? ((Number) n).intValue() : 0;
			}
			return count;
		}

		@Override
		public void notifyDataSetChanged() {
			count = -1;
			super.notifyDataSetChanged();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private int typeOf(int position) {
			Object t = ask("_getitemviewtype", position);
			return t instanceof Number ? ((Number) t).intValue() : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int type = typeOf(position);
			Row row = convertView instanceof Row && ((Row) convertView).viewType == type ? (Row) convertView : null;
			if (row == null) {
				PanelWrapper holder = new PanelWrapper();
				holder.Initialize(ba, "");
				holder.getObject().setLayoutParams(new BALayout.LayoutParams(0, 0, Hitex_LayoutView.this.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
				row = new Row(holder);
				row.viewType = type;
				final Row r = row;
				row.setOnClickListener(v -> click(r, r.position + getObject().getHeaderViewsCount()));
				ask("_oncreateviewholder", holder, type);
			}
			row.position = position;
			ask("_onbindviewholder", row.holder, position);
			return row;
		}
	}
}
